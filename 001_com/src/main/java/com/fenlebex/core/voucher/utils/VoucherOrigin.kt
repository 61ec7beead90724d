/*
 * Parcelable enum naming the flow that opened a voucher, so it can be passed through Android
 * bundles.
 */
package com.fenlebex.core.voucher.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class VoucherOrigin : Parcelable {
    REPORT,
    SALE,
    PAYMENTLINKS,
    REFUND,
    REPORT_FROM_HISTORY
}
