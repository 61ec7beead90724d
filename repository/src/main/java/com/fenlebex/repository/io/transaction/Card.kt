package com.fenlebex.repository.io.transaction

import java.io.Serializable

/**
 * Card data of a sale: verification, entry mode (EntryMode value), the chip's EMV data or the
 * swiped tracks with the typed CVV.
 */
data class Card(
    val cvr: CVR = CVR.UNKNOWN,
    val entryMode: Int? = null,
    val emvTags: EMVTags? = null,
    val encTrack1: String? = null,
    val encTrack2: String? = null,
    val cvv2: String? = null
) : Serializable
