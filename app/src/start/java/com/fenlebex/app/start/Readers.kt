package com.fenlebex.app.start

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import org.robolectric.Shadows.shadowOf

/**
 * Card readers in Bluetooth range, from the setting readers=<name>:<mac>,... (e.g. MPOS-A1:00:11:22:33:44:55).
 * Robolectric's adapter only notes that discovery started; this sends what Android then broadcasts.
 */
object Readers {
    fun answerDiscovery(app: Context, idle: () -> Unit) {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
        if (!adapter.isDiscovering) return
        adapter.cancelDiscovery()
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED)); idle()
        System.getProperty("readers", "").split(",").filter { ":" in it }.forEach {
            val device = adapter.getRemoteDevice(it.substringAfter(":"))
            shadowOf(device).setName(it.substringBefore(":"))
            app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)); idle()
        }
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)); idle()
    }
}
