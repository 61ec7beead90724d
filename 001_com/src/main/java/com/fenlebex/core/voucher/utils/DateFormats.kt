/*
 * Holds one shared formatter for day/month/year and 24-hour time, using the device locale.
 */
package com.fenlebex.core.voucher.utils

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormats {
    val outputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
}
