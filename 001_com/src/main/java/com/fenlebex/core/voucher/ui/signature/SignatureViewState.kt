/*
 * Holds the signature screen's binding data, its pending intent and its one-off effect.
 */
package com.fenlebex.core.voucher.ui.signature

data class SignatureViewState(
    val dataBinding: SignatureDataBinding = SignatureDataBinding(),
    val nextIntent: SignatureIntent = SignatureIntent.NoIntent,
    val effect: SignatureEffect = SignatureEffect.DoNotEffect
)
