/*
 * Immutable state for the ticket-sharing screen: form binding data, a pending intent, the contact
 * list adapter, the chosen contact and a one-shot effect.
 */
package com.fenlebex.core.voucher.ui.share

import com.fenlebex.repository.io.CustomerContact

data class ShareTicketViewState(
    val shareTicketDataBinding: ShareTicketDataBinding = ShareTicketDataBinding(),
    val nextIntent: ShareTicketIntent = ShareTicketIntent.NoIntent,
    val adapter: CustomerContactsAdapter? = null,
    val selectedContact: CustomerContact? = null,
    val shareTicketEffect: ShareTicketEffect = ShareTicketEffect.DoNothingEffect
)
