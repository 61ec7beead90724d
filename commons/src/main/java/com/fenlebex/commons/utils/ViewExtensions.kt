/*
 * Small view helpers: short toasts from an activity or fragment, a text colour taken from a colour
 * resource, and hiding the soft keyboard through InputMethodManager.
 */
package com.fenlebex.commons.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Activity.showFenlebexToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Does nothing when the fragment is no longer attached. */
fun Fragment.showFenlebexToast(message: String) {
    // The fragment version delegates to the activity version.
    activity?.showFenlebexToast(message)
}

fun TextView.changeTextColor(@ColorRes color: Int) {
    // The colour resource is resolved with the view's own context.
    setTextColor(ContextCompat.getColor(context, color))
}

/** Hides the soft keyboard opened for [view]. */
fun Activity.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the window token of the given view, with no flags.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
