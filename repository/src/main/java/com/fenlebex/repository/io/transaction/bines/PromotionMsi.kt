package com.fenlebex.repository.io.transaction.bines

import java.io.Serializable

/**
 * A months-without-interest plan of a card range; activated tells whether the issuer offers it.
 */
data class PromotionMsi(
    val code: String? = null,
    val activated: Boolean? = null
) : Serializable {
    companion object {
        val PROMOTION_3MSI = PromotionMsi("3MSI")
        val PROMOTION_6MSI = PromotionMsi("6MSI")
        val PROMOTION_9MSI = PromotionMsi("9MSI")
        val PROMOTION_12MSI = PromotionMsi("12MSI")
        val PROMOTION_18MSI = PromotionMsi("18MSI")
        val PROMOTION_24MSI = PromotionMsi("24MSI")
    }
}
