/*
 * Requests a cancellation by transaction id and type; terminalId may be null, and NoIntent
 * requests nothing.
 */
package com.fenlebex.core.voucher.ui.cancellation

sealed class CancellationIntent {
    object NoIntent : CancellationIntent()
    class Cancellation(
        val transactionId: String,
        val terminalId: String?,
        val cancellationType: CancellationType,
    ) : CancellationIntent()
}
