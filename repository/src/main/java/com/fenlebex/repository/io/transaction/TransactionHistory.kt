package com.fenlebex.repository.io.transaction

import java.io.Serializable
import java.util.Date

/**
 * One event in the history of a transaction (the sale, its refunds, cancellation or reversal).
 * date is the moment of the event, read as createdAt.
 */
data class TransactionHistory(
    val id: String? = null,
    val amount: String? = null,
    val metadata: Metadata? = null,
    private val date: Date? = null,
    val status: String? = null
) : Serializable {
    val createdAt: Date? get() = date
}
