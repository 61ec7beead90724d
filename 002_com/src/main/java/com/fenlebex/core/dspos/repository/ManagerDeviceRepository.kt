/*
 * Ties together Bluetooth discovery, the stored device list and terminal registration. Device
 * records live in DevicesInfoRepository, whose flow backs devicesSaved. Saving or connecting a
 * device also writes its terminal id into the Preference singleton, building that singleton from
 * the application context if it does not exist yet. Registration sends the stored user's jwt,
 * store id and branch id to the data store repository.
 */
package com.fenlebex.core.dspos.repository

import android.content.Context

import com.fenlebex.android.repository.data.repository.FenlebexDataStoreRepository
import com.fenlebex.android.repository.database.entities.DevicesInfo
import com.fenlebex.android.repository.database.repository.DevicesInfoRepository
import com.fenlebex.commons.repository.preference.Preference
import com.fenlebex.core.dspos.data.bluetooth.BluetoothDatasource
import com.fenlebex.core.dspos.domain.bluetooth.BluetoothDiscoveryEvent

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.yield

class ManagerDeviceRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val bluetoothDatasource: BluetoothDatasource,
    private val devicesInfoRepository: DevicesInfoRepository,
    private val dataStoreRepository: FenlebexDataStoreRepository,
) {

    /**
     * Read off the main thread, as a database query is, and only after the main thread's next turn
     * (yield), so a view model's lists arrive after its screen observes them instead of being set,
     * one over the other, while it is being built, even when the read is done at once.
     */
    val devicesSaved: Flow<List<DevicesInfo>> = devicesInfoRepository.getDevicesAllFlow().flowOn(Dispatchers.IO).onStart { yield() }

    fun searchDevice(): Flow<BluetoothDiscoveryEvent> {
        return bluetoothDatasource.searchDevices()
    }

    /**
     * Reads the stored user three times. When no user is stored, the jwt is null and the store and
     * branch ids are 0, and the registration result is returned unchanged.
     */
    suspend fun approvision(terminalId: String): Result<String> {
        return dataStoreRepository.registerTerminal(
            dataStoreRepository.getStoreUser()?.jwt,
            dataStoreRepository.getStoreUser()?.storeId ?: 0L,
            dataStoreRepository.getStoreUser()?.storeBranchId ?: 0L,
            terminalId
        )
    }

    suspend fun saveDevice(deviceInfo: DevicesInfo) {
        devicesInfoRepository.saveDevice(deviceInfo)
        saveTerminalId(deviceInfo.terminalId)
    }

    suspend fun connectDevice(deviceInfo: DevicesInfo) {
        // Clears the connected flag on every device first, then sets it on the record matching
        // this MAC address. A null MAC address or terminal id is sent as an empty string.
        devicesInfoRepository.disconnectAll()
        devicesInfoRepository.updateDeviceByMacAddress(
            deviceInfo.macAddress ?: "",
            deviceInfo.terminalId ?: "",
            true
        )
        saveTerminalId(deviceInfo.terminalId)
    }

    suspend fun disconnectAndForget(deviceInfo: DevicesInfo) {
        devicesInfoRepository.deleteDeviceByTerminalId(deviceInfo.terminalId ?: "")
    }

    suspend fun disconnectDevice() {
        devicesInfoRepository.disconnectAll()
    }

    private fun saveTerminalId(terminalId: String?) {
        // A null or blank id leaves the stored terminal id untouched.
        if (terminalId.isNullOrBlank()) {
            return
        }
        // Preference throws IllegalStateException until it has been built
        val preference = try {
            Preference.getInstance()
        } catch (exception: IllegalStateException) {
            Preference.build(context)
            Preference.getInstance()
        }
        preference.saveTerminalId(terminalId)
    }
}
