package com.fenlebex.repository.io.transaction

import java.io.Serializable

/**
 * The card's EMV data block (value of reader tag C2) as hex text.
 */
data class EMVTags(
    val allTags: String? = null
) : Serializable
