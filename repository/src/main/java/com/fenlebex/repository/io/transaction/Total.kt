package com.fenlebex.repository.io.transaction

import java.io.Serializable
import java.math.BigDecimal

/**
 * Amounts of a transaction. A refund request may leave them null for the backend to fill.
 */
data class Total(
    val base: BigDecimal? = null,
    val tip: BigDecimal? = null,
    val cashBack: BigDecimal? = null
) : Serializable
