/*
 * Closed set of user actions sent to the view model through onIntent, as InitViewClickListener
 * does with InitView.
 */
package com.fenlebex.core.dspos.bluetooth

import com.fenlebex.android.repository.database.entities.DevicesInfo

sealed interface BluetoothConfigIntent {
    object NoIntent: BluetoothConfigIntent
    object InitView: BluetoothConfigIntent
    object StartSearch: BluetoothConfigIntent
    object CancelSearch: BluetoothConfigIntent
    /**
     * Intents that carry a DevicesInfo name the device the action applies to, while
     * DisconnectDevice carries none.
     */
    data class SaveDevice(val deviceInfo: DevicesInfo): BluetoothConfigIntent
    data class ConnectDevice(val deviceInfo: DevicesInfo): BluetoothConfigIntent
    data class DisconnectAndForget(val deviceInfo: DevicesInfo): BluetoothConfigIntent
    object DisconnectDevice: BluetoothConfigIntent
}
