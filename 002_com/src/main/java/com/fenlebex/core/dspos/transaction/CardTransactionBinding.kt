/*
 * Holds the whole UI state of the card transaction screen as one value: the loading flag, the
 * detected device type, the status view, the transaction and device inputs, the request sent and
 * the response received, and the final result or error code.
 */
package com.fenlebex.core.dspos.transaction

import com.fenlebex.commons.contract.transactional.TerminalTransactionType
import com.fenlebex.core.dspos.domain.transaction.DeviceType
import com.fenlebex.core.dspos.domain.transaction.TransactionData
import com.fenlebex.core.dspos.domain.transaction.TransactionDeviceData
import com.fenlebex.repository.io.IntegratorType
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.TransactionResponse

/**
 * Every field has a default, so CardTransactionBinding() is the idle starting state. The two var
 * fields can be reassigned in place; every other field needs a new instance, for example through
 * copy().
 */
data class CardTransactionBinding(
    val isLoading: Boolean = false,
    val deviceType: DeviceType = DeviceType.NOTHING,
    val statusView: TransactionStatusView = TransactionStatusView.INIT,
    var transactionData: TransactionData = TransactionData(),
    var transactionDeviceData: TransactionDeviceData = TransactionDeviceData(),
    val terminalId: String = "",
    val requestTransaction: FinancialTransaction? = null,
    val transactionResponse: TransactionResponse? = null,
    val transactionResult: TransactionResult = TransactionResult.DEFAULT,
    val errorTransaction: ErrorCode = ErrorCode.NONE,
    val integratorType: IntegratorType = IntegratorType.FENLEBEX,
    val terminalTrxType: TerminalTransactionType? = null,
)
