/*
 * Prepares PIN entry. It switches the view to the NIP status, may show a toast with the remaining
 * tries, then opens a PinPadDialog for the total including tip. The fragment's isFirstPinAttempt
 * flag decides whether the toast appears: the first offline request only clears the flag, and each
 * later one shows the toast.
 */
package com.fenlebex.core.dspos.transaction

import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.fenlebex.commons.utils.LogCustom
import com.fenlebex.core.dspos.R
import com.fenlebex.core.dspos.pinpad.PinPadDialog

internal fun CardTransactionFragment.handlePinRequest() {
    viewmodel.onIntent(CardTransactionIntent.SetStatusView(TransactionStatusView.NIP))
    val isOnlinePin = pos.isOnlinePin
    LogCustom.e("isOnlinePin \n data= $isOnlinePin")

    // Online PIN skips the toast and leaves isFirstPinAttempt as it is.
    if (!isOnlinePin) {
        Log.e("Flow", "Intentos rESTANTES NIP ${pos.cvmPinTryLimit}")
        if (!isFirstPinAttempt) {
            val view: View = LayoutInflater.from(activity).inflate(R.layout.d60_toast, null)
            val toast = Toast(activity).apply {
                duration = Toast.LENGTH_LONG
                setGravity(Gravity.BOTTOM, 0, 16)
            }
            toast.view = view
            view.findViewById<TextView>(R.id.txvErrorNip).text =
                "Error de NIP, ${pos.cvmPinTryLimit} intentos restantes"
            toast.show()
        } else {
            isFirstPinAttempt = false
        }
    }

    val activity = requireActivity()
    // The dialog is kept in pinPadDialog, and its key layout callback forwards each layout to the
    // reader through pinMapSync.
    pinPadDialog = PinPadDialog(
        activity,
        transactionData.totalWithTip()
    ) { keyLayout -> pos.pinMapSync(keyLayout, 20) }.also { it.show() }
}
