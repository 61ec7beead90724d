/*
 * Immutable state with a loading flag, a search state starting at NOT_READER, and saved and found
 * device lists, both empty by default.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

import com.fenlebex.android.repository.database.entities.DevicesInfo

data class ConnectReaderDataBinding(
    val isLoading: Boolean = false,
    val searchState: SearchState = SearchState.NOT_READER,
    val devicesSavedList: List<DevicesInfo> = listOf(),
    val devicesFound: List<DevicesInfo> = listOf()
)
