/*
 * Exposes a masked TVR text and a view visibility that shows it only for offline PIN.
 */
package com.fenlebex.core.voucher.ui.voucher

import android.view.View
import com.fenlebex.core.voucher.utils.VoucherUtils
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.TransactionResponse

data class TvrHolder(
    private val cvr: CVR?,
    private val transactionResponse: TransactionResponse?
) {
    /**
     * A null cvr also yields GONE, since only OFFLINE_PIN matches.
     */
    val visibility = if (cvr == CVR.OFFLINE_PIN) View.VISIBLE else View.GONE
    val tvr = VoucherUtils.maskedData(transactionResponse?.transaction?.ticket?.tvr ?: "")
}
