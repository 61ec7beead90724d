/*
 * Prepares the voucher's ARQC line from the ticket, masked for display and visible only for
 * offline-PIN verification.
 */
package com.fenlebex.core.voucher.ui.voucher

import android.view.View
import com.fenlebex.core.voucher.utils.VoucherUtils
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.TransactionResponse

data class ArqcHolder(
    private val cvr: CVR?,
    private val transactionResponse: TransactionResponse?
) {

    val visibility: Int = if (cvr == CVR.OFFLINE_PIN) {
        View.VISIBLE
    } else {
        View.GONE
    }

    /**
     * An absent ticket or arqc is masked as an empty string.
     */
    val arqc: String = VoucherUtils.maskedData(transactionResponse?.transaction?.ticket?.arqc.orEmpty())
}
