/*
 * Bottom sheet that asks the user to confirm deleting a customer contact. The caller creates it
 * with newInstance and sets the listener with setRequestDeleteCustomerContactBottomSheetListener.
 * It then calls show, passing the contact type and the contact that the title needs. onViewCreated builds the
 * title from those values. The layout's OK and cancel buttons reach onOkClick and onCancelClick
 * through viewEvents, and these forward the choice to the listener.
 */
package com.fenlebex.core.voucher.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenlebex.core.voucher.R
import com.fenlebex.core.voucher.databinding.FragmentDeleteCustomerContactBottomSheetBinding
import com.fenlebex.repository.io.ContactType
import com.fenlebex.repository.io.CustomerContact

class DeleteCustomerContactBottomSheetFragment : BottomSheetDialogFragment(),
    DeleteCustomerContactBottomSheetViewEvents {

    companion object {
        @JvmStatic
        fun newInstance(): DeleteCustomerContactBottomSheetFragment {
            return DeleteCustomerContactBottomSheetFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    private lateinit var viewBinding: FragmentDeleteCustomerContactBottomSheetBinding
    /**
     * Must be set before either button is pressed; a click with no listener set throws because the
     * property is lateinit.
     */
    private lateinit var requestDeleteCustomerContactBottomSheetListener: RequestDeleteCustomerContactBottomSheetListener
    private lateinit var contactType: ContactType
    private lateinit var customerContact: CustomerContact

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a turn of the device), the sheet has lost the contact and the
        // listener that show and its caller gave it, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentDeleteCustomerContactBottomSheetBinding
            .inflate(layoutInflater, container, false).apply {
                // Gives the layout's bindings this fragment's lifecycle, and lets the layout route
                // button clicks to the methods below.
                lifecycleOwner = this@DeleteCustomerContactBottomSheetFragment
                viewEvents = this@DeleteCustomerContactBottomSheetFragment
            }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The when covers every ContactType, so adding a type will not compile until a word is
        // chosen for it here.
        val contactT = when(contactType) {
            ContactType.EMAIL -> "correo"
            ContactType.CELLPHONE -> "número"
        }
        // The resource is formatted with the type word first and the contact text second.
        viewBinding.tvLblShareTicketDeleteContactTitle.text =
            getString(R.string.lbl_share_ticket_delete_customer_contact_title)
                .format(contactT, customerContact.contact)
    }

    override fun onOkClick(v: View) {
        requestDeleteCustomerContactBottomSheetListener.onDeleteContact()
    }

    override fun onCancelClick(v: View) {
        requestDeleteCustomerContactBottomSheetListener.onCancelDeleteContact()
    }

    fun setRequestDeleteCustomerContactBottomSheetListener(listener: RequestDeleteCustomerContactBottomSheetListener) {
        this.requestDeleteCustomerContactBottomSheetListener = listener
    }

    fun show(
        manager: FragmentManager,
        tag: String?,
        contactType: ContactType,
        customerContact: CustomerContact
    ) {
        // DialogFragment.show only commits the transaction, and the view is created later. So the
        // two fields are set before onViewCreated reads them.
        super.show(manager, tag)
        this.contactType = contactType
        this.customerContact = customerContact
    }
}
