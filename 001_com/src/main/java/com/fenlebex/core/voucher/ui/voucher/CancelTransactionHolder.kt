/*
 * Decides once, at construction, whether the voucher's cancel-transaction button is enabled. A
 * transaction qualifies only if its type is A or CA, its date falls on the current calendar day,
 * and its status parses to A, C or NC.
 */
package com.fenlebex.core.voucher.ui.voucher

import com.fenlebex.repository.io.transaction.TransStatus
import com.fenlebex.repository.io.transaction.TransactionResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class CancelTransactionHolder(
    private val transactionResponse: TransactionResponse?
) {

    /**
     * This must be declared before the flag below, because property initializers run in order and
     * isEnableCancelButton reads this value.
     */
    private val transactionStatus = TransStatus.fromString(transactionResponse?.transaction?.transStatus ?: "")
    val isEnableCancelTransactionBtn: Boolean = isEnableCancelButton()

    fun isEnableCancelButton(): Boolean {
        // Any other type, including a null response, disables the button before dates or status
        // are checked.
        if (transactionResponse?.transaction?.transType != "A" && transactionResponse?.transaction?.transType != "CA")
            return false


        if (!compareDates())
            return false

        if (
            transactionStatus.equals(TransStatus.A) ||
            transactionStatus.equals(TransStatus.C) ||
            transactionStatus.equals(TransStatus.NC)
        )
            return true

        return false
    }

    /**
     * Returns true only when transDate matches today's year, month and day in the default time
     * zone. A null date returns false.
     */
    fun compareDates(): Boolean {
        val transDate = transactionResponse?.transaction?.transDate
        if (transDate != null) {
            val cal1 = Calendar.getInstance()
            cal1.time = transDate
            val cal2 = Calendar.getInstance()
            val sameYear = cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
            val sameMonth = cal1[Calendar.MONTH] == cal2[Calendar.MONTH]
            val sameDay = cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH]
            if (sameYear && sameMonth && sameDay) {
                return true
            }
            return false
        } else {
            return false
        }
    }

    /**
     * This alternative same-day check formats both dates as day-month-year text and parses them
     * back, so the time of day is dropped before comparing.
     */
    fun compareDates2(): Boolean {
        val myFormat = "dd-MM-yyyy"
        val dateFormat = SimpleDateFormat(myFormat, Locale.ENGLISH)
        val dateResponse = dateFormat.format(transactionResponse?.transaction?.transDate)
        val currentDate = dateFormat.format(Date())
        val date1 = dateFormat.parse(dateResponse)
        val date2 = dateFormat.parse(currentDate)
        if (date1.compareTo(date2) == 0)
            return true
        return false
    }
}
