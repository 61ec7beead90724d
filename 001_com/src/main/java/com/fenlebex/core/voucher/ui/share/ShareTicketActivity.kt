/*
 * Hosts the ticket-sharing screen. The companion's startActivity packs a contact type, loyalty id
 * and ticket id into intent extras keyed by string resources. onCreate reads them back under the
 * same keys and hands them to a ShareTicketFragment placed in R.id.container.
 */
package com.fenlebex.core.voucher.ui.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.stella.design.support.DesignSupportActivity
import com.fenlebex.core.voucher.R
import com.fenlebex.repository.io.ContactType

class ShareTicketActivity : DesignSupportActivity() {

	private lateinit var contactType: ContactType
	private lateinit var loyaltyId: String
	private var ticketId: Long = -1

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_share_ticket)
		supportActionBar?.setTitle(getString(R.string.lbl_share_ticket_title_toolbar))

		contactType = intent.getSerializableExtra(getString(R.string.ARG_CONTACT_TYPE)) as ContactType
		// A missing loyalty id extra becomes an empty string, so the fragment always receives a
		// non-null value.
		loyaltyId = intent.getStringExtra(getString(R.string.ARG_CARD_HAS)) ?: ""
		// -1 is returned when the ticket id extra was never supplied.
		ticketId = intent.getLongExtra(getString(R.string.ARG_TICKET_ID), -1)

		if (savedInstanceState == null) addFragment(
			R.id.container, ShareTicketFragment.newInstance(
				this,
				contactType,
				loyaltyId,
				ticketId
			)
		)
	}

	companion object {

		/**
		 * Abrir pantalla de compartir ticket
		 *
		 * @param context contexto
		 * @param contactType tipo de contacto
		 * @param loyaltyId identificador de cuenta
		 * @param ticketId identificador de transaccion
		 */
		@JvmStatic
		fun startActivity(context: Context, contactType: ContactType, loyaltyId: String, ticketId: Long) =
			Intent(context, ShareTicketActivity::class.java).apply {
				// These keys must match the ones read in onCreate, so both sides resolve the same
				// resource strings through a context.
				putExtra(context.getString(R.string.ARG_CONTACT_TYPE), contactType)
				putExtra(context.getString(R.string.ARG_CARD_HAS), loyaltyId)
				putExtra(context.getString(R.string.ARG_TICKET_ID), ticketId)
			}.run(context::startActivity)
	}
}
