package com.fenlebex.repository.io.transaction.refund

import com.fenlebex.repository.io.transaction.Transaction
import java.io.Serializable

/**
 * One page of a transactions search as the backend answers it.
 */
data class RefundableTransactionsPage(
    val content: List<Transaction> = emptyList(),
    val page: Int = 0,
    val size: Int = 0,
    val totalElements: Long = 0,
    val totalPages: Int = 0
)

/**
 * A page of transactions handed between screens.
 */
data class TransactionPage(
    val transactions: List<Transaction> = emptyList(),
    val page: Int = 0,
    val size: Int = 0,
    val totalElements: Long = 0,
    val isLast: Boolean = true
) : Serializable

fun RefundableTransactionsPage.toTransactionPage() = TransactionPage(
    transactions = ArrayList(content),
    page = page,
    size = size,
    totalElements = totalElements,
    isLast = page + 1 >= totalPages
)
