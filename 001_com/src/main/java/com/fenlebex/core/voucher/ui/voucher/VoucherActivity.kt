/*
 * Shows a single transaction voucher: the transaction id and optional signature bytes arrive as
 * intent extras set by the companion starters, and onCreate hands the id to a VoucherFragment in
 * report mode. When the fragment attaches, the activity registers itself as its
 * VoucherActionsListener, so the fragment's button callbacks land here. Only the print callback
 * does work: after a delay it tells every VoucherFragment to enable text copying, while the other
 * callbacks are empty.
 */
package com.fenlebex.core.voucher.ui.voucher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.fenlebex.core.voucher.R
import com.fenlebex.core.voucher.utils.DeviceType
import com.fenlebex.core.voucher.utils.VoucherButtonsType
import com.fenlebex.core.voucher.utils.VoucherOrigin
import com.fenlebex.core.voucher.utils.VoucherType
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.Transaction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VoucherActivity : Hilt_VoucherActivity(), VoucherActionsListener {

    /**
     * Set in onCreate, and empty when the intent lacks the id extra.
     */
    private lateinit var transactionId: String
    /**
     * Empty array when the intent carries no signature, for example when started through the
     * two-argument starter.
     */
    private lateinit var signatureByteArray: ByteArray

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voucher)
        val toolbarTitle = getString(R.string.lbl_voucher_title_toolbar)
        setToolbarTitle(toolbarTitle)

        // Extra keys come from string resources, so the starters and this reader must use the same
        // resource ids.
        transactionId =
            intent?.getStringExtra(getString(R.string.ARG_TRANSACTION_ID)) ?: ""
        signatureByteArray =
            intent?.getByteArrayExtra(getString(R.string.ARG_SIGNATURE)) ?: ByteArray(0)
        if (savedInstanceState == null) addFragment(
            R.id.container,
            VoucherFragment.newInstance(
                this,
                transactionId,
                VoucherType.SALE,
                VoucherButtonsType.REPORT,
                VoucherOrigin.REPORT,
                DeviceType.SMARTPOST,
                "Jordan"
            )
        )
    }

    /**
     * Runs for every fragment attached here, including ones re-added by the fragment manager, so
     * each VoucherFragment gets this activity as its listener.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        when (fragment) {
            is VoucherFragment -> {
                fragment.setOnVoucherActionsListener(this)
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, transactionId: String) {
            val intent = Intent(context, VoucherActivity::class.java)

            intent.putExtra(
                context.getString(R.string.ARG_TRANSACTION_ID), transactionId
            )

            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, transactionId: String, signatureView: ByteArray) {
            val intent = Intent(context, VoucherActivity::class.java)

            intent.putExtra(
                context.getString(R.string.ARG_TRANSACTION_ID), transactionId
            )
            intent.putExtra(
                context.getString(R.string.ARG_SIGNATURE), signatureView
            )

            context.startActivity(intent)
        }
    }

    override fun onSessionExpiredVoucher() {
        //nothing
    }

    override fun onNewSaleClick() {
        //nothing
    }

    override fun onFinishClick() {
        //nothing
    }

    override fun onPrintVoucherClick(v: View) {
        // After a short wait, let the voucher fragments allow copying text
        CoroutineScope(Dispatchers.IO).launch {
            // Waits 3000 ms off the main thread before enabling copy.
            delay(3000)
            // Fragment access must happen on the main thread, so the scan is posted to
            // Dispatchers.Main.
            CoroutineScope(Dispatchers.Main).launch {
                // Checks all fragments currently in the manager, skipping any that are not a
                // VoucherFragment.
                supportFragmentManager.fragments.forEach {
                    if(it is VoucherFragment){
                        it.enableCopyText()
                    }
                }
            }
        }
    }

    override fun onCancelTransactionClick(v: View, terminalId: String?) {
        //nothing
    }

    override fun onCloseVoucherActivity() {
        //nothing
    }

    override fun onShowHomeActivity() {
        //nothing
    }

    override fun onRequestRefundResult(transaction: Transaction) {
        //nothing
    }

    override fun onRequestRefundError(refundRequest: FinancialTransaction) {
        //nothing
    }

    override fun onOpenOriginalTransaction(
        originalTransactionId: String,
        voucherType: VoucherType,
        voucherOrigin: VoucherOrigin,
        voucherButtonsType: VoucherButtonsType
    ) {
        //nothing
    }


}
