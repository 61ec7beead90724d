/*
 * Reverses the current transaction as declined, leaving the whole reversal to the model's
 * sendReverseTransaction.
 */
package com.fenlebex.core.dspos.transaction

import com.fenlebex.repository.io.transaction.FinancialTransaction

internal class CardTransactionViewModelVerifyStatusTransaction(
    private val model: CardTransactionViewModel,
    private val requestTransactionCurrent: FinancialTransaction
) {

    suspend fun process() = model.run {
        sendReverseTransaction(
            requestTransactionCurrent,
            ErrorCode.ERR_TRX_DECLINED
        )
    }

}
