/*
 * Fetches refund reasons from the view model and shows them in a non-cancelable bottom sheet.
 * Picking a reason starts the refund for the given type. A total refund is sent to the refund
 * service, and its outcome goes to the voucher actions listener. A partial refund is handed to the
 * refund calculator. The fragment's pending flag is cleared on both the empty path and the shown
 * path.
 */
package com.fenlebex.core.voucher.ui.voucher

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.fenlebex.commons.compose.components.BottomSheetOption
import com.fenlebex.commons.compose.components.CatalogBottomSheetFragment
import com.fenlebex.core.voucher.R
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.TransStatus
import com.fenlebex.repository.io.transaction.Total
import com.fenlebex.repository.io.transaction.refund.RefundReason
import com.fenlebex.repository.io.transaction.refund.RefundType
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * Must run in a coroutine because fetching reasons suspends, and refundType picks the branch taken
 * after selection.
 */
suspend fun loadRefundReasonsBottomSheet(
    fragment: VoucherFragment,
    refundType: RefundType
) {
    val reasons = fragment.viewModel.getRefundableReasons()
    val options = reasons.map { reason ->
        BottomSheetOption(reason, reason.description ?: "")
    }

    // With no reasons there is nothing to pick, so a retry toast replaces the sheet and the
    // pending flag is reset.
    if (options.isEmpty()) {
        fragment.isRefundReasonBottomSheetPending = false
        Toast.makeText(fragment.requireContext(), "Intente de nuevo", Toast.LENGTH_SHORT).show()
        return
    }

    // The first callback is a no-op, and the second receives the chosen reason and blocks the UI
    // before starting the refund.
    val refundReasonBottomSheet = CatalogBottomSheetFragment(
        options,
        null,
        { _: RefundReason -> },
        { reason: RefundReason? ->
            fragment.setRefundFlowUiBlocked(true)
            fragment.lockRefundReasonBottomSheet()
            when (refundType) {
                RefundType.TOTAL -> {
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // The total goes through its string form, so 150.5 becomes BigDecimal
                        // 150.5, and any null link leaves it null.
                        val viewState = fragment.viewModel.viewState.value
                        val txResponse = viewState?.transactionResponse
                        val totalAmount = txResponse
                            ?.transaction
                            ?.total
                            ?.let { BigDecimal(it.toString()) }

                        val total = Total(totalAmount, null, null)
                        val refundRequest: FinancialTransaction =
                            fragment.buildRefundRequest(reason!!, RefundType.TOTAL, total)

                        val result = fragment.viewModel.refundTransactionService(refundRequest)

                        result.onSuccess { refundResponse ->
                            fragment.setRefundFlowUiBlocked(false)
                            val refundTransaction = refundResponse.transaction!!
                            // Statuses A, NC and C go out as a refund result, and any other status
                            // is reported as an error with the request.
                            when (TransStatus.fromString(refundTransaction.transStatus)) {
                                TransStatus.A, TransStatus.NC, TransStatus.C -> fragment.voucherActionsListener.onRequestRefundResult(
                                    refundTransaction
                                )
                                else -> fragment.voucherActionsListener.onRequestRefundError(
                                    refundRequest
                                )
                            }
                        }
                        // A failed call also unblocks the UI and reports the request as an error.
                        result.onFailure {
                            fragment.setRefundFlowUiBlocked(false)
                            fragment.voucherActionsListener.onRequestRefundError(refundRequest)
                        }
                    }
                }
                // The partial request carries an all-null Total, and the UI is unblocked after the
                // calculator is shown.
                RefundType.PARTIAL -> {
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        val refundRequest = fragment.buildRefundRequest(
                            reason!!, RefundType.PARTIAL, Total(null, null, null)
                        )
                        fragment.showRefundCalculator(refundRequest)
                        fragment.setRefundFlowUiBlocked(false)
                    }
                }
                else -> { /* Not handled */ }
            }
        },
        fragment.getString(R.string.pick_the_refund_motive),
        forceFullHeight = true
    )
    // Back presses and outside taps cannot close the sheet.
    refundReasonBottomSheet.isCancelable = false

    refundReasonBottomSheet.show(
        fragment.requireActivity().supportFragmentManager,
        "refund_reason_bottom_sheet"
    )

    // Commits the show now, so the sheet is attached before it is configured and the type sheet is
    // dismissed.
    fragment.requireActivity().supportFragmentManager.executePendingTransactions()
    fragment.configureRefundReasonBottomSheet(false)
    fragment.isRefundReasonBottomSheetPending = false
    fragment.dismissBottomSheetByTag("refund_type_bottom_sheet")
}
