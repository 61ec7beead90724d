/*
 * Models Bluetooth discovery as a sealed set of events, so a when over them can be exhaustive.
 */
package com.fenlebex.core.dspos.domain.bluetooth

import com.fenlebex.android.repository.database.entities.DevicesInfo

sealed interface BluetoothDiscoveryEvent {
    object Started : BluetoothDiscoveryEvent
    data class DeviceFound(val device: DevicesInfo) : BluetoothDiscoveryEvent
    object Finished : BluetoothDiscoveryEvent
}
