/*
 * UI state for the share-ticket screen: loading flag, contact input and its error, validity,
 * button enablement, labels, and the input type and length of the contact field. Only contact is
 * mutable, and every field has a default.
 */
package com.fenlebex.core.voucher.ui.share

import android.text.InputType

data class ShareTicketDataBinding(
	val isLoading: Boolean = false,
	var contact: String = "",
	val contactError: String? = null,
	val isValidContact: Boolean = false,
	val isEnableBtnAddContact: Boolean = false,
	val isEnableBtnSendTicket: Boolean = false,
	val title: String = "",
	val contactHint: String = "",
	val addContactLabel: String = "",
	val inputType: Int = InputType.TYPE_CLASS_TEXT,
	val maxLength: Int = 1,
	val confirmDeleteTitel: String = ""
)
