/*
 * Builds the app's snackbars: build returns a Builder holding the anchor view and context.
 * setTitle sets the text, and create returns a long-duration Snackbar with the colorPrimary
 * background and colorWhite text.
 */
package com.fenlebex.commons.utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import com.fenlebex.commons.R
import com.google.android.material.snackbar.Snackbar

/**
 * The app's snackbar: a message in the brand colours under the given view.
 */
object SnackBarFenlebex {

    fun build(view: View, context: Context): Builder = Builder(view, context)

    class Builder(private val view: View, private val context: Context) {

        // Stays empty when setTitle is not called.
        private var title: CharSequence = ""

        fun setTitle(title: SpannableStringBuilder): Builder {
            this.title = title
            return this
        }

        // Only builds the snackbar; the caller must call show() on it.
        fun create(): Snackbar =
            Snackbar.make(view, title, Snackbar.LENGTH_LONG)
                .setBackgroundTint(ContextCompat.getColor(context, R.color.colorPrimary))
                .setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
    }
}
