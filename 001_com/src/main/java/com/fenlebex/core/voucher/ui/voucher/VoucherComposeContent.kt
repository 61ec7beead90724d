/*
 * Compose content the voucher fragment puts into its views: the refund receipt, the transaction
 * history of a report and the link to the original transaction. Opening a transaction goes to the
 * fragment's VoucherActionsListener.
 */
package com.fenlebex.core.voucher.ui.voucher

import androidx.compose.runtime.Composable
import com.fenlebex.core.voucher.utils.VoucherButtonsType
import com.fenlebex.core.voucher.utils.VoucherOrigin
import com.fenlebex.core.voucher.utils.VoucherType
import unnamed.RefundableVoucher

@Composable
fun RefundResultVoucherContent(fragment: VoucherFragment) {
    RefundableVoucher(fragment.viewModel)
}

/**
 * A history entry opens the voucher of its transaction, from history, so that voucher shows no
 * history of its own.
 */
@Composable
fun HistorySectionSaleContent(fragment: VoucherFragment) {
    TransactionHistoryList(fragment.viewModel) { metadata ->
        metadata?.transactionId?.let {
            fragment.voucherActionsListener.onOpenOriginalTransaction(
                it, VoucherType.SALE, VoucherOrigin.REPORT_FROM_HISTORY, VoucherButtonsType.NONE
            )
        }
    }
}

/**
 * Opens the original transaction as onShowOriginalTransaction does.
 */
@Composable
fun HistorySectionNoSalesContent(fragment: VoucherFragment) {
    ShowOriginalTransaction(fragment.viewModel, { id ->
        id?.let {
            fragment.voucherActionsListener.onOpenOriginalTransaction(
                it, VoucherType.SALE, VoucherOrigin.REFUND, VoucherButtonsType.REPORT
            )
        }
    })
}
