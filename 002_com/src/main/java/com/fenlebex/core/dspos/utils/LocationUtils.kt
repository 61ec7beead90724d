package com.fenlebex.core.dspos.utils

import android.content.Context
import android.location.LocationManager

/**
 * Either provider is enough: GPS off with network location on still returns true.
 */
fun isLocationEnable(context: Context): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}
