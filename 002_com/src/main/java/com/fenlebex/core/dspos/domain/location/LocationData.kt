/*
 * Holds a latitude and longitude pair that can be passed as a Parcelable.
 */
package com.fenlebex.core.dspos.domain.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationData(
    val latitude: Double,
    val longitude: Double
) : Parcelable
