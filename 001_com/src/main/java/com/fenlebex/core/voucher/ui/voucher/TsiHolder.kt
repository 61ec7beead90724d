/*
 * Exposes a masked TSI text and a view visibility that shows it only for offline PIN.
 */
package com.fenlebex.core.voucher.ui.voucher

import android.view.View
import com.fenlebex.core.voucher.utils.VoucherUtils
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.TransactionResponse

data class TsiHolder(
    private val cvr: CVR?,
    private val transactionResponse: TransactionResponse?
) {
    val visibility = if (cvr == CVR.OFFLINE_PIN) View.VISIBLE else View.GONE
    /**
     * Any null along the chain masks an empty string instead.
     */
    val tsi = VoucherUtils.maskedData(transactionResponse?.transaction?.ticket?.tsi ?: "")
}
