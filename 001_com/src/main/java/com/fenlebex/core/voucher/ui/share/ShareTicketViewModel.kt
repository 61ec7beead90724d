/*
 * Runs the screen where a ticket is shared with one of the customer's saved email or phone
 * contacts, and where contacts can be added or deleted. Events from the view enter through
 * onEvent; each handler either posts a result straight away or calls a contacts or ticket service
 * and posts the outcome from its callbacks. Every result goes into one LiveData stream as Lce
 * loading, content or error. A reducer maps that stream onto a single stored view state. The
 * reducer sets a one-shot effect, such as a toast or a toast-and-close, and sometimes a follow-up
 * intent that the observer sends back to carry on a chain, such as reloading the list after a
 * change.
 */
package com.fenlebex.core.voucher.ui.share

import android.app.Application
import android.text.InputType
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fenlebex.core.voucher.R
import com.fenlebex.core.voucher.mvi.Lce
import com.fenlebex.core.voucher.utils.shareTicketViewModelFactory
import com.fenlebex.repository.io.AddCustomerContactRequest
import com.fenlebex.repository.io.ContactType
import com.fenlebex.repository.io.CustomerContact
import com.fenlebex.repository.io.DeleteCustomerContactRequest
import com.fenlebex.repository.io.ErrorResponse
import com.fenlebex.repository.io.Message
import com.fenlebex.repository.io.MessageEmpty
import com.fenlebex.repository.io.ShareTicketRequest
import com.fenlebex.repository.servicies.customer.contacts.CustomerContactsService
import com.fenlebex.repository.servicies.customer.contacts.CustomerContactsServiceImpl
import com.fenlebex.repository.servicies.customer.contacts.TicketService
import com.fenlebex.repository.servicies.customer.contacts.TicketServiceImpl
import retrofit2.Response

/**
 * Takes the contact type, which decides the screen's texts, input type and phone prefix, plus the
 * loyalty and ticket ids that every service request carries.
 */
