/*
 * Prepares transaction history for display. Entries are first filtered to known types and
 * statuses. Each entry is then mapped with toUIState, which builds a Spanish title, a formatted
 * date, a dollar amount and a status colour from the metadata. The bottom-sheet extension hides
 * the soft keyboard using the hosting activity.
 */
package com.fenlebex.core.voucher.utils

import androidx.compose.ui.graphics.Color
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenlebex.commons.compose.theme.CommonsColors
import com.fenlebex.commons.utils.hideKeyboard
import com.fenlebex.core.voucher.ui.voucher.TransactionHistoryUIState
import com.fenlebex.repository.io.transaction.Metadata
import com.fenlebex.repository.io.transaction.TransStatus
import com.fenlebex.repository.io.transaction.TransType
import com.fenlebex.repository.io.transaction.TransactionHistory
import com.fenlebex.repository.io.transaction.refund.RefundType
import java.util.Date

fun BottomSheetDialogFragment.hideKeyboard() {
    // Does nothing when the sheet has no view or is not attached to an activity.
    view?.let { activity?.hideKeyboard(it) }
}

/**
 * Cash, unknown and null types give an empty title.
 */
val Metadata.transactionHistoryTitle: String
    get() = when(transType){
        TransType.Auth.value -> {"Ver detalle de venta"}
        TransType.Refund.value -> {"Ver detalle de devolución"}
        TransType.Reverse.value -> {"Ver detalle de reversa"}
        TransType.Credit.value -> {"Ver detalle de cancelación"}
        else -> {""}
    }

/**
 * An entry is kept only when both its metadata transType and its status are in these sets. Null
 * metadata gives a null type, so that entry is dropped.
 */
fun List<TransactionHistory>.filterValidTransactions(): List<TransactionHistory> {
    val listTransactionTypes = setOf(
        TransType.Refund.value,
        TransType.Reverse.value,
        TransType.Credit.value,
        TransType.Auth.value
    )
    // Statuses are compared by enum name, while types are compared by their value strings.
    val listStatus = setOf(
        TransStatus.A.name,
        TransStatus.NC.name,
        TransStatus.C.name,
        TransStatus.D.name,
        TransStatus.R.name,
        TransStatus.F.name
    )

    return this.filter { transaction ->
        val transType = transaction.metadata?.transType
        val status = transaction.status
        transType in listTransactionTypes && status in listStatus
    }
}


/**
 * Requires non-null metadata, because the title step asserts it. The other fields still fall back:
 * id to empty, ticketId to 0, total to 0.0.
 */
fun TransactionHistory.toUIState() = TransactionHistoryUIState(
    id = metadata?.transactionId.orEmpty(),
    title = formatTransactionTitle(metadata!!),
    ticketId = metadata?.ticketId ?: 0L,
    date = formatDate(createdAt),
    amount = formatAmountWithTip(metadata?.total ?: 0.0),
    amountTextColor = getStatusTextColorHistory(this.metadata),
    transType = TransType.fromTagValue(metadata?.transType ?: ""),
)

fun formatTransactionTitle(transaction: Metadata): String =
    when {
        // A type that is null, empty or UNKNOWN gives an empty label.
        transaction.transType != TransType.UNKNOWN.value && !transaction.transType.isNullOrEmpty() -> when(transaction.transType) {
            TransType.Cash.value -> "Efectivo"
            TransType.Auth.value -> "Venta Original"
            TransType.Credit.value -> "Cancelación"
            TransType.Reverse.value -> "Reversa"
            // A refund with a refundType other than TOTAL or PARTIAL gets the plain label.
            TransType.Refund.value -> when (transaction.refundType) {
                RefundType.TOTAL -> "Devolución Total"
                RefundType.PARTIAL -> "Devolución Parcial"
                else -> "Devolución"
            }
            else -> ""
        }else -> {""}
    }

fun formatDate(date: Date?): String {
    // A null date or a formatting exception both yield an empty string.
    return if (date == null) ""
    else try {
        DateFormats.outputFormat.format(date)
    } catch (e: Exception) {
        ""
    }
}

/**
 * Always adds a dollar sign, grouping and two decimals, so 1234.5 becomes $1,234.50 in an English
 * default locale. The separators follow the default locale.
 */
fun formatAmountWithTip(total: Double): String = String.format("$%,.2f", total)

/**
 * Red is returned for refund, reverse or credit, and green for auth or cash, but only when the
 * status is A, NC or C. A null status or any other status or type falls through to blueGray.
 */
fun getStatusTextColorHistory(trx: Metadata?): Color {
    return trx?.transStatus?.let { status ->
        when (status) {
            TransStatus.A.name, TransStatus.NC.name, TransStatus.C.name -> {
                when (trx.transType) {
                    TransType.Refund.value, TransType.Reverse.value, TransType.Credit.value -> {
                        CommonsColors.brilliantRed
                    }
                    TransType.Auth.value, TransType.Cash.value -> {
                        CommonsColors.funGreen
                    }
                    else -> {
                        CommonsColors.blueGray
                    }
                }
            }

            TransStatus.D.name, TransStatus.R.name, TransStatus.F.name -> {
                CommonsColors.blueGray
            }

            else -> {
                CommonsColors.blueGray
            }
        }
    } ?: CommonsColors.blueGray
}
