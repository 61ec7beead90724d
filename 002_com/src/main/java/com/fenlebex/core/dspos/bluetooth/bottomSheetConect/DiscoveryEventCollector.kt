/*
 * Turns Bluetooth discovery events into view-model results. A start is announced, each found
 * device is merged into the found list unless already saved, and the finish picks an outcome from
 * how many devices were gathered, all judged from the view model's current state.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

import com.fenlebex.commons.utils.LogCustom
import com.fenlebex.core.dspos.domain.bluetooth.BluetoothDiscoveryEvent
import com.fenlebex.core.dspos.mvi.Lce
import kotlinx.coroutines.flow.FlowCollector

class DiscoveryEventCollector(
    private val viewModel: ConnectReaderViewModel
) : FlowCollector<BluetoothDiscoveryEvent> {
    override suspend fun emit(value: BluetoothDiscoveryEvent) {
        when (value) {
            BluetoothDiscoveryEvent.Started -> {
                viewModel.resultIntent.postValue(
                    Lce.Content(
                        ConnectReaderResultIntent.StartedSearch
                    )
                )
            }

            is BluetoothDiscoveryEvent.DeviceFound -> {
                // Devices already saved are not offered again
                val savedMacAddresses =
                    viewModel.currentViewState.dataBinding.devicesSavedList
                        .mapNotNull { it.macAddress }
                        .toSet()
                // Example: with saved addresses {A}, a found device with address A is dropped and
                // one with B is added.
                if (value.device.macAddress !in savedMacAddresses) {
                    // Copying into a set keeps an equal device that is reported again from
                    // appearing twice.
                    val devicesCurrent = viewModel.currentViewState.dataBinding.devicesFound
                        .toMutableSet()
                    devicesCurrent.add(value.device)
                    // The whole updated list is emitted, not just the new device.
                    viewModel.discoveredDevices.emit(devicesCurrent.toList())
                }
            }

            BluetoothDiscoveryEvent.Finished -> {
                // An empty list, including when every device found was already saved, yields
                // DevicesNotFound.
                if (viewModel.currentViewState.dataBinding.devicesFound.isEmpty()) {
                    viewModel.resultIntent.postValue(
                        Lce.Content(
                            ConnectReaderResultIntent.DevicesNotFound
                        )
                    )
                } else {
                    // With exactly one candidate it is saved without asking; with two or more, the
                    // Bluetooth settings result is posted.
                    if (viewModel.currentViewState.dataBinding.devicesFound.size == 1) {
                        LogCustom.e("Solo encontro un elemento")
                        viewModel.saveDevice(
                            viewModel.currentViewState.dataBinding.devicesFound.first()
                        )
                    } else {
                        LogCustom.e("Solo encontro mas de un elemento")
                        viewModel.resultIntent.postValue(
                            Lce.Content(
                                ConnectReaderResultIntent.OpenBluetoothConfig
                            )
                        )
                    }
                }
            }
        }
    }
}
