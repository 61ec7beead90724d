/*
 * Sealed set of six singleton effect objects; they carry no data, so they compare by identity and
 * a when over them can be exhaustive.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

sealed interface ConnectReaderEffect {
    object DoNotEffect : ConnectReaderEffect

    object CancelSearch : ConnectReaderEffect

    object CheckPermission : ConnectReaderEffect

    object ErrorRegisterTerminal : ConnectReaderEffect

    object SuccessRegisterTerminal : ConnectReaderEffect

    object OpenBluetoothConfig : ConnectReaderEffect
}
