package com.fenlebex.commons.ui.popups

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A message the user must acknowledge: it can only be closed with its OK button, which then
 * runs [okClickListener].
 */
class FenlebexAlert(
    private val context: Context,
    private val message: String,
    private val okClickListener: () -> Unit
) {

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Aceptar") { dialog, _ ->
                dialog.dismiss()
                okClickListener()
            }
            .show()
    }
}
