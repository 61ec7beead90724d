package com.fenlebex.repository.io.transaction.tlv

import com.fenlebex.repository.io.transaction.bines.PromotionMsi

/**
 * What the backend knows of a card range: whether it is a vale (food voucher) card, whether the
 * merchant takes vale cards, and its MSI plans.
 */
data class BinCardResponse(
    val bin: String? = null,
    val cardBrand: String? = null,
    val isVale: Boolean? = null,
    val merchantSupportValeCard: Boolean? = null,
    val promotions: ArrayList<PromotionMsi>? = null
)
