package com.fenlebex.commons.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {

    private const val DATE_FORMAT = "yyyy-MM-dd"

    /**
     * The refund search window as (from, to): from sixty days ago up to yesterday. Today's sales
     * are cancelled, not refunded, so today is left out.
     */
    fun yesterdayAndSixtyDaysAgo(): Pair<String, String> {
        val format = SimpleDateFormat(DATE_FORMAT, Locale.US)
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val sixtyDaysAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -60) }
        return Pair(format.format(sixtyDaysAgo.time), format.format(yesterday.time))
    }
}
