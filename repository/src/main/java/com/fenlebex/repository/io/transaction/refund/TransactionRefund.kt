package com.fenlebex.repository.io.transaction.refund

import java.io.Serializable

/**
 * Filter of the refundable transactions search. Dates are "yyyy-MM-dd"; a null field does not
 * filter.
 */
data class TransactionRefund(
    val from: String? = null,
    val to: String? = null,
    val transactionId: String? = null,
    val ticketId: Long? = null,
    val minAmount: Double? = null,
    val maxAmount: Double? = null,
    val last4Digits: String? = null,
    val transTypes: List<String>? = null,
    val statuses: List<String>? = null,
    val terminalId: String? = null,
    val storeBranchId: Long? = null
) : Serializable