class ShareTicketViewModel(
    application: Application,
    private val contactType: ContactType,
    private val loyaltyId: String,
    private val ticketId: Long
) : AndroidViewModel(application) {

    /**
     * The reducer's accumulator: each result is applied to this value as a copy and then written
     * back, so fields that no branch touches, such as selectedContact or adapter, carry over from
     * earlier results.
     */
    private var currentViewState: ShareTicketViewState = ShareTicketViewState()

    /**
     * Single input of the reducer; every handler posts here, either synchronously or from a
     * service callback.
     */
    private val resultIntent = MutableLiveData<Lce<ShareTicketResultIntent>>()

    /**
     * Transformations.map only runs while viewState has an active observer, so currentViewState is
     * only brought up to date while the view is observing.
     */
    val viewState: LiveData<ShareTicketViewState> = resultIntent.map { resultIntent(it) }

    companion object {
        /**
         * Builds view models through the shared factory, which calls the four-argument constructor
         * above.
         */
        val FACTORY = shareTicketViewModelFactory(::ShareTicketViewModel)
    }

    /**
     * Single entry point for view events; results come back only through viewState and are never
     * returned from here.
     */
    fun onEvent(intent: ShareTicketIntent) {
        when (intent) {
            ShareTicketIntent.InitView -> initViewEvent()
            ShareTicketIntent.GetContacts -> getContacts()
            ShareTicketIntent.AddContact -> addContact()
            ShareTicketIntent.ShareTicket -> shareTicket()
            is ShareTicketIntent.SelectedCustomerContact -> selectedCustomerContact(intent.customerContact)
            is ShareTicketIntent.UnselectedCustomerContact -> unSelectedCustomerContact()
            is ShareTicketIntent.UpdateContacts -> updateContacts(intent.customerContacts)
            is ShareTicketIntent.RequestDeleteCustomerContact -> requestDeleteCustomerContact(
                intent.customerContact
            )
            is ShareTicketIntent.DeleteCustomerContact -> deleteCustomerContact(intent.customerContact)
            is ShareTicketIntent.OnContactChanged -> onContactTextChanged(intent.text)
            else -> {}
        }
    }

    /**
     * Reducer: turns one Lce result into the next view state and stores it. Every branch sets
     * intent and effect explicitly, mostly to NoIntent and DoNothingEffect. Because copy keeps old
     * values, leaving one out would hand the observer the last toast or follow-up intent again on
     * the next state.
     */
    private fun resultIntent(resultIntent: Lce<ShareTicketResultIntent>): ShareTicketViewState {
        currentViewState = when (resultIntent) {
            is Lce.Loading -> currentViewState.copy(
                shareTicketDataBinding = currentViewState.shareTicketDataBinding.copy(isLoading = true),
                nextIntent = ShareTicketIntent.NoIntent,
                shareTicketEffect = ShareTicketEffect.DoNothingEffect
            )
            is Lce.Content -> {
                // Content results switch on the packet type; types not listed, including the add,
                // share and delete results that are posted as errors, fall to the plain branch at
                // the end.
                when (resultIntent.packet) {
                    is ShareTicketResultIntent.InitViewResultIntent -> {
                        // The adapter is created here with the view model passed in, and a new one
                        // replaces any earlier adapter on each InitView. The InitRecyclerView
                        // intent tells the observer to attach it.
                        currentViewState.copy(
                            shareTicketDataBinding = currentViewState.shareTicketDataBinding.copy(
                                isLoading = false,
                                title = resultIntent.packet.title,
                                contactHint = resultIntent.packet.contactHint,
                                addContactLabel = resultIntent.packet.addContactLabel,
                                inputType = resultIntent.packet.inputType,
                                maxLength = resultIntent.packet.maxLength
                            ),
                            nextIntent = ShareTicketIntent.InitRecyclerView,
                            adapter = CustomerContactsAdapter(this),
                            shareTicketEffect = ShareTicketEffect.DoNothingEffect
                        )
                    }
                    is ShareTicketResultIntent.SelectedCustomerContactResultIntent -> {
                        // Stores the picked contact because shareTicket later reads only its id
                        // from this field.
                        currentViewState.copy(
                            shareTicketDataBinding = currentViewState.shareTicketDataBinding.copy(
                                isLoading = false,
                                isEnableBtnSendTicket = true
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            selectedContact = resultIntent.packet.customerContact,
                            shareTicketEffect = ShareTicketEffect.DoNothingEffect
                        )
                    }
                    is ShareTicketResultIntent.UnselectedCustomerContactResultIntent -> {
                        // Clears the stored contact as well as the flag, so the selection and
                        // isEnableBtnSendTicket stay in step.
                        currentViewState.copy(
                            shareTicketDataBinding = currentViewState.shareTicketDataBinding.copy(
                                isLoading = false,
                                isEnableBtnSendTicket = false
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            selectedContact = null,
                            shareTicketEffect = ShareTicketEffect.DoNothingEffect
                        )
                    }
                    is ShareTicketResultIntent.GetContactsSuccessResultIntent -> {
                        // The list is not stored in the state. It travels in an UpdateContacts
                        // intent that, once sent back through onEvent, is pushed into the adapter
                        // by updateContacts.
                        currentViewState.copy(
                            shareTicketDataBinding = currentViewState.shareTicketDataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = ShareTicketIntent.UpdateContacts(
                                resultIntent.packet.CustomerContacts
                            ),
                            shareTicketEffect = ShareTicketEffect.DoNothingEffect
                        )
                    }
                    is ShareTicketResultIntent.ShareTicketSuccessResultIntent -> {
                        // On a successful share the effect shows the success text and closes the
                        // screen; the selection is left as it was.
                        currentViewState.copy(
                            shareTicketDataBinding = currentViewState.shareTicketDataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            shareTicketEffect = ShareTicketEffect.ShowToastAndExit(
                                getApplication<Application>().getString(R.string.msg_share_ticket_success_share_ticket)
                            )
                        )
                    }
                    is ShareTicketResultIntent.RequestDeleteCustomerContactResultIntent -> {
                        // The delete is not run here. It is handed back as a DeleteCustomerContact
                        // intent, so the observer decides when to send it on to
                        // deleteCustomerContact.
                        currentViewState.copy(
                            shareTicketDataBinding = currentViewState.shareTicketDataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = ShareTicketIntent.DeleteCustomerContact(
                                resultIntent.packet.customerContact
                            ),
                            shareTicketEffect = ShareTicketEffect.DoNothingEffect
                        )
                    }
                    is ShareTicketResultIntent.DeleteCustomerContactSuccessResultIntent -> {
                        // After a delete, the GetContacts intent asks for the list to be loaded
                        // again, so the removed contact leaves the adapter only after that reload.
                        currentViewState.copy(
                            shareTicketDataBinding = currentViewState.shareTicketDataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = ShareTicketIntent.GetContacts,
                            shareTicketEffect = ShareTicketEffect.ShowToast(
                                getApplication<Application>().getString(R.string.msg_share_ticket_success_delete_customer_contact)
                            )
                        )
                    }
                    is ShareTicketResultIntent.ValidContactResultIntent -> {
                        // Only the validity flag and error text change; the typed text itself is
                        // not kept in this state.
                        currentViewState.copy(
                            shareTicketDataBinding = currentViewState.shareTicketDataBinding.copy(
                                isLoading = false,
                                contactError = resultIntent.packet.textError,
                                isEnableBtnAddContact = resultIntent.packet.isValid
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            shareTicketEffect = ShareTicketEffect.DoNothingEffect
                        )
                    }
                    is ShareTicketResultIntent.AddCustomerContactSuccessResultIntent -> {
                        // Same reload-through-GetContacts step as after a delete, with its own
                        // success text.
                        currentViewState.copy(
                            shareTicketDataBinding = currentViewState.shareTicketDataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = ShareTicketIntent.GetContacts,
                            shareTicketEffect = ShareTicketEffect.ShowToast(
                                getApplication<Application>().getString(R.string.msg_share_ticket_success_add_customer_contact)
                            )
                        )
                    }
                    else -> {
                        // Unlisted content results only switch off the loading flag.
                        currentViewState.copy(
                            shareTicketDataBinding = currentViewState.shareTicketDataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            shareTicketEffect = ShareTicketEffect.DoNothingEffect
                        )
                    }
                }
            }
            is Lce.Error -> {
                // Only a failed contact load closes the screen. An error response and a thrown
                // failure both map to the same generic message.
                when (resultIntent.packet) {
                    is ShareTicketResultIntent.GetContactsErrorResultIntent -> {
                        currentViewState.copy(
                            shareTicketDataBinding = currentViewState.shareTicketDataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            shareTicketEffect = ShareTicketEffect.ShowToastAndExit(
                                getApplication<Application>().getString(R.string.msg_generic_error)
                            )
                        )
                    }
                    is ShareTicketResultIntent.GetContactsFailureResultIntent -> {
                        currentViewState.copy(
                            shareTicketDataBinding = currentViewState.shareTicketDataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            shareTicketEffect = ShareTicketEffect.ShowToastAndExit(
                                getApplication<Application>().getString(R.string.msg_generic_error)
                            )
                        )
                    }
                    else -> {
                        // Errors from adding, sharing or deleting clear the loading flag and show
                        // the generic message, leaving the screen open.
                        currentViewState.copy(
                            shareTicketDataBinding = currentViewState.shareTicketDataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            shareTicketEffect = ShareTicketEffect.ShowToast(
                                getApplication<Application>().getString(R.string.msg_generic_error)
                            )
                        )
                    }
                }
            }
        }
        return currentViewState
    }

    /**
     * Posts the texts, input type and length limit for the configured contact type. Any other
     * contact type posts nothing, so the reducer is not run and no adapter is created.
     */
    private fun initViewEvent() {
        // Both branches read the maximum length from integer resources through the application
        // context.
        when (contactType) {
            ContactType.EMAIL -> {
                resultIntent.value = Lce.Content(
                    ShareTicketResultIntent.InitViewResultIntent(
                        title = getApplication<Application>().getString(R.string.lbl_share_ticket_email_title),
                        contactHint = getApplication<Application>().getString(R.string.lbl_share_ticket_insert_email),
                        addContactLabel = getApplication<Application>().getString(R.string.lbl_share_ticket_add_email),
                        inputType = InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS,
                        maxLength = getApplication<Application>().applicationContext.resources.getInteger(
                            R.integer.int_sign_up_max_length_email
                        )
                    )
                )
            }
            // Phone numbers use a numeric input type; the prefix added in addContact is not part
            // of what is typed.
            ContactType.CELLPHONE -> {
                resultIntent.value = Lce.Content(
                    ShareTicketResultIntent.InitViewResultIntent(
                        title = getApplication<Application>().getString(R.string.lbl_share_ticket_phone_title),
                        contactHint = getApplication<Application>().getString(R.string.lbl_share_ticket_insert_phone),
                        addContactLabel = getApplication<Application>().getString(R.string.lbl_share_ticket_add_phone),
                        inputType = InputType.TYPE_CLASS_NUMBER,
                        maxLength = getApplication<Application>().applicationContext.resources.getInteger(
                            R.integer.int_sign_up_max_length_phone
                        )
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Pushes the loaded list into the adapter. Before InitView has built an adapter this does
     * nothing, and the list is dropped.
     */
    private fun updateContacts(customerContacts: ArrayList<CustomerContact>) {
        currentViewState.adapter?.setDataSet(customerContacts)
    }

    /**
     * Checks the text on every change and posts the result, so the error text and isValid follow
     * each keystroke.
     */
    private fun onContactTextChanged(contact: String) {
        val isValidContact = isValidContact(contact)
        // The error text comes from the same string resource whatever the contact type.
        val textError = if (isValidContact) {
            null
        } else {
            getApplication<Application>().getString(R.string.msg_share_ticket_error_email)
        }
        resultIntent.value = Lce.Content(
            ShareTicketResultIntent.ValidContactResultIntent(
                isValid = isValidContact,
                textError = textError
            )
        )
    }

    /**
     * Only checks for non-whitespace: "  " is invalid and sets an error, while "a" passes. No
     * email or phone format is checked.
     */
    private fun isValidContact(contact: CharSequence): Boolean {
        return contact.isNotBlank()
    }

    /**
     * Loads the saved contacts of the configured type for this loyalty id. Loading is posted
     * first, so the flag is set before the callback can clear it.
     */
    private fun getContacts() {
        resultIntent.value = Lce.Loading<ShareTicketResultIntent>()
        // Passes the same fixed order, rows and page arguments as the other service calls in this
        // class.
        CustomerContactsServiceImpl.INSTANCE.getCustomerContacts(
            order = "",
            rows = 1,
            pageNumber = 1,
            contactType = contactType,
            loyaltyId = loyaltyId,
            listener = object : CustomerContactsService.GetCustomerContactsServiceListener {
                override fun onError(error: ErrorResponse) {
                    resultIntent.value =
                        Lce.Error(ShareTicketResultIntent.GetContactsErrorResultIntent)
                }

                override fun onFailure(t: Throwable) {
                    resultIntent.value =
                        Lce.Error(ShareTicketResultIntent.GetContactsFailureResultIntent)
                }

                // The list in the body's data field goes to the reducer, which forwards it as an
                // UpdateContacts intent.
                override fun onSuccess(response: Response<Message<ArrayList<CustomerContact>>>) {
                    resultIntent.value = Lce.Content(
                        ShareTicketResultIntent.GetContactsSuccessResultIntent(response.body()?.data!!)
                    )
                }
            }
        )
    }

    /**
     * Selection only changes state; nothing is sent to the server until shareTicket runs.
     */
    private fun selectedCustomerContact(customerContact: CustomerContact) {
        resultIntent.value = Lce.Content(
            ShareTicketResultIntent.SelectedCustomerContactResultIntent(customerContact)
        )
    }

    /**
     * Takes no contact, since only one contact is ever selected at a time.
     */
    private fun unSelectedCustomerContact() {
        resultIntent.value =
            Lce.Content(ShareTicketResultIntent.UnselectedCustomerContactResultIntent)
    }

    /**
     * Adds the contact held in the data binding's contact field, which nothing in this class
     * writes. With CELLPHONE, a typed "123" is sent as "+52123"; email text is sent as it is.
     */
    private fun addContact() {
        resultIntent.value = Lce.Loading<ShareTicketResultIntent>()
        // Phone numbers are sent with the country prefix
        val contact = if (contactType == ContactType.CELLPHONE) {
            "+52${currentViewState.shareTicketDataBinding.contact}"
        } else {
            currentViewState.shareTicketDataBinding.contact
        }
        // The request takes a list, but here it always holds exactly one new contact with no id.
        val contacts: ArrayList<CustomerContact> = arrayListOf(
            CustomerContact(
                contactType = contactType,
                contact = contact
            )
        )
        // On success the reducer sets GetContacts, so the list is reloaded. An error response and
        // a thrown failure are posted as distinct error packets, but the reducer treats both the
        // same.
        CustomerContactsServiceImpl.INSTANCE.addCustomerContact(
            order = "",
            rows = 1,
            pageNumber = 1,
            request = AddCustomerContactRequest(loyaltyId = loyaltyId, contacts = contacts),
            listener = object : CustomerContactsService.AddCustomerContactsServiceListener {
                override fun onFailure(t: Throwable) {
                    resultIntent.value =
                        Lce.Error(ShareTicketResultIntent.AddCustomerContactFailureResultIntent)
                }

                override fun onSuccess(response: Response<Message<ArrayList<CustomerContact>>>) {
                    resultIntent.value =
                        Lce.Content(ShareTicketResultIntent.AddCustomerContactSuccessResultIntent)
                }

                override fun onError(error: ErrorResponse) {
                    resultIntent.value =
                        Lce.Error(ShareTicketResultIntent.AddCustomerContactErrorResultIntent)
                }
            }
        )
    }

    /**
     * Requires that a contact has been selected first, because only the selected contact's id is
     * read from the stored state.
     */
    private fun shareTicket() {
        resultIntent.value = Lce.Loading<ShareTicketResultIntent>()
        // Sends just the contact id inside a new CustomerContact; the ticket id comes from the
        // constructor.
        TicketServiceImpl.INSTANCE.shareTicket(
            order = "",
            rows = 1,
            pageNumber = 1,
            ticketId = ticketId,
            request = ShareTicketRequest(
                customerContact = CustomerContact(
                    id = currentViewState.selectedContact!!.id
                )
            ),
            listener = object : TicketService.PostShareTicketServiceListener {
                override fun onSuccess(response: Response<MessageEmpty>) {
                    resultIntent.value =
                        Lce.Content(ShareTicketResultIntent.ShareTicketSuccessResultIntent)
                }

                override fun onFailure(t: Throwable) {
                    resultIntent.value =
                        Lce.Error(ShareTicketResultIntent.ShareTicketFailureResultIntent)
                }

                override fun onError(error: ErrorResponse) {
                    resultIntent.value =
                        Lce.Error(ShareTicketResultIntent.ShareTicketErrorResultIntent)
                }

            }
        )
    }

    /**
     * Takes no action on the server. It routes the contact through the reducer so the delete comes
     * back as an intent, which the observer must send on to delete it.
     */
    private fun requestDeleteCustomerContact(customerContact: CustomerContact) {
        resultIntent.value =
            Lce.Content(ShareTicketResultIntent.RequestDeleteCustomerContactResultIntent(customerContact))
    }

    /**
     * Deletes by id alone: a new CustomerContact carrying just the id is sent with the loyalty id,
     * so other fields of the passed contact are not used.
     */
    private fun deleteCustomerContact(customerContact: CustomerContact) {
        resultIntent.value = Lce.Loading<ShareTicketResultIntent>()
        // Success leads through the reducer to a toast and a GetContacts reload. Errors and
        // failures show a generic message, and the contact stays listed.
        CustomerContactsServiceImpl.INSTANCE.deleteCustomerContact(
            order = "",
            rows = 1,
            pageNumber = 1,
            request = DeleteCustomerContactRequest(
                loyaltyId = loyaltyId,
                customerContact = CustomerContact(
                    id = customerContact.id
                )
            ),
            listener = object : CustomerContactsService.DeleteCustomerContactsServiceListener {
                override fun onFailure(t: Throwable) {
                    resultIntent.value =
                        Lce.Error(ShareTicketResultIntent.DeleteCustomerContactFailureResultIntent)
                }

                override fun onSuccess(response: Response<MessageEmpty>) {
                    resultIntent.value =
                        Lce.Content(ShareTicketResultIntent.DeleteCustomerContactSuccessResultIntent)
                }

                override fun onError(error: ErrorResponse) {
                    resultIntent.value =
                        Lce.Error(ShareTicketResultIntent.DeleteCustomerContactErrorResultIntent)
                }
            }
        )
    }
}
