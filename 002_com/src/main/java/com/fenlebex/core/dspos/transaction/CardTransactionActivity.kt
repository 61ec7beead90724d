/*
 * Hosts the card transaction screen: the companion's launchers pack the transaction data, the
 * device data, an entry mode and, for some callers, an integrator type into intent extras, and
 * onCreate hands those extras unchanged to CardTransactionFragment.newInstance. Four launchers
 * start the activity for a result under request code 200, while startActivityForContracts only
 * builds the same intent for a caller that starts it itself. The fragment is added once per fresh
 * creation, and back presses are swallowed, so system back cannot leave the screen.
 */
package com.fenlebex.core.dspos.transaction

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.fenlebex.core.dspos.R
import com.fenlebex.core.dspos.domain.transaction.EntryMode
import com.fenlebex.core.dspos.domain.transaction.TransactionData
import com.fenlebex.core.dspos.domain.transaction.TransactionDeviceData
import com.fenlebex.core.dspos.utils.setupEdgeToEdge
import com.fenlebex.repository.io.IntegratorType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Suppress("unused")
class CardTransactionActivity : Hilt_CardTransactionActivity() {

    /**
     * Extra keys shared between the launchers and whatever reads intent.extras in the fragment; a
     * launcher that does not set ARG_INTEGRATOR_TYPE leaves that key absent rather than writing a
     * default value.
     */
    companion object {
        const val ARG_TRANSACTION_DATA = "arg.transaction.data"
        const val ARG_TRANSACTION_DEVICE = "arg.transaction.device"
        const val ARG_INTEGRATOR_TYPE = "arg.integrator.type"
        const val ARG_ENTRY_MODE = "arg.transaction.entry.mode"
        const val ARG_TERMINAL_TRANS_TYPE = "arg.transaction.terminal.trans.type"

        /**
         * Result codes whose values differ from Activity.RESULT_OK (-1) and RESULT_CANCELED (0),
         * so they cannot be confused with the standard ones.
         */
        const val RESULT_OK_VOUCHER = 1000
        const val RESULT_OK_REPORT = 999
        const val RESULT_OK_REFUND = 1001
        const val RESULT_EMPTY_REFUNDABLE_TRANSACTIONS = 222

        /**
         * Sets no integrator type; the result comes back to fromActivity's onActivityResult under
         * request code 200, which the caller must match on.
         */
        fun startActivity(
            fromActivity: Activity,
            transactionData: TransactionData,
            transactionDeviceData: TransactionDeviceData,
            entryMode : EntryMode = EntryMode.SWIPE_ICC_CONTACTLESS,
        ) {
            val arguments = Bundle().apply {
                putParcelable(ARG_TRANSACTION_DATA, transactionData)
                putParcelable(ARG_TRANSACTION_DEVICE, transactionDeviceData)
                // EntryMode is stored with putSerializable, so the reader must fetch it with
                // getSerializable and cast it back to EntryMode.
                putSerializable(ARG_ENTRY_MODE, entryMode)
            }

            val intent = Intent(fromActivity, CardTransactionActivity::class.java).apply {
                putExtras(arguments)
            }
            fromActivity.startActivityForResult(intent, 200)
        }

        /**
         * Same as startActivity, but tags the launch with IntegratorType.KIOSK.
         */
        fun startActivityForKiosk(
            fromActivity: Activity,
            transactionData: TransactionData,
            transactionDeviceData: TransactionDeviceData,
            entryMode : EntryMode = EntryMode.SWIPE_ICC_CONTACTLESS,
        ) {
            val arguments = Bundle().apply {
                putParcelable(ARG_TRANSACTION_DATA, transactionData)
                putParcelable(ARG_TRANSACTION_DEVICE, transactionDeviceData)
                putSerializable(ARG_INTEGRATOR_TYPE, IntegratorType.KIOSK)
                putSerializable(ARG_ENTRY_MODE, entryMode)
            }

            val intent = Intent(fromActivity, CardTransactionActivity::class.java).apply {
                putExtras(arguments)
            }
            fromActivity.startActivityForResult(intent, 200)
        }

        /**
         * Same as startActivity, but tags the launch with IntegratorType.FENLEBEX.
         */
        fun startActivityForFenlebex(
            fromActivity: Activity,
            transactionData: TransactionData,
            transactionDeviceData: TransactionDeviceData,
            entryMode : EntryMode = EntryMode.SWIPE_ICC_CONTACTLESS,
        ) {
            val arguments = Bundle().apply {
                putParcelable(ARG_TRANSACTION_DATA, transactionData)
                putParcelable(ARG_TRANSACTION_DEVICE, transactionDeviceData)
                putSerializable(ARG_INTEGRATOR_TYPE, IntegratorType.FENLEBEX)
                putSerializable(ARG_ENTRY_MODE, entryMode)
            }

            val intent = Intent(fromActivity, CardTransactionActivity::class.java).apply {
                putExtras(arguments)
            }
            fromActivity.startActivityForResult(intent, 200)
        }

        /**
         * Unlike the other launchers, entryMode has no default here, so every external-integrator
         * caller must pick one.
         */
        fun startActivityForIntegrator(
            fromActivity: Activity,
            transactionData: TransactionData,
            transactionDeviceData: TransactionDeviceData,
            entryMode : EntryMode,
        ) {
            val arguments = Bundle().apply {
                putParcelable(ARG_TRANSACTION_DATA, transactionData)
                putParcelable(ARG_TRANSACTION_DEVICE, transactionDeviceData)
                putSerializable(ARG_INTEGRATOR_TYPE, IntegratorType.EXTERNAL)
                putSerializable(ARG_ENTRY_MODE, entryMode)
            }

            val intent = Intent(fromActivity, CardTransactionActivity::class.java).apply {
                putExtras(arguments)
            }
            fromActivity.startActivityForResult(intent, 200)
        }

        /**
         * Builds the same extras as startActivity, again without an integrator type, but returns
         * the intent instead of starting it.
         */
        fun startActivityForContracts(
            fromActivity: Activity,
            transactionData: TransactionData,
            transactionDeviceData: TransactionDeviceData,
            entryMode : EntryMode = EntryMode.SWIPE_ICC_CONTACTLESS,
        ): Intent {
            val arguments = Bundle().apply {
                putParcelable(ARG_TRANSACTION_DATA, transactionData)
                putParcelable(ARG_TRANSACTION_DEVICE, transactionDeviceData)
                putSerializable(ARG_ENTRY_MODE, entryMode)
            }

            return Intent(fromActivity, CardTransactionActivity::class.java).apply {
                putExtras(arguments)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_transaction)

        setupEdgeToEdge()
        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would discard its state; commitNow attaches the fragment synchronously before onCreate
        // returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CardTransactionFragment.newInstance(intent.extras))
                .commitNow()
        }
        // This callback is always enabled and does nothing, so system back neither finishes the
        // activity nor pops the fragment.
        onBackPressedDispatcher.addCallback(this){
            //do nothing
        }
    }

    /**
     * BluetoothConfigActivity is started from this activity (request 202); the fragment resumes the
     * MPOS connection with its result.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.filterIsInstance<CardTransactionFragment>()
            .forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
