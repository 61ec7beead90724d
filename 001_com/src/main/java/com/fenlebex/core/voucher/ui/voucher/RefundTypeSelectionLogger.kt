/*
 * Prints the selected refund type to standard output when used as a selection callback.
 */
package com.fenlebex.core.voucher.ui.voucher

import com.fenlebex.repository.io.transaction.refund.RefundType

object RefundTypeSelectionLogger : (RefundType) -> Unit {
    override fun invoke(refundType: RefundType) {
        println("Seleccionó: $refundType")
    }
}
