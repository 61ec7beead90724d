/*
 * Sends each emitted list of saved devices straight to the view model's resultIntent as
 * DevicesSavedList content.
 */
package com.fenlebex.core.dspos.bluetooth

import com.fenlebex.android.repository.database.entities.DevicesInfo
import com.fenlebex.core.dspos.mvi.Lce
import kotlinx.coroutines.flow.FlowCollector

internal class SavedDevicesCollector(private val viewModel: BluetoothConfigViewModel) : FlowCollector<List<DevicesInfo>> {
    override suspend fun emit(value: List<DevicesInfo>) {
        // Sets value directly, while the discovery collectors use postValue.
        viewModel.resultIntent.value = Lce.Content(BluetoothConfigResultIntent.DevicesSavedList(value))
    }
}
