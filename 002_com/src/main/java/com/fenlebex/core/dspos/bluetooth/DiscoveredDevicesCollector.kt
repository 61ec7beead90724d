/*
 * Sends each list of discovered devices to the view model's resultIntent as DevicesFound content,
 * using postValue rather than direct assignment.
 */
package com.fenlebex.core.dspos.bluetooth

import com.fenlebex.android.repository.database.entities.DevicesInfo
import com.fenlebex.core.dspos.mvi.Lce
import kotlinx.coroutines.flow.FlowCollector

internal class DiscoveredDevicesCollector(private val viewModel: BluetoothConfigViewModel) : FlowCollector<List<DevicesInfo>> {

    override suspend fun emit(value: List<DevicesInfo>) {
        viewModel.resultIntent.postValue(Lce.Content(BluetoothConfigResultIntent.DevicesFound(value)))
    }
}
