/*
 * Immutable cancellation data for the view; a default instance has status LOADING and no
 * transaction.
 */
package com.fenlebex.core.voucher.ui.cancellation

import com.fenlebex.repository.io.transaction.TransactionResponse

data class CancellationDataBinding(
    val isLoading: Boolean = false,
    val status: CancellationStatus = CancellationStatus.LOADING,
    val transaction: TransactionResponse? = null,
)
