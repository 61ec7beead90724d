/*
 * Sealed loading, content or error state; Content and Error carry a packet, Loading carries none.
 */
package com.fenlebex.core.voucher.mvi

sealed class Lce<out T> {
    class Loading<out T> : Lce<T>()
    data class Content<out T>(val packet: T) : Lce<T>()
    data class Error<out T>(val packet: T) : Lce<T>()
}
