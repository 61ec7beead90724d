/*
 * Lists the results the Bluetooth configuration view model publishes on resultIntent, wrapped in
 * Lce.Content, covering saved devices, the search lifecycle and found devices.
 */
package com.fenlebex.core.dspos.bluetooth

import com.fenlebex.android.repository.database.entities.DevicesInfo

sealed interface BluetoothConfigResultIntent {

    object InitViewResult : BluetoothConfigResultIntent

    data class DevicesSavedList(
        val devicesSavedList: List<DevicesInfo>
    ) : BluetoothConfigResultIntent

    object StartedSearch : BluetoothConfigResultIntent

    data class DevicesFound(
        val devicesFoundList: List<DevicesInfo>
    ) : BluetoothConfigResultIntent

    object FinishSearch : BluetoothConfigResultIntent

    /**
     * Posted in place of FinishSearch when a search ends and the found list is empty.
     */
    object DevicesNotFound : BluetoothConfigResultIntent

    object RegisterTerminalError : BluetoothConfigResultIntent
}
