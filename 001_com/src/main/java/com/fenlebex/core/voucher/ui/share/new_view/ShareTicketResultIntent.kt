/*
 * Result cases that mostly mirror ShareTicketIntent one-to-one with the same payloads; NoIntent
 * has no result case here.
 */
package com.fenlebex.core.voucher.ui.share.new_view

import com.fenlebex.repository.io.CustomerContact

sealed class ShareTicketResultIntent {
    /**
     * Holds the same nullable email and phone pair as the InitView intent.
     */
    data class InitViewResultIntent(val emailLast: CustomerContact?,
                                    val phoneLast: CustomerContact?) : ShareTicketResultIntent()

    object OnClickPhoneResultIntent : ShareTicketResultIntent()
    object OnClickEmailResultIntent : ShareTicketResultIntent()
    object OnClickNewContactResultIntent : ShareTicketResultIntent()
    /**
     * Has no matching intent, and its name pairs with NotSelectOptionEffect.
     */
    object NotSelectOption: ShareTicketResultIntent()
    object ShareResultIntent: ShareTicketResultIntent()
    data class OnSelectRegisteredContact(val contact:CustomerContact) : ShareTicketResultIntent()
    data class OnContactTextChanged(val contact:String) : ShareTicketResultIntent()

}
