/*
 * Three-state outcome of a cancellation: still loading, succeeded, or failed.
 */
package com.fenlebex.core.voucher.ui.cancellation

enum class CancellationStatus {
    LOADING, SUCCESS, ERROR
}
