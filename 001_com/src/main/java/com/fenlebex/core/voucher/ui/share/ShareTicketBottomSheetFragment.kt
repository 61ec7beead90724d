/*
 * Bottom sheet where the user picks how to share a ticket. newInstance stores the loyalty id and
 * ticket id in the arguments, and onCreate reads them back. The inflated binding sends email and
 * SMS taps to this fragment through ShareTicketBottomSheetViewEvents. Each tap dismisses the sheet
 * and opens ShareTicketActivity with the matching ContactType and the same two ids.
 */
package com.fenlebex.core.voucher.ui.share

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenlebex.core.voucher.R
import com.fenlebex.core.voucher.databinding.FragmentShareTicketBottomSheetBinding
import com.fenlebex.repository.io.ContactType

class ShareTicketBottomSheetFragment : BottomSheetDialogFragment(),
										ShareTicketBottomSheetViewEvents {

	private lateinit var loyaltyId: String
	private var ticketId: Long = -1L


	private lateinit var viewBinding: FragmentShareTicketBottomSheetBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val args = arguments
		if (args != null) {
			// The keys are the same resource strings newInstance wrote, so the stored values come
			// back unchanged.
			loyaltyId = args.getString(getString(R.string.ARG_CARD_HAS)) ?: ""
			ticketId = args.getLong(getString(R.string.ARG_TICKET_ID))
		}
        }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		viewBinding = FragmentShareTicketBottomSheetBinding.inflate(layoutInflater, container, false).apply {
			// Setting the lifecycle owner lets the layout's bindings observe lifecycle-aware data,
			// and viewEvents is the object its click handlers call.
			lifecycleOwner = this@ShareTicketBottomSheetFragment
			viewEvents = this@ShareTicketBottomSheetFragment
		}

		return viewBinding.root
	}

	override fun onEmailClick(v: View) {
		dismiss()

		// context is null once the fragment is detached, in which case no screen is opened.
		context?.run {
			ShareTicketActivity.startActivity(
				this,
				ContactType.EMAIL,
				loyaltyId,
				ticketId
			)
		}
	}

	override fun onSmsClick(v: View) {
		dismiss()
		// The SMS option shares through ContactType.CELLPHONE.
		context?.run {
			ShareTicketActivity.startActivity(
				this,
				ContactType.CELLPHONE,
				loyaltyId,
				ticketId
			)
		}
	}

	companion object {

		@JvmStatic
		fun newInstance(context: Context, loyaltyId: String, ticketId: Long) =
			ShareTicketBottomSheetFragment().apply {
				arguments = Bundle().apply {
					putString(context.getString(R.string.ARG_CARD_HAS), loyaltyId)
					putLong(context.getString(R.string.ARG_TICKET_ID), ticketId)
				}
			}
	}
}
