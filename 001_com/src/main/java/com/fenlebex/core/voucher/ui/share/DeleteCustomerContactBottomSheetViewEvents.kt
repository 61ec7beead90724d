/*
 * Confirm and cancel click handlers bound through the delete sheet's layout.
 */
package com.fenlebex.core.voucher.ui.share

import android.view.View

interface DeleteCustomerContactBottomSheetViewEvents {

    fun onOkClick(v: View)

    fun onCancelClick(v: View)
}
