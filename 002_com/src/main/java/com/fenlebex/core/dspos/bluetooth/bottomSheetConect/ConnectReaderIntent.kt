/*
 * Sealed set of four data-free intent objects, so a when over them can be exhaustive.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

sealed interface ConnectReaderIntent {
    object NoIntent : ConnectReaderIntent

    object InitView : ConnectReaderIntent

    object StartSearch : ConnectReaderIntent

    object CancelSearch : ConnectReaderIntent
}
