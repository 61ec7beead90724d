/*
 * Closed set of share outcomes, so a when over it must cover every case.
 */
package com.fenlebex.core.voucher.ui.share.new_view

import com.fenlebex.repository.io.ContactType

sealed class ShareTicketEffect {
    object DoNothingEffect: ShareTicketEffect()
    object NotSelectOptionEffect: ShareTicketEffect()
    data class ShareByRegisteredContact(val idContact: Long) : ShareTicketEffect()
    /**
     * Carries raw typed text with its ContactType, whereas a stored contact needs only its id.
     */
    data class ShareByNewContact(val newContact: String,
                                 val contactType: ContactType) : ShareTicketEffect()
}
