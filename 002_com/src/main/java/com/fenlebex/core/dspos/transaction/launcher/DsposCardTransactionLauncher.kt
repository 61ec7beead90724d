/*
 * Starts CardTransactionActivity for a result, packing the caller's CardTransactionArgs into
 * intent extras under fixed string keys. The amount is always the 1.00 placeholder rather than a
 * value from args, and the entry mode is always EntryMode.SWIPE_ICC_CONTACTLESS. The caller gets
 * the outcome in its onActivityResult under the given request code.
 */
package com.fenlebex.core.dspos.transaction.launcher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fenlebex.commons.contract.transactional.CardTransactionArgs
import com.fenlebex.commons.contract.transactional.CardTransactionLauncher
import com.fenlebex.core.dspos.domain.transaction.EntryMode
import com.fenlebex.core.dspos.domain.transaction.TransactionData
import com.fenlebex.core.dspos.domain.transaction.TransactionDeviceData
import com.fenlebex.core.dspos.transaction.CardTransactionActivity
import java.math.BigDecimal

class DsposCardTransactionLauncher: CardTransactionLauncher {

    // Fixed amount used when the card is read
    private val refundCardReadPlaceholderAmount = BigDecimal("1.00")

    override fun startCardTransaction(
        fromActivity: Activity,
        args: CardTransactionArgs,
        requestCode: Int
    ) {
        val intent = Intent(fromActivity, CardTransactionActivity::class.java)
        // Builds a fresh Bundle; the Intent receiver is never read, so the extras depend only on
        // args and the fixed values.
        fun Intent.populateExtras(): Bundle {
            return Bundle().apply {
                // A null description or externalId in args becomes an empty string; tip is passed
                // through unchanged.
                putParcelable(
                    "arg.transaction.data",
                    TransactionData(
                        amount = refundCardReadPlaceholderAmount,
                        tip = args.tip,
                        description = args.description.orEmpty(),
                        externalId = args.externalId.orEmpty()
                    )
                )
                putParcelable(
                    "arg.transaction.device",
                    TransactionDeviceData(
                        platform = args.platform,
                        versionApp = args.versionApp
                    )
                )
                putSerializable(
                    "arg.integrator.type",
                    args.integratorType
                )
                putSerializable(
                    "arg.transaction.terminal.trans.type",
                    args.terminalTransactionType
                )
                putSerializable(
                    "arg.transaction.entry.mode",
                    EntryMode.SWIPE_ICC_CONTACTLESS
                )
            }
        }
        // The activity must read each value back with these same key strings.
        intent.putExtras(intent.populateExtras())
        fromActivity.startActivityForResult(intent, requestCode)
    }
}
