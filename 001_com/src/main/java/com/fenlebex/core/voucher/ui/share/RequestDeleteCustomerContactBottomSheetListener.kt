/*
 * Receives the delete sheet's outcome: confirmed deletion or cancellation.
 */
package com.fenlebex.core.voucher.ui.share

interface RequestDeleteCustomerContactBottomSheetListener {

    fun onDeleteContact()

    fun onCancelDeleteContact()
}
