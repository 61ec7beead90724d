/*
 * Click callbacks for the share-ticket screen, each taking the clicked View; onContactTextChanged
 * has the TextWatcher onTextChanged parameter list.
 */
package com.fenlebex.core.voucher.ui.share.new_view

import android.view.View

interface ShareTicketEvents {
    fun registerContact(v: View)
    fun selectedEmail(v: View)
    fun selectedCellphone(v: View)
    fun shareTicket(v: View)
    fun continueCloseBottomsheet(v: View)
    fun onContactTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
}
