/*
 * No-argument function that returns the fragment it was built with on every call.
 */
package com.fenlebex.core.voucher.ui.voucher

import androidx.fragment.app.Fragment

class ViewModelOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
