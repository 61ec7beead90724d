package com.fenlebex.core.dspos.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.fenlebex.commons.utils.DebouncedOnClickListener

/**
 * Click listener that ignores further taps for actionDebounceTime seconds after one is handled.
 */
fun View.onDebounce(actionDebounceTime: Int = 1, action: () -> Unit) {
    setOnClickListener(object : DebouncedOnClickListener(actionDebounceTime * 1000L) {
        override fun onDebouncedClick(v: View) {
            action()
        }
    })
}

/**
 * The window draws behind the status and navigation bars; the screen pads its own views.
 */
fun Activity.setupEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}

/**
 * Edge to edge with the toolbar padded below the status bar, bottomInsetViews (floating views)
 * lifted above the navigation bar by their margin and otherInsetViews padded at the bottom.
 */
fun setupEdgeToEdge(
    activity: Activity,
    toolbar: View,
    bottomInsetViews: List<View>,
    otherInsetViews: List<View>
) {
    activity.setupEdgeToEdge()
    val toolbarTop = toolbar.paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(view.paddingLeft, toolbarTop + bars.top, view.paddingRight, view.paddingBottom)
        insets
    }
    bottomInsetViews.forEach { view ->
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return@forEach
        val margin = params.bottomMargin
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            (v.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = margin + bars.bottom
            v.requestLayout()
            insets
        }
    }
    otherInsetViews.forEach { view ->
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom + bars.bottom)
            insets
        }
    }
    (listOf(toolbar) + bottomInsetViews + otherInsetViews).forEach { ViewCompat.requestApplyInsets(it) }
}

/**
 * The purple toolbar shows through the transparent status bar, so the bar icons are drawn light.
 */
fun setupPurpleStatusBar(activity: Activity, toolbar: View) {
    activity.window.statusBarColor = Color.TRANSPARENT
    WindowInsetsControllerCompat(activity.window, toolbar).isAppearanceLightStatusBars = false
}
