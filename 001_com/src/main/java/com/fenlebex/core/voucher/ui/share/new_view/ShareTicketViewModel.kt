/*
 * Drives the ticket-sharing screen as a one-way loop: onIntent turns each user intent into an
 * Lce-wrapped result pushed into resultIntent, and the mapping set up in init reduces every result
 * against currentViewState into a new ShareTicketViewState exposed as viewState. The reducer both
 * replaces currentViewState and returns it, so the stored state and the last emitted state are the
 * same object. onClickShareTicket reads that stored state, so its decision depends on earlier
 * results having already been reduced.
 */
package com.fenlebex.core.voucher.ui.share.new_view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import com.fenlebex.core.voucher.mvi.Lce
import com.fenlebex.repository.io.ContactType
import com.fenlebex.repository.io.CustomerContact

internal class ShareTicketViewModel : ViewModel() {

    /**
     * Input stream of results; writes use setValue, so they must happen on the main thread, and
     * each one reaches the reducer only through viewState's mapping.
     */
    private val resultIntent = MutableLiveData<Lce<ShareTicketResultIntent>>()

    val viewState: LiveData<ShareTicketViewState>

    /**
     * Accumulated state that every reducer branch copies from, so fields a branch does not name
     * carry over; for example, contactSelected survives an OnContactTextChanged result.
     */
    private var currentViewState = ShareTicketViewState()

    init {
        // Transformations.map observes resultIntent only while viewState has an active observer,
        // so currentViewState advances only while the screen observes it; results written while
        // inactive collapse to the latest one.
        viewState = resultIntent.map { resultIntent ->
            resultIntent(resultIntent)
        }
    }

