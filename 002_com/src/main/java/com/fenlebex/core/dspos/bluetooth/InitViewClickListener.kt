/*
 * On click, sends the InitView intent to the activity's view model and passes the delay to the
 * base listener.
 */
package com.fenlebex.core.dspos.bluetooth

import android.view.View
import com.fenlebex.commons.utils.DebouncedOnClickListener

class InitViewClickListener(delay: Long, private val activity: BluetoothConfigActivity) : DebouncedOnClickListener(delay) {
    override fun onDebouncedClick(v: View) {
        activity.viewModel.onIntent(BluetoothConfigIntent.InitView)
    }
}
