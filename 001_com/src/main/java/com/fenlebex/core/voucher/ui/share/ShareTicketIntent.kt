/*
 * Lists every intent for the ticket-sharing screen as one sealed hierarchy, so a `when` over them
 * can be exhaustive; data-free cases are singleton objects and the rest are data classes that
 * carry their contact, list or text.
 */
package com.fenlebex.core.voucher.ui.share

import com.fenlebex.core.voucher.mvi.Intent
import com.fenlebex.repository.io.CustomerContact
import java.util.ArrayList

sealed class ShareTicketIntent: Intent() {

    object InitView: ShareTicketIntent()
    object InitRecyclerView: ShareTicketIntent()
    object NoIntent: ShareTicketIntent()

    object GetContacts: ShareTicketIntent()

    object AddContact: ShareTicketIntent()
    /**
     * As a data class, two instances are equal when their lists hold equal contacts in the same
     * order.
     */
    data class UpdateContacts(val customerContacts: ArrayList<CustomerContact>): ShareTicketIntent()
    data class SelectedCustomerContact(val customerContact: CustomerContact): ShareTicketIntent()
    object UnselectedCustomerContact: ShareTicketIntent()
    object ShareTicket: ShareTicketIntent()

    data class DeleteCustomerContact(val customerContact: CustomerContact): ShareTicketIntent()
    data class RequestDeleteCustomerContact(val customerContact: CustomerContact): ShareTicketIntent()

    data class OnContactChanged(val text: String): ShareTicketIntent()
}
