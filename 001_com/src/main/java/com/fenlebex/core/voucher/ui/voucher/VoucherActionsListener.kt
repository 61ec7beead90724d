/*
 * Callbacks a voucher screen uses to report user actions and refund outcomes to its host;
 * VoucherActivity implements them and registers on each VoucherFragment.
 */
package com.fenlebex.core.voucher.ui.voucher

import android.view.View
import com.fenlebex.core.voucher.utils.VoucherButtonsType
import com.fenlebex.core.voucher.utils.VoucherOrigin
import com.fenlebex.core.voucher.utils.VoucherType
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.Transaction

interface VoucherActionsListener {
    fun onSessionExpiredVoucher()
    fun onNewSaleClick()
    fun onFinishClick()
    fun onPrintVoucherClick(v: View)
    /**
     * terminalId is nullable, so implementers must handle a missing terminal.
     */
    fun onCancelTransactionClick(v: View, terminalId: String?)
    fun onCloseVoucherActivity()
    fun onShowHomeActivity()
    fun onRequestRefundResult(transaction: Transaction)
    fun onRequestRefundError(refundRequest: FinancialTransaction)
    /**
     * Passes the original transaction's id with how its voucher should be shown.
     */
    fun onOpenOriginalTransaction(
        originalTransactionId: String,
        voucherType: VoucherType,
        voucherOrigin: VoucherOrigin,
        voucherButtonsType: VoucherButtonsType
    )
}
