/*
 * Lists as a sealed hierarchy every outcome of the share-ticket screen: view setup, loading
 * contacts, selecting, adding and deleting them, sharing, and checking input. Because the class is
 * sealed, a when over it can be exhaustive, so a new subclass must be handled wherever such a when
 * exists. Each operation reports Success, Error and Failure as separate singletons, and only cases
 * that need a contact or a list carry data.
 */
package com.fenlebex.core.voucher.ui.share

import com.fenlebex.core.voucher.mvi.ResultIntent
import com.fenlebex.repository.io.CustomerContact

sealed class ShareTicketResultIntent : ResultIntent() {
    /**
     * inputType and maxLength have no default, so every caller must supply them; the three labels
     * default to empty strings.
     */
    data class InitViewResultIntent(
        val title: String = String(),
        val contactHint: String = String(),
        val addContactLabel: String = String(),
        val inputType: Int,
        val maxLength: Int
    ) : ShareTicketResultIntent()

    data class GetContactsSuccessResultIntent(
        val CustomerContacts: ArrayList<CustomerContact>
    ) : ShareTicketResultIntent()

    object GetContactsErrorResultIntent : ShareTicketResultIntent()

    object GetContactsFailureResultIntent : ShareTicketResultIntent()

    data class SelectedCustomerContactResultIntent(
        val customerContact: CustomerContact
    ): ShareTicketResultIntent()

    object UnselectedCustomerContactResultIntent: ShareTicketResultIntent()

    data class RequestDeleteCustomerContactResultIntent(
        val customerContact: CustomerContact
    ) : ShareTicketResultIntent()

    object AddCustomerContactSuccessResultIntent : ShareTicketResultIntent()

    object AddCustomerContactErrorResultIntent : ShareTicketResultIntent()

    object AddCustomerContactFailureResultIntent : ShareTicketResultIntent()

    object DeleteCustomerContactSuccessResultIntent : ShareTicketResultIntent()

    object DeleteCustomerContactErrorResultIntent : ShareTicketResultIntent()

    object DeleteCustomerContactFailureResultIntent : ShareTicketResultIntent()

    object ShareTicketSuccessResultIntent : ShareTicketResultIntent()

    object ShareTicketErrorResultIntent : ShareTicketResultIntent()

    object ShareTicketFailureResultIntent : ShareTicketResultIntent()

    /**
     * textError is nullable, so a result can carry no message.
     */
    data class ValidContactResultIntent(
        val isValid: Boolean,
        val textError: String?
    ) : ShareTicketResultIntent()

}
