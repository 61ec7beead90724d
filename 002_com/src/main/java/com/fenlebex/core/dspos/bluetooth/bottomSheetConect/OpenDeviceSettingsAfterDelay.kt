package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

import com.fenlebex.commons.utils.LogCustom
import kotlinx.coroutines.delay

// Waits five seconds, then closes the sheet and asks the listener to open the device settings.
internal suspend fun ConnectReaderBottomSheet.openDeviceSettingsAfterDelay() {
    LogCustom.e("Open Pantalla de bluetooth")
    // Dismissing must come before the listener call, so the settings screen is never opened while
    // the sheet is still showing.
    delay(5000)
    this.dismiss()
    listener.invoke(ConnectReaderBottomSheet.ConnectReaderListener.OpenDeviceSettings)
}
