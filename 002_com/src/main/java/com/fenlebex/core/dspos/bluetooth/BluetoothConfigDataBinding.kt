/*
 * Immutable screen state: loading and search flags plus saved and found device lists, false and
 * empty by default.
 */
package com.fenlebex.core.dspos.bluetooth

import com.fenlebex.android.repository.database.entities.DevicesInfo

data class BluetoothConfigDataBinding(
    val isLoading: Boolean = false,
    val isSearch: Boolean = false,
    val devicesSavedList: List<DevicesInfo> = emptyList(),
    val devicesFound: List<DevicesInfo> = emptyList()
)
