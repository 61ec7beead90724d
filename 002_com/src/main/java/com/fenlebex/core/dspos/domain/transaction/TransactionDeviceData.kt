/*
 * Parcelable description of the platform, app version and device type behind a transaction.
 */
package com.fenlebex.core.dspos.domain.transaction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionDeviceData(
    val platform: String = "",
    val versionApp: String = "",
    val deviceType: DeviceType = DeviceType.SMARTPOS
) : Parcelable