    /**
     * Maps one result onto a copy of currentViewState, stores it and returns it. Every branch
     * resets nextIntent to NoIntent. Content branches also replace effect, while Loading, Error
     * and the fallback leave the previous effect in place, so a share effect stays in the state
     * until the next Content result.
     */
    private fun resultIntent(resultIntent: Lce<ShareTicketResultIntent>): ShareTicketViewState {
        when (resultIntent) {
            // Loading only raises isLoading, passed as the first copy parameter, and keeps the
            // selection and the contacts.
            is Lce.Loading -> {
                currentViewState = currentViewState.copy(
                    dataBinding = currentViewState.dataBinding.copy(true),
                    nextIntent = ShareTicketIntent.NoIntent
                )
            }
            is Lce.Content -> {
                when (val result = resultIntent.packet) {
                    is ShareTicketResultIntent.InitViewResultIntent -> {
                        // Seeds the last-used email and phone contacts from InitView and keeps any
                        // existing selection; either contact may be null.
                        currentViewState = currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                false,
                                currentViewState.dataBinding.contactSelected,
                                result.emailLast,
                                result.phoneLast
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            effect = ShareTicketEffect.DoNothingEffect
                        )
                    }
                    is ShareTicketResultIntent.OnContactTextChanged -> {
                        // Keeps the selection and both registered contacts, and records the typed
                        // text in the positional field after phoneContact.
                        currentViewState = currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                false,
                                currentViewState.dataBinding.contactSelected,
                                currentViewState.dataBinding.emailContact,
                                currentViewState.dataBinding.phoneContact,
                                result.contact
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            effect = ShareTicketEffect.DoNothingEffect
                        )
                    }
                    is ShareTicketResultIntent.OnClickPhoneResultIntent -> {
                        // The three click branches only switch contactSelected. Stored contacts
                        // and typed text are kept, so switching between options does not lose
                        // them.
                        currentViewState = currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                contactSelected = ContactSelected.PHONE
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            effect = ShareTicketEffect.DoNothingEffect
                        )
                    }
                    is ShareTicketResultIntent.OnClickEmailResultIntent -> {
                        currentViewState = currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                false,
                                contactSelected = ContactSelected.EMAIL
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            effect = ShareTicketEffect.DoNothingEffect
                        )
                    }
                    is ShareTicketResultIntent.OnClickNewContactResultIntent -> {
                        currentViewState = currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                false,
                                contactSelected = ContactSelected.NEW_CONTACT
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            effect = ShareTicketEffect.DoNothingEffect
                        )
                    }
                    is ShareTicketResultIntent.OnSelectRegisteredContact -> {
                        // Example: a contact whose contactType is CELLPHONE selects PHONE and
                        // replaces phoneContact while emailContact stays. Any other type selects
                        // EMAIL and replaces emailContact.
                        val contact = result.contact
                        val contactSelected =
                            if (contact.contactType == ContactType.CELLPHONE) ContactSelected.PHONE
                            else ContactSelected.EMAIL
                        currentViewState = currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                contactSelected = contactSelected,
                                emailContact = if (contactSelected == ContactSelected.EMAIL) contact else currentViewState.dataBinding.emailContact,
                                phoneContact = if (contactSelected == ContactSelected.PHONE) contact else currentViewState.dataBinding.phoneContact
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            effect = ShareTicketEffect.DoNothingEffect
                        )
                    }
                    is ShareTicketResultIntent.NotSelectOption -> {
                        // Reached when onClickShareTicket finds nothing selected; it surfaces
                        // NotSelectOptionEffect without touching the selection.
                        currentViewState = currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            effect = ShareTicketEffect.NotSelectOptionEffect
                        )
                    }
                    is ShareTicketResultIntent.ShareResultIntent -> {
                        // Builds the share effect from the current selection. EMAIL or PHONE sends
                        // the stored contact's id, falling back to 0 when that contact is null.
                        // NEW_CONTACT lets contactSelected derive both the contact value and its
                        // type from the field read at the getNewContact call.
                        val effect: ShareTicketEffect
                        when (currentViewState.dataBinding.contactSelected) {
                            // onClickShareTicket already routes NONE to NotSelectOption, so both
                            // paths yield the same effect.
                            ContactSelected.NONE -> {
                                effect = ShareTicketEffect.NotSelectOptionEffect
                            }
                            ContactSelected.EMAIL -> {
                                effect =
                                    ShareTicketEffect.ShareByRegisteredContact(currentViewState.dataBinding.emailContact?.id ?: 0)
                            }
                            ContactSelected.PHONE -> {
                                effect =
                                    ShareTicketEffect.ShareByRegisteredContact(currentViewState.dataBinding.phoneContact?.id ?: 0)
                            }
                            ContactSelected.NEW_CONTACT -> {
                                effect = ShareTicketEffect.ShareByNewContact(
                                    newContact = currentViewState.dataBinding.contactSelected.getNewContact(currentViewState.dataBinding.emailNewContact),
                                    contactType = currentViewState.dataBinding.contactSelected.getNewContactType(currentViewState.dataBinding.emailNewContact)
                                )

                            }
                        }

                        currentViewState = currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            effect = effect
                        )
                    }
                    else -> {
                        // Fallback for result types not listed above: it clears loading and resets
                        // the effect to DoNothingEffect.
                        currentViewState =currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = ShareTicketIntent.NoIntent,
                            effect = ShareTicketEffect.DoNothingEffect
                        )
                    }
                }
            }
            is Lce.Error -> {
                val packet = resultIntent.packet
                currentViewState = currentViewState.copy(
                    dataBinding = currentViewState.dataBinding.copy(
                        isLoading = false
                    ),
                    nextIntent = ShareTicketIntent.NoIntent
                )
            }
            else -> {
                // Any other Lce state is handled like Error: loading is cleared and the previous
                // effect is kept.
                currentViewState = currentViewState.copy(
                    dataBinding = currentViewState.dataBinding.copy(
                        isLoading = false
                    ),
                    nextIntent = ShareTicketIntent.NoIntent
                )
            }
        }
        return currentViewState
    }


    /** User intents **/
    fun onIntent(intent: ShareTicketIntent) {
        // Maps each intent to one private emitter. NoIntent and any unlisted intent are ignored
        // and never reach the reducer.
        when (intent) {
            is ShareTicketIntent.InitView -> initViewEvent(intent.emailLast, intent.phoneLast)
            ShareTicketIntent.OnClickPhone -> onClickPhone()
            ShareTicketIntent.OnClickEmail -> onClickEmail()
            ShareTicketIntent.OnClickNewContact -> onClickNewContact()
            ShareTicketIntent.OnClickShareTicket -> onClickShareTicket()
            is ShareTicketIntent.OnContactTextChanged -> onContactTextChanged(intent.contact)
            is ShareTicketIntent.SelectRegisteredContact -> onSelectRegisteredContact(intent.contact)
            else -> {}
        }
    }

    private fun initViewEvent(emailLast: CustomerContact?, phoneLast: CustomerContact?) {
        // Wrapping the result in Lce.Content routes it to the Content branch of the reducer.
        resultIntent.value = Lce.Content(ShareTicketResultIntent.InitViewResultIntent(emailLast, phoneLast))
    }

    private fun onContactTextChanged(contact: String) {
        resultIntent.value = Lce.Content(ShareTicketResultIntent.OnContactTextChanged(contact))
    }

    private fun onClickPhone() {
        resultIntent.value = Lce.Content(ShareTicketResultIntent.OnClickPhoneResultIntent)
    }

    private fun onClickEmail() {
        resultIntent.value = Lce.Content(ShareTicketResultIntent.OnClickEmailResultIntent)
    }

    private fun onClickNewContact() {
        resultIntent.value = Lce.Content(ShareTicketResultIntent.OnClickNewContactResultIntent)
    }

    private fun onClickShareTicket() {
        // Checks the stored selection before emitting. With NONE it short-circuits to
        // NotSelectOption; otherwise it emits ShareResultIntent and leaves building the effect to
        // the reducer.
        if(currentViewState.dataBinding.contactSelected == ContactSelected.NONE) {
            resultIntent.value = Lce.Content(ShareTicketResultIntent.NotSelectOption)
            return
        }
        resultIntent.value = Lce.Content(ShareTicketResultIntent.ShareResultIntent)
    }

    private fun onSelectRegisteredContact(contact: CustomerContact) {
        resultIntent.value = Lce.Content(ShareTicketResultIntent.OnSelectRegisteredContact(contact))
    }

}
