/*
 * Lists voucher kinds as a Parcelable enum, so values can travel in Android parcels.
 */
package com.fenlebex.core.voucher.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class VoucherType : Parcelable {
    SALE,
    REPORT,
    CREDIT,
    REFUND,
    REFUND_RESULT
}
