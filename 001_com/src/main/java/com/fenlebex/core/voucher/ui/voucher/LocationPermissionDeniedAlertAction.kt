/*
 * Provides a no-argument callback whose invoke does nothing.
 */
package com.fenlebex.core.voucher.ui.voucher

object LocationPermissionDeniedAlertAction : (() -> Unit) {
    override fun invoke() {
    }
}
