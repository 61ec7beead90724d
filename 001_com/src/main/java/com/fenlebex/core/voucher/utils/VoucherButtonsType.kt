/*
 * Parcelable enum of voucher button layouts, grouped by sale, cancel, send, report and refund
 * flows, plus NONE.
 */
package com.fenlebex.core.voucher.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class VoucherButtonsType: Parcelable {
    SIMPLE_FROM_SALE,
    PRINTER_FROM_SALE,
    REPORT,
    SIMPLE_FROM_CANCEL,
    PRINTER_FROM_CANCEL,
    SIMPLE_FROM_SEND,
    SEND_AND_CANCEL,
    REQUEST_REFUND,
    REFUND_RESULT,
    REFUND,
    NONE
}
