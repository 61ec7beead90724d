/*
 * Stand-in for the design-support library (com.stella.design.support), which can't be had here:
 * a Fragment with the loading dialog and toast the screens call.
 */
package com.stella.design.support

import android.app.Dialog
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

open class DesignSupportFragment : Fragment() {

    private var loadingDialog: Dialog? = null

    fun showLoadingDialog(show: Boolean) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = AlertDialog.Builder(requireContext())
                    .setView(ProgressBar(requireContext()))
                    .setCancelable(false)
                    .show()
            }
        } else {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    fun showShortToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
