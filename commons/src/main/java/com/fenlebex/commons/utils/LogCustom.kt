package com.fenlebex.commons.utils

import android.util.Log

/**
 * The app's error log. Every line goes out at error level under one tag, so a single filter
 * shows the whole flow.
 */
object LogCustom {

    private const val TAG = "FenlebexLog"

    fun e(message: String) {
        Log.e(TAG, message)
    }

    /** Logs both texts on one line, under the shared tag. */
    fun e(message: String, tag: String) {
        Log.e(TAG, "$message $tag")
    }

    /** Marks the start of a step with a separator line and its name. */
    fun lineBreak(text: String) {
        Log.e(TAG, "----------------------------------------")
        Log.e(TAG, text)
    }
}
