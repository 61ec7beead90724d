/*
 * Keeps the paired card readers as one JSON list under a single preferences key; every change
 * reads the whole list, rebuilds it and writes it back, and the flow re-reads it when that key
 * changes.
 */
package com.fenlebex.android.repository.database.repository

import android.content.Context
import android.content.SharedPreferences
import com.fenlebex.android.repository.database.LocalStore
import com.fenlebex.android.repository.database.entities.DevicesInfo
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Card readers paired with this terminal, one record per terminal id.
 */
class DevicesInfoRepository @Inject constructor(@ApplicationContext context: Context) {
    private val store = LocalStore(context)

    /** The saved readers, again after every change. */
    fun getDevicesAllFlow(): Flow<List<DevicesInfo>> = callbackFlow {
        // The listener hears every key of the shared file, so only this key triggers a re-read.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY) trySend(devices())
        }
        // Registered before the first emit, so a write landing between the two still reaches the
        // collector.
        store.preferences.registerOnSharedPreferenceChangeListener(listener)
        trySend(devices())
        awaitClose { store.preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /** Saves the reader, replacing the record with its terminal id. */
    suspend fun saveDevice(devicesInfo: DevicesInfo) {
        // Removes records with the same terminal id and appends this one; two null ids also count
        // as the same.
        write(devices().filter { it.terminalId != devicesInfo.terminalId } + devicesInfo)
    }

    suspend fun disconnectAll() {
        write(devices().map { it.copy(isConnected = false) })
    }

    suspend fun updateDeviceByMacAddress(macAddress: String, terminalId: String, isConnected: Boolean) {
        // Updates every record with that MAC address, not only the first.
        write(devices().map {
            if (it.macAddress == macAddress) it.copy(terminalId = terminalId, isConnected = isConnected) else it
        })
    }

    suspend fun deleteDeviceByTerminalId(terminalId: String) {
        write(devices().filter { it.terminalId != terminalId })
    }

    /**
     * With several marked connected, the first in list order wins.
     */
    suspend fun getConnectedDevice(): DevicesInfo? = devices().firstOrNull { it.isConnected == true }

    private fun devices(): List<DevicesInfo> = store.read(KEY, LIST_TYPE) ?: emptyList()

    private fun write(devices: List<DevicesInfo>) = store.write(KEY, devices)

    private companion object {
        const val KEY = "devices_info"
        val LIST_TYPE = object : TypeToken<List<DevicesInfo>>() {}.type
    }
}
