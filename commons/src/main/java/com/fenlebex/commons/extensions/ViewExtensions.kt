package com.fenlebex.commons.extensions

import android.view.View
import com.fenlebex.commons.utils.DebouncedOnClickListener

/** Runs [action] on click, at most once a second. */
fun View.onDebounce(action: () -> Unit) {
    setOnClickListener(object : DebouncedOnClickListener(1000L) {
        override fun onDebouncedClick(v: View) {
            action()
        }
    })
}
