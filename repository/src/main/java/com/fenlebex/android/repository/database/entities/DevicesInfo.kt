package com.fenlebex.android.repository.database.entities

/**
 * A card reader paired with this terminal; at most one is connected.
 */
data class DevicesInfo(
    val macAddress: String? = null,
    val terminalId: String? = null,
    val isConnected: Boolean? = false
)
