/*
 * Continue callback that prints the refund type and opens the fragment's refund-reason sheet for
 * that type.
 */
package com.fenlebex.core.voucher.ui.voucher

import com.fenlebex.repository.io.transaction.refund.RefundType

class RefundTypeContinueHandler(private val fragment: VoucherFragment) : (RefundType?) -> Unit {
    override fun invoke(refundType: RefundType?) {
        println("Continuar con: $refundType")
        // A null refund type is only printed, and no sheet opens.
        refundType?.let { fragment.showRefundReasonsBottomSheet(it) }
    }
}
