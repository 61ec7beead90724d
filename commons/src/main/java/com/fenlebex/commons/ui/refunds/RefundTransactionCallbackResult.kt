package com.fenlebex.commons.ui.refunds

import com.fenlebex.repository.io.transaction.Transaction

/** Outcome of the refund made from [RefundCalculatorFragment]. */
sealed class RefundTransactionCallbackResult {
    /** The refund was approved; [transaction] is the refund transaction. */
    data class Success(val transaction: Transaction?) : RefundTransactionCallbackResult()

    /** The refund was declined or could not be made. */
    object Failure : RefundTransactionCallbackResult()
}
