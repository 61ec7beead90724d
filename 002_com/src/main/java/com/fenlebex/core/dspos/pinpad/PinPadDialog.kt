/*
 * Shows a PIN entry dialog that cannot be cancelled by the user and displays the amount. Once
 * shown, it reports where every key sits on screen to the listener. When the show listener fires,
 * doStartInputPin measures each button and packs it into bytes with toRectBytes and to2ByteArray.
 * It then hex-encodes the bytes with toHex and passes one concatenated string to the listener.
 * setPin only masks the entered digit count with asterisks, and show and hidden open and dismiss
 * the dialog.
 */
package com.fenlebex.core.dspos.pinpad

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.fenlebex.core.dspos.R
import com.fenlebex.core.dspos.databinding.DialogPinBinding
import java.math.BigDecimal

class PinPadDialog(
    private val activity: Activity,
    private val amount: BigDecimal,
    private val listener: (keyLayout: String) -> Unit
) {
    private val mDialog: Dialog
    private val binding: DialogPinBinding

    // Sends the on-screen bounds of every key, each as key value + rect, hex encoded
    private fun doStartInputPin(binding: DialogPinBinding) {
        // Keys go in the order 1 to 9, then 0, then cancel, delete and confirm, so 13 keys at 20
        // hex characters each give a 260-character string.
        val keyLayout = StringBuilder()
        keyLayout.append(binding.button1.toRectBytes(1).toHex())
        keyLayout.append(binding.button2.toRectBytes(2).toHex())
        keyLayout.append(binding.button3.toRectBytes(3).toHex())
        keyLayout.append(binding.button4.toRectBytes(4).toHex())
        keyLayout.append(binding.button5.toRectBytes(5).toHex())
        keyLayout.append(binding.button6.toRectBytes(6).toHex())
        keyLayout.append(binding.button7.toRectBytes(7).toHex())
        keyLayout.append(binding.button8.toRectBytes(8).toHex())
        keyLayout.append(binding.button9.toRectBytes(9).toHex())
        keyLayout.append(binding.button0.toRectBytes(0).toHex())
        // Control keys use codes 13, 14 and 15 so they stay distinct from the digit codes 0 to 9.
        keyLayout.append(binding.btnCancel.toRectBytes(13).toHex())
        keyLayout.append(binding.btnDeleteNumber.toRectBytes(14).toHex())
        keyLayout.append(binding.btnConfirm.toRectBytes(15).toHex())
        listener(keyLayout.toString())
    }

    /**
     * Returns 10 bytes: key value, left, top, right and bottom, with right and bottom derived from
     * the size; a 100x80 key at (20, 300) gives 20, 300, 120, 380.
     */
    private fun View.toRectBytes(keyValue: Int): ByteArray {
        val imgHotspotCoords = IntArray(2)
        this.getLocationOnScreen(imgHotspotCoords)
        val startX = imgHotspotCoords[0]
        val startY = imgHotspotCoords[1]
        val endX = startX + this.width
        val endY = startY + this.height
        return keyValue.to2ByteArray() + startX.to2ByteArray() + startY.to2ByteArray() + endX.to2ByteArray() + endY.to2ByteArray()
    }

    /**
     * Keeps only the low 16 bits, high byte first, so 300 becomes 01 2C and values above 65535
     * lose their upper bits.
     */
    fun Int.to2ByteArray(): ByteArray {
        return byteArrayOf(
            (this shr 8 and 0xFF).toByte(),
            (this and 0xFF).toByte()
        )
    }

    /**
     * Each byte becomes two uppercase hex digits, so a 10-byte key rectangle becomes 20
     * characters.
     */
    fun ByteArray.toHex(): String {
        return joinToString("") { "%02X".format(it) }
    }

    fun show() {
        mDialog.show()
    }

    fun hidden() {
        mDialog.dismiss()
    }

    fun setPin(num: Int) {
        binding.tvDigitNip.text = "*".repeat(num)
    }

    init {
        mDialog = Dialog(activity, R.style.BaseDialog)
        binding = DialogPinBinding.inflate(activity.layoutInflater, null, false)
        // Uses the default locale's grouping, so 1234.5 shows as "$1,234.50" in an English locale.
        binding.txvAmountToPayWpos.text = String.format("$%,.2f", amount)
        binding.btnClean.visibility = View.INVISIBLE

        mDialog.setContentView(binding.root)
        mDialog.setCancelable(false)
        mDialog.onAttachedToWindow()
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.setOnShowListener {
            if (mDialog.isShowing) {
                doStartInputPin(binding)
            }
        }
    }

}
