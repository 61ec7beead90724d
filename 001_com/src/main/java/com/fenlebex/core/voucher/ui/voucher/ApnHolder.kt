/*
 * Prepares the voucher's APN line, masking the ticket value and showing it only for offline-PIN
 * verification.
 */
package com.fenlebex.core.voucher.ui.voucher

import android.view.View
import com.fenlebex.core.voucher.utils.VoucherUtils
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.TransactionResponse

data class ApnHolder(
    private val cvr: CVR?,
    private val transactionResponse: TransactionResponse?
) {

    val visibility: Int = if (cvr == CVR.OFFLINE_PIN) {
        View.VISIBLE
    } else {
        View.GONE
    }

    /**
     * Any null link in the response chain yields an empty string, which is then passed to
     * maskedData.
     */
    val apn: String = VoucherUtils.maskedData(transactionResponse?.transaction?.ticket?.apn.orEmpty())
}
