/*
 * Card, ksn and brand id sent to look up the card's range data.
 */
package com.fenlebex.repository.io.transaction.tlv

import com.fenlebex.repository.io.transaction.Card

data class BinCardRequest(
    val card: Card,
    val ksn: String,
    val brandId: String
)
