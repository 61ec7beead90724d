/*
 * A contact row's adapter position and its checkbox's new checked state.
 */
package com.fenlebex.core.voucher.ui.share

data class ItemCustomerContactClick(
    val position: Int,
    val isChecked: Boolean,
)
