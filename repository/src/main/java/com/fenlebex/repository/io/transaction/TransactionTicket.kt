package com.fenlebex.repository.io.transaction

import java.io.Serializable
import java.util.Date

/**
 * The ticket (receipt) data of a transaction.
 */
data class TransactionTicket(
    val ticketId: Long? = null,
    val loyaltyId: String? = null,
    val paymentMethod: String? = null,
    val cvr: CVR? = null,
    val merchantId: String? = null,
    val cardHolderName: String? = null,
    val cardIssuingBank: String? = null,
    val cardProductType: String? = null,
    val cardExpirationDate: Date? = null,
    val authCode: String? = null,
    val authResponseCode: String? = null,
    val hostReferenceNumber: String? = null,
    val promotion: String? = null,
    val aid: String? = null,
    val apn: String? = null,
    val arqc: String? = null,
    val tsi: String? = null,
    val tvr: String? = null,
    val user: TicketUser? = null,
    val amount: Double? = null,
    val tip: Double? = null,
    val cashBack: Double? = null,
    val total: Double? = null,
    val transDate: Date? = null,
    val creditDate: Date? = null,
    val originalTransactionId: String? = null
) : Serializable

/**
 * The user who performed the transaction.
 */
data class TicketUser(
    val username: String? = null,
    val name: String? = null,
    val email: String? = null
) : Serializable
