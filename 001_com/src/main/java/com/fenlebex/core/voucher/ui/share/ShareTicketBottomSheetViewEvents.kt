/*
 * Callbacks the bottom sheet layout calls when email or SMS is tapped.
 */
package com.fenlebex.core.voucher.ui.share

import android.view.View

interface ShareTicketBottomSheetViewEvents {

	fun onEmailClick(v: View)

	fun onSmsClick(v: View)

}
