/*
 * Runs the ticket-sharing screen: it reads a contact type, a card value and a ticket id from its
 * arguments, builds a view model from them, and binds the layout to that view model and to itself
 * as the click and text listener. Control runs in a loop: the fragment sends InitView, then
 * handles each emitted state. It acts on the state's nextIntent by setting up the list, sending
 * the intent back to the view model, or opening a delete-confirmation sheet. It also acts on the
 * state's effect by showing a toast or closing the activity. onCreate must run before
 * onCreateView, because the binding needs the view model.
 */
package com.fenlebex.core.voucher.ui.share

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.stella.design.support.DesignSupportFragment
import com.fenlebex.core.voucher.R
import com.fenlebex.core.voucher.databinding.FragmentShareTicketBinding
import com.fenlebex.repository.io.ContactType
import com.fenlebex.repository.io.CustomerContact

class ShareTicketFragment : DesignSupportFragment(), ShareTicketViewEvents {

    private lateinit var contactType: ContactType
    private lateinit var loyaltyId: String
    /**
     * Stays -1 only when the fragment has no arguments; Bundle.getLong returns 0 when the key is
     * missing.
     */
    private var ticketId: Long = -1L
    private lateinit var viewModel: ShareTicketViewModel
    private lateinit var viewBinding: FragmentShareTicketBinding
    private lateinit var deleteCustomerContactBottomSheetFragment: DeleteCustomerContactBottomSheetFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The keys are string resources, so newInstance must write them with the same
            // resources; the cast needs a ContactType stored under that key.
            contactType = it.getSerializable(getString(R.string.ARG_CONTACT_TYPE)) as ContactType
            loyaltyId = it.getString(getString(R.string.ARG_CARD_HAS)) ?: ""
            ticketId = it.getLong(getString(R.string.ARG_TICKET_ID))
        }
        // The provider is scoped to this fragment, so the same view model, built from these three
        // values, survives configuration changes.
        viewModel = ViewModelProvider(
            this,
            ShareTicketViewModel.FACTORY(requireActivity().application, contactType, loyaltyId, ticketId)
        )[ShareTicketViewModel::class.java]
        // One sheet instance is reused for every delete request.
        deleteCustomerContactBottomSheetFragment = DeleteCustomerContactBottomSheetFragment.newInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lifecycle owner lets LiveData bindings in the layout refresh, and viewEvents routes
        // layout clicks and text changes to the overrides below.
        viewBinding = FragmentShareTicketBinding.inflate(layoutInflater, container, false).also {
            it.lifecycleOwner = this
            it.viewModel = viewModel
            it.viewEvents = this
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewState.observe(viewLifecycleOwner) {
            showLoadingDialog(it.shareTicketDataBinding.isLoading)

            // The view model names the next step; GetContacts and UpdateContacts go back to it
            // unchanged, so its sequence continues through this observer.
            when {
                it.nextIntent is ShareTicketIntent.InitRecyclerView -> {
                    initRecyclerView()
                }
                it.nextIntent is ShareTicketIntent.GetContacts -> {
                    viewModel.onEvent(it.nextIntent)
                }
                it.nextIntent is ShareTicketIntent.UpdateContacts -> {
                    viewModel.onEvent(it.nextIntent)
                }
                it.nextIntent is ShareTicketIntent.DeleteCustomerContact -> {
                    deleteCustomerContact(it.nextIntent.customerContact)
                }
            }

            // DoNothingEffect falls through to the empty branch.
            when(val effect = it.shareTicketEffect) {
                is ShareTicketEffect.ShowToastAndExit -> showToastAndExit(effect.toastMessage)
                is ShareTicketEffect.ShowToast -> showShortToast(effect.toastMessage)
                else -> {}
            }
        }

        // Sent after the observer is registered, so the state produced in reply is handled.
        viewModel.onEvent(ShareTicketIntent.InitView)
    }

    private fun initRecyclerView() {
        viewBinding.rvShareTicketContacts.layoutManager = LinearLayoutManager(requireContext())
        // The adapter lives in the current state, so the list shows whatever contacts the view
        // model later places in it; contacts are requested only after the adapter is attached.
        viewBinding.rvShareTicketContacts.adapter = viewModel.viewState.value!!.adapter
        viewModel.onEvent(ShareTicketIntent.GetContacts)
    }

    private fun showToastAndExit(toastMessage: String) {
        showShortToast(toastMessage)
        // Closes the whole hosting activity, not only this fragment.
        activity?.finish()
    }

    private fun deleteCustomerContact(customerContact: CustomerContact) {
        val fragmentManager = activity?.supportFragmentManager!!
        deleteCustomerContactBottomSheetFragment.show(fragmentManager, null, contactType, customerContact)
        // The listener is replaced on every call, so it always acts on the contact passed in most
        // recently.
        deleteCustomerContactBottomSheetFragment.setRequestDeleteCustomerContactBottomSheetListener(object : RequestDeleteCustomerContactBottomSheetListener {
            override fun onDeleteContact() {
                deleteCustomerContactBottomSheetFragment.dismiss()
                // The sheet closes first, then the view model is asked to delete; cancelling only
                // closes the sheet.
                viewModel.onEvent(ShareTicketIntent.DeleteCustomerContact(customerContact))
            }

            override fun onCancelDeleteContact() {
                deleteCustomerContactBottomSheetFragment.dismiss()
            }
        })
    }

    override fun onAddContactClick(v: View) {
        viewModel.onEvent(ShareTicketIntent.AddContact)
    }

    override fun onShareTicketClick(v: View) {
        viewModel.onEvent(ShareTicketIntent.ShareTicket)
    }

    override fun onContactTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only the full text is forwarded; the change positions are ignored.
        viewModel.onEvent(ShareTicketIntent.OnContactChanged(s.toString()))
    }

    companion object {
        @JvmStatic
        fun newInstance(
            context: Context,
            contactType: ContactType,
            loyaltyId: String,
            ticketId: Long
        ) =
            ShareTicketFragment().apply {
                // The loyaltyId goes under the ARG_CARD_HAS key, which onCreate reads back.
                arguments = Bundle().apply {
                    putSerializable(context.getString(R.string.ARG_CONTACT_TYPE), contactType)
                    putString(context.getString(R.string.ARG_CARD_HAS), loyaltyId)
                    putLong(context.getString(R.string.ARG_TICKET_ID), ticketId)
                }
            }
    }
}
