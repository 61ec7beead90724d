/*
 * Internal sealed set of results: outcomes without data are singleton objects, while the
 * saved-devices and found-devices results are data classes that each carry a list.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

import com.fenlebex.android.repository.database.entities.DevicesInfo

internal sealed interface ConnectReaderResultIntent {
    object InitViewResult : ConnectReaderResultIntent

    /**
     * As a data class, two results holding equal lists compare equal.
     */
    data class DevicesSavedList(val devicesSavedList: List<DevicesInfo>) : ConnectReaderResultIntent

    object StartedSearch : ConnectReaderResultIntent

    object OpenBluetoothConfig : ConnectReaderResultIntent

    object CancelSearch : ConnectReaderResultIntent

    /**
     * An empty list is still a DevicesFound result; DevicesNotFound is a separate case that
     * carries no list.
     */
    data class DevicesFound(val devicesFoundList: List<DevicesInfo>) : ConnectReaderResultIntent

    object DevicesNotFound : ConnectReaderResultIntent

    object RegisterTerminalError : ConnectReaderResultIntent

    object RegisterTerminalSuccess : ConnectReaderResultIntent
}
