/*
 * Forwards every emitted list of discovered devices, including an empty one, to the view model
 * unchanged as a DevicesFound content result.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

import com.fenlebex.android.repository.database.entities.DevicesInfo
import com.fenlebex.core.dspos.mvi.Lce
import kotlinx.coroutines.flow.FlowCollector

class DevicesFoundCollector(
    private val viewModel: ConnectReaderViewModel
) : FlowCollector<List<DevicesInfo>> {
    override suspend fun emit(availableDevices: List<DevicesInfo>) {
        viewModel.resultIntent.postValue(
            Lce.Content(ConnectReaderResultIntent.DevicesFound(availableDevices))
        )
    }
}
