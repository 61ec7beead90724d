/*
 * Outcomes of a cancellation request: success with a transaction that may be null, failure with a
 * message, or error.
 */
package com.fenlebex.core.voucher.ui.cancellation

import com.fenlebex.repository.io.transaction.TransactionResponse

sealed class CancellationResultIntent {
    data class OnCancellationSuccess(val transaction: TransactionResponse?) : CancellationResultIntent()
    data class OnCancellationFail(val error: String = "") : CancellationResultIntent()
    /**
     * Carries no data, unlike OnCancellationFail, so it has no message.
     */
    object OnCancellationError : CancellationResultIntent()
}
