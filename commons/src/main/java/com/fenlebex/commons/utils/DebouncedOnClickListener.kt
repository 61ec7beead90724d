package com.fenlebex.commons.utils

import android.os.SystemClock
import android.view.View

/**
 * Click listener that lets one click through and ignores further clicks on the same view until
 * [interval] milliseconds have passed.
 */
abstract class DebouncedOnClickListener(private val interval: Long) : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onDebouncedClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        onDebouncedClick(v)
    }
}
