/*
 * Sealed Content-or-Error result with a packet each; unlike Lce, it is invariant and has no
 * Loading case.
 */
package com.fenlebex.core.voucher.mvi

sealed class LceEffect<T> {
    data class Content<T>(val packet: T) : LceEffect<T>()
    data class Error<T>(val packet: T) : LceEffect<T>()
}
