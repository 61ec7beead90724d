/*
 * Models a result as loading, or as content or an error, each carrying a packet.
 */
package com.fenlebex.core.dspos.mvi

sealed class Lce<out T> {
    class Loading<T> : Lce<T>()
    data class Content<T>(val packet: T) : Lce<T>()
    data class Error<T>(val packet: T) : Lce<T>()
}
