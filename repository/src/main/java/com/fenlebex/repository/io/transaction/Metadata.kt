package com.fenlebex.repository.io.transaction

import com.fenlebex.repository.io.transaction.refund.RefundType
import java.io.Serializable

/**
 * The transaction a history entry refers to.
 */
data class Metadata(
    val storeBranchId: Int? = null,
    val ticketId: Long? = null,
    val description: String? = null,
    val transactionId: String? = null,
    val transType: String? = null,
    val transStatus: String? = null,
    val amount: Double? = null,
    val total: Double? = null,
    val refundType: RefundType? = null
) : Serializable
