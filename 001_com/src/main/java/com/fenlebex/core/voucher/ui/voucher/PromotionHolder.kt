/*
 * Derives a display label for the ticket's promotion code and whether that promotion should be
 * shown, both computed once when the holder is built. Both read the same promotion string, which
 * defaults to empty when absent.
 */
package com.fenlebex.core.voucher.ui.voucher

import com.fenlebex.repository.io.transaction.PaymentMethod
import com.fenlebex.repository.io.transaction.Promotion
import com.fenlebex.repository.io.transaction.TransactionResponse

data class PromotionHolder(
    private val transactionResponse: TransactionResponse?,
) {
    private val promotion: String = transactionResponse?.transaction?.ticket?.promotion ?: ""

    val promotionFormat: String = getPromotionLabe()
    val isVisiblePromotion: Boolean = visiblePromotion()

    /**
     * Visible only for a non-normal promotion paid by card; a missing payment method becomes an
     * empty string before parsing.
     */
    private fun visiblePromotion(): Boolean {
        if (promotion != Promotion.A_NORMAL.transIdentifier) {
            val paymentMethod = transactionResponse?.transaction?.ticket?.paymentMethod ?: ""
            return PaymentMethod.fromString(paymentMethod) == PaymentMethod.CARD
        }
        return false
    }

    private fun getPromotionLabe(): String {
        // Unknown or empty codes fall through to the same no-promotion label as the normal code.
        return when (promotion) {
            Promotion.A_NORMAL.transIdentifier -> "Sin promoción"
            Promotion.A_3MSI.transIdentifier -> "3 MSI"
            Promotion.A_6MSI.transIdentifier -> "6 MSI"
            Promotion.A_9MSI.transIdentifier -> "9 MSI"
            Promotion.A_12MSI.transIdentifier -> "12 MSI"
            Promotion.A_18MSI.transIdentifier -> "18 MSI"
            else -> "Sin promoción"
        }
    }
}
