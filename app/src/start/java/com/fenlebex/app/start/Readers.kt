package com.fenlebex.app.start

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import org.robolectric.Shadows.shadowOf

/**
 * Card readers in Bluetooth range, from the setting readers=<name>:<mac>,... (e.g. MPOS-A1:00:11:22:33:44:55).
 * Robolectric's adapter only notes that discovery started; this sends what Android then broadcasts:
 * started at once, then, after the 12 s inquiry (a wait: step), each reader found and finished.
 */
object Readers {
    private var startedAt = -1L

    fun answerDiscovery(app: Context, idle: () -> Unit) {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
        if (!adapter.isDiscovering) { startedAt = -1; return }
        if (startedAt < 0) {
            startedAt = SystemClock.uptimeMillis()
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED)); idle()
        }
        if (SystemClock.uptimeMillis() - startedAt < 12_000) return
        adapter.cancelDiscovery(); startedAt = -1
        System.getProperty("readers", "").split(",").filter { ":" in it }.forEach {
            val device = adapter.getRemoteDevice(it.substringAfter(":"))
            shadowOf(device).setName(it.substringBefore(":"))
            app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)); idle()
        }
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)); idle()
    }
}
