/*
 * Parcelable enum telling SMARTPOST devices apart from mobile phones, so it can travel in Android
 * bundles.
 */
package com.fenlebex.core.voucher.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class DeviceType: Parcelable {
    SMARTPOST, MOBILE_PHONE
}
