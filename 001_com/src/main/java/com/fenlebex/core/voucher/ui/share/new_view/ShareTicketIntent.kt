/*
 * User actions on the share-ticket screen as a closed hierarchy: the objects carry no data, while
 * the data classes carry a chosen contact or typed text.
 */
package com.fenlebex.core.voucher.ui.share.new_view

import com.fenlebex.repository.io.CustomerContact

sealed class ShareTicketIntent {
    object NoIntent: ShareTicketIntent()
    /**
     * Either last-used contact may be null.
     */
    data class InitView(val emailLast: CustomerContact?,
                        val phoneLast: CustomerContact?) : ShareTicketIntent()

    object OnClickEmail : ShareTicketIntent()
    object OnClickPhone : ShareTicketIntent()
    object OnClickNewContact :  ShareTicketIntent()
    object OnClickShareTicket: ShareTicketIntent()
    data class SelectRegisteredContact(val contact: CustomerContact): ShareTicketIntent()
    data class OnContactTextChanged(val contact:String): ShareTicketIntent()

}
