/*
 * Turns classic Bluetooth discovery into a Flow of discovery events. Collecting the flow registers
 * a broadcast receiver, starts discovery, and emits Started, then DeviceFound for each device
 * whose name matches, then Finished. The flow closes itself once discovery finishes, and the
 * collector can also cancel it earlier. In both cases the awaitClose block cancels discovery and
 * unregisters the receiver. Each new collection registers its own receiver and starts discovery
 * again.
 */
package com.fenlebex.core.dspos.data.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.fenlebex.android.repository.database.entities.DevicesInfo
import com.fenlebex.commons.utils.LogCustom
import com.fenlebex.core.dspos.domain.bluetooth.BluetoothDiscoveryEvent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class BluetoothDatasource @Inject constructor(@ApplicationContext val context: Context) {
    companion object {
        private const val BT_PREFIX = "MPOS"
        private const val BT_FENLEBEX = "FENLEBEX"
    }

    /**
     * Null on hardware without Bluetooth. Every call below uses a safe call, so nothing starts
     * discovery here, and the flow stays open until the collector cancels it.
     */
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    @SuppressLint("MissingPermission")
    fun searchDevices(): Flow<BluetoothDiscoveryEvent> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    BluetoothDevice.ACTION_FOUND -> {
                        val device: BluetoothDevice? = intent.getParcelableExtra(
                            BluetoothDevice.EXTRA_DEVICE
                        )
                        // Unnamed devices are skipped, and the prefix check is case-sensitive. For
                        // example, "MPOS-01" and "FENLEBEX7" pass, but "mpos-01" does not.
                        device?.name?.let { name ->
                            if (name.startsWith(
                                    BT_PREFIX
                                ) || name.startsWith(
                                    BT_FENLEBEX
                                )
                            ) {
                                LogCustom.e(
                                    "ACTION_FOUND"
                                )
                                // trySend never suspends inside onReceive. If the channel is full
                                // or already closed, the event is dropped rather than waiting.
                                trySend(
                                    BluetoothDiscoveryEvent.DeviceFound(
                                        DevicesInfo(
                                            device.address,
                                            name
                                        )
                                    )
                                )
                            }
                        }
                    }

                    BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                        LogCustom.e(
                            "ACTION_DISCOVERY_STARTED"

                        )
                        trySend(BluetoothDiscoveryEvent.Started)
                    }

                    BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                        LogCustom.e(
                            "ACTION_DISCOVERY_FINISHED"

                        )
                        trySend(BluetoothDiscoveryEvent.Finished)
                        // Ending the channel after Finished completes the collection and runs the
                        // awaitClose cleanup.
                        close()
                    }
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        }

        // Registration happens before startDiscovery so that the DISCOVERY_STARTED broadcast is
        // not missed.
        context.registerReceiver(
            receiver,
            filter
        )
        bluetoothAdapter?.startDiscovery()

        // Runs on normal completion and on collector cancellation alike. This keeps the receiver
        // from staying registered, and stops discovery if it is still running when the collector
        // leaves early.
        awaitClose {
            bluetoothAdapter?.cancelDiscovery()
            context.unregisterReceiver(receiver)
        }
    }
}
