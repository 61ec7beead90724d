/*
 * Turns a transaction response's card expiration date into month/two-digit-year text once, when
 * the holder is built.
 */
package com.fenlebex.core.voucher.ui.voucher

import com.fenlebex.repository.io.transaction.TransactionResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class CardExpirationDateHolder(
    private val transactionResponse: TransactionResponse?,
) {
    private val pattern = "MM/yy"
    private val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())

    /**
     * Must stay below simpleDateFormat, because initialisers run in declaration order and the
     * formatter has to exist before this call.
     */
    val dateFormat: String = transDateFormat()

    // Falls back to the current date when the ticket has no expiration date
    private fun transDateFormat(): String {
        val transDate = transactionResponse?.transaction?.ticket?.cardExpirationDate ?: Date()
        return simpleDateFormat.format(transDate)
    }
}
