/*
 * Turns a transaction response into a day/month/year and time string for the voucher. Credit
 * transactions use the ticket's credit date, and all others use its transaction date.
 */
package com.fenlebex.core.voucher.ui.voucher

import com.fenlebex.repository.io.transaction.TransType
import com.fenlebex.repository.io.transaction.TransactionResponse
import java.text.SimpleDateFormat
import java.util.Locale

data class TransactionDateHolder(private val transactionResponse: TransactionResponse?) {
    private val pattern = "dd/MM/yyyy HH:mm:ss"
    /**
     * Formatting follows the device's default locale.
     */
    private val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    private val transactionType = TransType.fromTagValue(transactionResponse?.transaction?.transType ?: "")

    private val transDate = if(transactionType == TransType.Credit) {
        transactionResponse?.transaction?.ticket?.creditDate
    } else transactionResponse?.transaction?.ticket?.transDate

    /**
     * A missing date at any level gives an empty string.
     */
    val dateFormat = transDate?.let { simpleDateFormat.format(it) } ?: ""
}
