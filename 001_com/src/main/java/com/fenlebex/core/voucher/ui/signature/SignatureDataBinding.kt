/*
 * Signature screen state, holding only a loading flag that defaults to false.
 */
package com.fenlebex.core.voucher.ui.signature

data class SignatureDataBinding(
    val isLoading: Boolean = false
)
