/*
 * Callbacks the share-ticket view forwards; onContactTextChanged matches
 * TextWatcher.onTextChanged's parameter list.
 */
package com.fenlebex.core.voucher.ui.share

import android.view.View

interface ShareTicketViewEvents {
    fun onAddContactClick(v: View)
    fun onShareTicketClick(v: View)
    fun onContactTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
}
