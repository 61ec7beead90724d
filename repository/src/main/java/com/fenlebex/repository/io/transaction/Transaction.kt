package com.fenlebex.repository.io.transaction

import com.fenlebex.repository.io.transaction.refund.RefundType
import java.io.Serializable
import java.util.Date

/**
 * A transaction as the backend keeps it. transType holds a TransType value ("A", "RE"...),
 * transStatus a TransStatus name ("A", "NC"...), entryMode an EntryMode value.
 */
data class Transaction(
    val id: String? = null,
    val transactionId: String? = null,
    val transType: String? = null,
    val transStatus: String? = null,
    val transDate: Date? = null,
    val terminalId: String? = null,
    val storeBranchId: Long? = null,
    val controlNumber: String? = null,
    val description: String? = null,
    val total: Double? = null,
    val remainingRefundableAmount: Double? = null,
    val refundType: RefundType? = null,
    val originalTransactionId: String? = null,
    val originalTransaction: Transaction? = null,
    val loyaltyId: String? = null,
    val hostReferenceNumber: String? = null,
    val authCode: String? = null,
    val responseCode: String? = null,
    val issuerAuthData: String? = null,
    val cardNumber: String? = null,
    val cardBrand: String? = null,
    val cardIssuingBank: String? = null,
    val paymentMethodId: Long? = null,
    val entryMode: Int? = null,
    val cvr: String? = null,
    val pendingSignature: Boolean? = null,
    val digitalSignature: String? = null,
    val locationLatitude: Double? = null,
    val locationLongitude: Double? = null,
    val ticket: TransactionTicket? = null,
    val transactionHistory: List<TransactionHistory>? = null
) : Serializable
