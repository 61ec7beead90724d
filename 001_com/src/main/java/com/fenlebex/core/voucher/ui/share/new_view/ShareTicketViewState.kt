/*
 * Immutable snapshot combining the screen's bound data, pending intent and effect, each defaulting
 * to idle.
 */
package com.fenlebex.core.voucher.ui.share.new_view

internal data class ShareTicketViewState(
    val dataBinding: ShareTicketDataBinding = ShareTicketDataBinding(),
    val nextIntent: ShareTicketIntent = ShareTicketIntent.NoIntent,
    val effect: ShareTicketEffect = ShareTicketEffect.DoNothingEffect
)
