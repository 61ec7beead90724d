/*
 * On a click delivered through the debounced base listener, stops the trade on the fragment first,
 * then reports OnClickCancel to its view model.
 */
package com.fenlebex.core.dspos.transaction

import android.view.View
import com.fenlebex.commons.utils.DebouncedOnClickListener

internal class CancelClickListener(
    private val fragment: CardTransactionFragment,
    interval: Long,
) : DebouncedOnClickListener(interval) {
    override fun onDebouncedClick(it: View) {
        fragment.cancelTradeTrx()
        fragment.viewmodel.onIntent(CardTransactionIntent.OnClickCancel)
    }
}
