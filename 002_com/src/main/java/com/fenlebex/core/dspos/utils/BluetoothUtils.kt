/*
 * Chooses the Bluetooth permission set for the running Android level, checks that all of it is
 * granted, and reports whether the default adapter is on.
 */
package com.fenlebex.core.dspos.utils

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat

@RequiresApi(Build.VERSION_CODES.S)
private val PERMISSIONS_API_31 = arrayOf(
    Manifest.permission.BLUETOOTH_SCAN,
    Manifest.permission.BLUETOOTH_CONNECT,
    Manifest.permission.ACCESS_FINE_LOCATION,
)

private val PERMISSIONS_API_29 = arrayOf(
    Manifest.permission.BLUETOOTH,
    Manifest.permission.BLUETOOTH_ADMIN,
    Manifest.permission.ACCESS_FINE_LOCATION,
)

private val PERMISSIONS_API_21 = arrayOf(
    Manifest.permission.BLUETOOTH,
    Manifest.permission.BLUETOOTH_ADMIN,
)

const val SETTINGS_MPOS_CONNECTION = 201

fun Context.hasBluetoothPermissions(): Boolean = getPermissions().none {
    ActivityCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
}

/**
 * Checks go newest first: level 31 and up gets scan, connect and fine location; 29 and 30 add fine
 * location to the legacy pair; older levels get the legacy pair alone.
 */
fun getPermissions(): Array<String> = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PERMISSIONS_API_31
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> PERMISSIONS_API_29
    else -> PERMISSIONS_API_21
}

/**
 * Yields false when the device has no default adapter.
 */
fun isEnableBluetooth() = BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false
