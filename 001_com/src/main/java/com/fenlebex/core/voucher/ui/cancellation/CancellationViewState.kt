/*
 * Complete view state; its defaults give a fresh binding, NoIntent and DoNotEffect, so nothing is
 * pending.
 */
package com.fenlebex.core.voucher.ui.cancellation

data class CancellationViewState(
    val dataBinding: CancellationDataBinding = CancellationDataBinding(),
    val nextIntent: CancellationIntent = CancellationIntent.NoIntent,
    val effect: CancellationEffect = CancellationEffect.DoNotEffect,
)
