/*
 * Picks the reader link: Bluetooth for MPOS, and UART for SMARTPOS, null or any other type.
 * isSmartPos checks only the device model string.
 */
package com.fenlebex.core.dspos.pos

import android.os.Build
import com.dspread.xpos.QPOSService
import com.fenlebex.core.dspos.domain.transaction.DeviceType

fun isSmartPos(): Boolean = Build.MODEL == "D60"

fun getCommunicationMode(type: DeviceType?): QPOSService.CommunicationMode {
    return when (type) {
        DeviceType.MPOS -> QPOSService.CommunicationMode.BLUETOOTH
        DeviceType.SMARTPOS -> QPOSService.CommunicationMode.UART
        else -> QPOSService.CommunicationMode.UART
    }
}
