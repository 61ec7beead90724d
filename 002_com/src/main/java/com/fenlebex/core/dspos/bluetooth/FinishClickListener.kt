/*
 * Closes the bluetooth configuration activity on click and passes the delay to the base listener.
 */
package com.fenlebex.core.dspos.bluetooth

import android.view.View
import com.fenlebex.commons.utils.DebouncedOnClickListener

class FinishClickListener(delay: Long, private val activity: BluetoothConfigActivity): DebouncedOnClickListener(delay) {
    override fun onDebouncedClick(v: View) {
        activity.finish()
    }
}
