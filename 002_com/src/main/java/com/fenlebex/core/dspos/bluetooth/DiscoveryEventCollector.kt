/*
 * Turns Bluetooth discovery events into view-model results. Started posts StartedSearch. Each new
 * device is merged into the found list and emitted to discoveredDevices. Finished posts
 * DevicesNotFound or FinishSearch. Filtering and the empty check read the current view state's
 * dataBinding, so those lists must already be up to date.
 */
package com.fenlebex.core.dspos.bluetooth

import com.fenlebex.core.dspos.domain.bluetooth.BluetoothDiscoveryEvent
import com.fenlebex.core.dspos.mvi.Lce
import kotlinx.coroutines.flow.FlowCollector

internal class DiscoveryEventCollector(
    private val viewModel: BluetoothConfigViewModel
) : FlowCollector<BluetoothDiscoveryEvent> {

    override suspend fun emit(event: BluetoothDiscoveryEvent) {
        when (event) {
            BluetoothDiscoveryEvent.Started -> {
                viewModel.resultIntent.postValue(Lce.Content(BluetoothConfigResultIntent.StartedSearch))
            }
            is BluetoothDiscoveryEvent.DeviceFound -> {
                // Saved devices with a null MAC address are dropped from this set, so they never
                // block a found device.
                val macAddressesSaved = viewModel.currentViewState.dataBinding.devicesSavedList.mapNotNull { it.macAddress }.toSet()
                if (!macAddressesSaved.contains(event.device.macAddress)) {
                    // A set keeps a device that is found again from being listed twice.
                    val devicesCurrent = viewModel.currentViewState.dataBinding.devicesFound.toMutableSet()
                    devicesCurrent.add(event.device)
                    viewModel.discoveredDevices.emit(devicesCurrent.toList())
                }
            }
            BluetoothDiscoveryEvent.Finished -> {
                if (viewModel.currentViewState.dataBinding.devicesFound.isEmpty()) {
                    viewModel.resultIntent.postValue(Lce.Content(BluetoothConfigResultIntent.DevicesNotFound))
                } else {
                    viewModel.resultIntent.postValue(Lce.Content(BluetoothConfigResultIntent.FinishSearch))
                }
            }
        }
    }
}
