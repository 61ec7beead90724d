/*
 * Cancellation effects: DoNotEffect for none, or a success carrying a transaction that may be
 * null.
 */
package com.fenlebex.core.voucher.ui.cancellation

import com.fenlebex.repository.io.transaction.TransactionResponse

sealed class CancellationEffect {
    object DoNotEffect : CancellationEffect()
    data class OnSuccessFinancialTransaction(val transaction: TransactionResponse?) : CancellationEffect()
}
