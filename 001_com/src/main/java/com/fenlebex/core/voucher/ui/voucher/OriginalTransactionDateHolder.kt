/*
 * Formats the original transaction's ticket date as day/month/year with 24-hour time once, when
 * the holder is built.
 */
package com.fenlebex.core.voucher.ui.voucher

import com.fenlebex.repository.io.transaction.Transaction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class OriginalTransactionDateHolder(
    private val originalTransaction: Transaction?,
) {
    private val pattern = "dd/MM/yyyy HH:mm:ss"
    private val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    private val transDate: Date? = originalTransaction?.ticket?.transDate

    /**
     * Yields an empty string when the transaction, its ticket or the date is null.
     */
    val dateFormat: String = transDate?.let { simpleDateFormat.format(it) } ?: ""
}
