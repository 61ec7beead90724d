/*
 * Derives, once at construction, the visibility flags for a voucher's signature area from a
 * transaction response and a CVR value. Every property is computed in the initializer, so a
 * changed response needs a new instance.
 */
package com.fenlebex.core.voucher.ui.voucher

import android.graphics.drawable.Drawable
import android.view.View
import com.fenlebex.core.voucher.utils.VoucherType
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.TransStatus
import com.fenlebex.repository.io.transaction.TransactionResponse

data class SignatureHolder(
    val signatureDrawable: Drawable?,
    private val cvr: CVR?,
    private val voucherType: VoucherType,
    private val transactionResponse: TransactionResponse?
) {
    /**
     * A null response or transaction falls back to an empty string before it is parsed.
     */
    private val transactionStatus: TransStatus = TransStatus.fromString(transactionResponse?.transaction?.transStatus ?: "")

    /**
     * VISIBLE only when transType is "A" and the status is A, C or NC; any null in the chain gives
     * GONE.
     */
    val visibleSignatureContainer = if (transactionResponse?.transaction?.transType == "A"
        && (transactionStatus == TransStatus.A || transactionStatus == TransStatus.C || transactionStatus == TransStatus.NC)) View.VISIBLE else View.GONE

    /**
     * Requires both CVR.SIGNATURE and a non-empty digitalSignature; signatureDrawable itself is
     * not checked.
     */
    val visibility = if ((cvr == CVR.SIGNATURE && !transactionResponse?.transaction?.digitalSignature.isNullOrEmpty())) View.VISIBLE else View.GONE
}
