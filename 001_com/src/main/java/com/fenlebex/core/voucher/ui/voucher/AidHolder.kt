/*
 * Prepares the voucher's AID line: a masked value from the transaction ticket, shown only when the
 * cardholder was verified by offline PIN.
 */
package com.fenlebex.core.voucher.ui.voucher

import android.view.View
import com.fenlebex.core.voucher.utils.VoucherUtils
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.TransactionResponse

data class AidHolder(
    private val cvr: CVR?,
    private val transactionResponse: TransactionResponse?
) {
    val visibility: Int = if (cvr == CVR.OFFLINE_PIN) {
        View.VISIBLE
    } else {
        View.GONE
    }

    /**
     * A missing response, transaction, ticket or aid becomes an empty string before masking.
     */
    val aid: String = VoucherUtils.maskedData(transactionResponse?.transaction?.ticket?.aid.orEmpty())
}
