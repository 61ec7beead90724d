/*
 * Hosts the cancellation flow. Callers launch it for a result through startActivity, which packs
 * the transaction id, terminal id and cancellation type into extras. On a fresh start only,
 * onCreate unpacks these into a Cancellation2Fragment in the cancellationsContent container.
 * Missing extras fall back to empty strings and CancellationType.UNKNOWN.
 */
package com.fenlebex.core.voucher.ui.cancellation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenlebex.core.voucher.R
import com.fenlebex.core.voucher.databinding.ActivityCancellations2Binding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class Cancellation2Activity : Hilt_Cancellation2Activity() {

    companion object {

        const val REQUEST_CODE_CANCELLATION = 7711

        const val ARG_TRANSACTION_ID = "ARG_TRANSACTION_ID"
        const val ARG_TERMINAL_ID = "ARG_TERMINAL_ID"
        const val ARG_CANCELLATION_TYPE = "ARG_CANCELLATION_TYPE"

        fun startActivity(
            fromActivity: Activity,
            transactionId: String,
            terminalId: String,
            cancellationType: CancellationType
        ) {
            val intent = Intent(fromActivity, Cancellation2Activity::class.java)
            intent.putExtra(ARG_TRANSACTION_ID, transactionId)
            intent.putExtra(ARG_TERMINAL_ID, terminalId)
            // Stored as a Serializable extra, so onCreate reads it back with getSerializable and a
            // safe cast.
            intent.putExtra(ARG_CANCELLATION_TYPE, cancellationType)
            // The result returns to the caller's onActivityResult tagged with
            // REQUEST_CODE_CANCELLATION, which the caller matches on.
            fromActivity.startActivityForResult(intent, REQUEST_CODE_CANCELLATION)
        }
    }

    private lateinit var binding: ActivityCancellations2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCancellations2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.cancellationsContent,
                    Cancellation2Fragment.newInstance(
                        this,
                        intent.extras?.getString(ARG_TRANSACTION_ID) ?: "",
                        intent.extras?.getString(ARG_TERMINAL_ID) ?: "",
                        intent.extras?.getSerializable(ARG_CANCELLATION_TYPE) as? CancellationType
                            ?: CancellationType.UNKNOWN
                    ),
                    "CancellationActivity"
                )
                .commitNow()
        }
    }
}
