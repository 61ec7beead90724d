/*
 * Function object that returns the fragment it was built with, unchanged.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

import androidx.fragment.app.Fragment

internal class ConnectReaderFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
