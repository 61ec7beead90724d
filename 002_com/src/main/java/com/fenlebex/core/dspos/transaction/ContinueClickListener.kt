/*
 * On a click delivered through the debounced base listener, sends BtnContinue to the fragment's
 * view model.
 */
package com.fenlebex.core.dspos.transaction

import android.view.View
import com.fenlebex.commons.utils.DebouncedOnClickListener

internal class ContinueClickListener(
    private val fragment: CardTransactionFragment,
    interval: Long,
) : DebouncedOnClickListener(interval) {
    override fun onDebouncedClick(it: View) {
        fragment.viewmodel.onIntent(CardTransactionIntent.BtnContinue)
    }
}
