/*
 * Holds one transaction history row's display values, with date and amount already formatted as
 * strings. @Immutable lets Compose skip unchanged rows.
 */
package com.fenlebex.core.voucher.ui.voucher

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.fenlebex.repository.io.transaction.TransType

@Immutable
data class TransactionHistoryUIState(
    val id: String,
    val title: String,
    val ticketId: Long,
    val date: String,
    val amount: String,
    val amountTextColor: Color,
    val transType: TransType
)
