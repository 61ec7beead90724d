/*
 * Closed set of one-off screen effects: permission check, search-view visibility, no devices found
 * and terminal registration failure.
 */
package com.fenlebex.core.dspos.bluetooth

sealed interface BluetoothConfigEffect {
    object DoNotEffect: BluetoothConfigEffect
    object CheckPermission: BluetoothConfigEffect
    data class SearchView(val isVisible: Boolean): BluetoothConfigEffect
    object DevicesNotFound: BluetoothConfigEffect
    object ErrorRegisterTerminal: BluetoothConfigEffect
}
