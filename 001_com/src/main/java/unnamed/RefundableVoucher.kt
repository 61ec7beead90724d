/*
 * Renders a refund receipt in Jetpack Compose from a voucher view model's state. RefundableVoucher
 * observes the view model's LiveData and passes each non-null snapshot to VoucherContent, which
 * lays out merchant, refund, original-sale and card sections from the data binding and the
 * transaction. RefundStatusBadge builds a colored pill from four helper functions that all branch
 * on the same status and transaction-type rules, so a change to one mapping should be mirrored in
 * the other three. getRefundTypeText labels the refund type, and the preview renders a sample
 * approved card refund.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlebex.commons.R
import com.fenlebex.commons.compose.theme.CommonsColors
import com.fenlebex.commons.compose.theme.fenlebexFontFamily
import com.fenlebex.core.voucher.ui.voucher.VoucherDataBinding
import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel
import com.fenlebex.core.voucher.ui.voucher.VoucherViewState
import com.fenlebex.repository.io.transaction.PaymentMethod
import com.fenlebex.repository.io.transaction.TransStatus
import com.fenlebex.repository.io.transaction.TransType
import com.fenlebex.repository.io.transaction.Transaction
import com.fenlebex.repository.io.transaction.TransactionResponse
import com.fenlebex.repository.io.transaction.TransactionTicket
import com.fenlebex.repository.io.transaction.refund.RefundType

@Composable
fun RefundableVoucher(viewModel: VoucherViewModel) {
    // observeAsState holds null until the LiveData first emits, and each later emission recomposes
    // this function with the new state.
    val viewState = viewModel.viewState.observeAsState()

    // Nothing is drawn until a state exists, so the receipt appears only after the view model
    // publishes one.
    viewState.value?.let { state ->
        VoucherContent(state)
    }
}

@Composable
fun VoucherContent(state: VoucherViewState) {
    val data = state.voucherDataBinding
    // The transaction comes from the state's response, not from the binding, and may be null;
    // every row fed from trx then receives null.
    val trx = state.transactionResponse?.transaction
    val paymentMethod = state.paymentMethod

    // Compares enum names, so a null payment method gives isCash false and the card-only rows are
    // shown.
    val isCash = paymentMethod?.name == PaymentMethod.CASH.name

    // With no roles, admins see the cashier row only when an admin or manager did not perform the
    // transaction, and everyone else always sees it. With roles, cashiers always see it and others
    // follow the admin/manager rule. In the preview, roles are non-empty and isCashier is true, so
    // the row shows even though wasTrxPerformedByAdminOrManager is true.
    val isVisibleStoreType =
        if (data.roles.isNullOrEmpty()) {
            if (data.isAdmin) {
                !data.wasTrxPerformedByAdminOrManager
            } else {
                true
            }
        } else {
            if (data.isCashier) {
                true
            } else {
                !data.wasTrxPerformedByAdminOrManager
            }
        }

    Column(modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {

        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
            // When trx is null, the safe calls yield null, like the other rows fed from trx.
            VoucherRow(label = "ID del comercio", value = trx?.storeBranchId?.toString())
            VoucherRow(label = "ID terminal", value = data.terminalId)

            DottedDivider(Modifier.padding(top = 12.dp))
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the title all remaining width, which keeps the status badge pushed
            // to the right edge.
            Text(
                text = "Solicitud de devolución",
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.text_color_primary),
                fontFamily = fenlebexFontFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )

            // The badge emits nothing when trx is null, leaving the title alone in the row.
            RefundStatusBadge(trx)
        }
        // A missing user name is shown as an empty value rather than hiding the row.
        if (isVisibleStoreType) VoucherRow(label = "Cajero", value = data._userName ?: "")
        VoucherRow(label = "Folio devolución", value = data.ticketId)
        VoucherRow(label = "Fecha devolución", value = data.transactionDateHolder?.dateFormat)
        // Null when either the transaction or its refund type is absent.
        VoucherRow(
            label = "Tipo devolución",
            value = trx?.refundType?.let { getRefundTypeText(it) }
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = "Monto devolución",
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.text_color_primary),
                fontFamily = fenlebexFontFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // The total is printed as the binding holds it, with no formatting beyond the currency
            // suffix. The color comes from the voucher module's resources, not the commons R
            // imported above.
            Text(
                text = "${data.total} MXN",
                color = colorResource(com.fenlebex.core.voucher.R.color.color_primary),
                fontFamily = fenlebexFontFamily,
                fontSize = 18.sp,
                fontWeight = FontWeight.W600
            )
        }

        // Original Sale Info
        DottedDivider(Modifier.padding(vertical = 16.dp))

        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            Text(
                text = "Venta original",
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.text_color_primary),
                fontFamily = fenlebexFontFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )

        }

        VoucherRow(
            label = "ID venta",
            value = trx?.originalTransaction?.transactionId,
        )

        VoucherRow(
            label = "Fecha",
            value = data.originalTransactionDateHolder?.dateFormat
        )

        // Authorization codes apply only to non-cash sales, so cash refunds skip this row.
        if (!isCash)
            VoucherRow(label = "Autorización", value = data.authCode)

        // When tips are visible, the original sale is split into base amount and tip; otherwise a
        // single combined total is shown.
        if (data.isVisibleTip) {
            VoucherRow(label = "Monto", value = data.originalAmount)
            VoucherRow(label = "Propina", value = data.originalTip)
        }else{
            VoucherRow(label = "Monto", value = data.originalTransactionTotal)
        }

        DottedDivider(
            Modifier.padding(vertical = 18.dp)
        )

        //PAGOS DE LA VENTA ORIGINAL
        if (!isCash) {
            // This whole card block is rendered only for non-cash payments, mirroring the
            // authorization row above.
            Text(
                text = "Tarjeta",
                color = colorResource(R.color.text_color_primary),
                fontFamily = fenlebexFontFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            VoucherRow(
                label = "Tarjeta",
                value = data.lastFourCardNumber
            )

            VoucherRow(
                label = "Marca",
                value = trx?.cardBrand
            )
            // The == true comparison treats a missing promotion holder the same as a hidden
            // promotion.
            if (data.promotionHolder?.isVisiblePromotion == true)
                VoucherRow(label = "Plazo", value = data.promotionHolder?.promotionFormat)
        }

        // Shown for every payment method, including cash.
        Text(
            text = "El tiempo de reflejo de la devolución depende del banco emisor.",
            modifier = Modifier
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 24.dp)
                .fillMaxWidth(),
            color = CommonsColors.textPrimary,
            fontFamily = fenlebexFontFamily,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

// ============================================================================
// BADGE DE ESTADO
// ============================================================================

@Composable
fun RefundStatusBadge(transaction: Transaction?) {
    // Returns before any layout, so a null transaction leaves no empty pill or spacing behind.
    if (transaction == null) return

    // All four lookups read the same transStatus and transType, so background, dot, text and label
    // always fall into the same branch.
    val backgroundColor = getRefundStatusBackgroundColor(transaction)
    val dotColor = getRefundStatusDotColor(transaction)
    val textColor = getRefundStatusTextColor(transaction)
    val statusText = getRefundStatusText(transaction)

    Row(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Dot de color
        Box(
            modifier = Modifier
                .size(8.dp)
                .drawBehind {
                    // drawCircle without a radius or center fills the largest circle centered in
                    // the 8dp box.
                    drawCircle(color = dotColor)
                }
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = statusText,
            color = textColor,
            fontFamily = fenlebexFontFamily,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

// ============================================================================
// FUNCIONES HELPER
// ============================================================================

fun getRefundStatusBackgroundColor(trx: Transaction): Color {
    // transStatus is a string matched against enum names; any unmatched value, including a
    // differently cased one, falls to the light-gray default. An approved status on a Reverse
    // transaction is colored orange instead of green, matching the "Operación no exitosa" label.
    return when (trx.transStatus) {
        TransStatus.A.name,
        TransStatus.NC.name,
        TransStatus.C.name -> {
            if (trx.transType == TransType.Reverse.value) {
                CommonsColors.orangeBgStatus
            } else {
                CommonsColors.greenBgApproved
            }
        }
        // Declined, rejected and failed share one treatment in all four helpers.
        TransStatus.D.name,
        TransStatus.R.name,
        TransStatus.F.name -> CommonsColors.declinedBg
        TransStatus.PR.name -> CommonsColors.platinum
        else -> Color.LightGray
    }
}

/**
 * Follows the same branches as the background; declined states reuse the declined text color for
 * the dot.
 */
fun getRefundStatusDotColor(trx: Transaction): Color {
    return when (trx.transStatus) {
        TransStatus.A.name,
        TransStatus.NC.name,
        TransStatus.C.name -> {
            if (trx.transType == TransType.Reverse.value) {
                CommonsColors.orangeDotStatus
            } else {
                CommonsColors.greenDotApproved
            }
        }
        TransStatus.D.name,
        TransStatus.R.name,
        TransStatus.F.name -> CommonsColors.declinedText
        TransStatus.PR.name -> CommonsColors.textPrimary
        else -> Color.Gray
    }
}

/**
 * For an unrecognized status, the empty string leaves the badge as a colored pill with only a dot.
 */
fun getRefundStatusText(trx: Transaction): String {
    return when (trx.transStatus) {
        TransStatus.A.name,
        TransStatus.NC.name,
        TransStatus.C.name -> {
            if (trx.transType == TransType.Reverse.value) {
                "Operación no exitosa"
            } else {
                "Aprobada"
            }
        }
        TransStatus.D.name,
        TransStatus.R.name,
        TransStatus.F.name -> "Rechazada"
        TransStatus.PR.name -> "Procesada"
        else -> ""
    }
}

/**
 * The Reverse case reuses the orange dot color for the text, so the dot and the label match.
 */
fun getRefundStatusTextColor(trx: Transaction): Color {
    return when (trx.transStatus) {
        TransStatus.A.name,
        TransStatus.NC.name,
        TransStatus.C.name -> {
            if (trx.transType == TransType.Reverse.value) {
                CommonsColors.orangeDotStatus
            } else {
                CommonsColors.greenApprovedText
            }
        }
        TransStatus.D.name,
        TransStatus.R.name,
        TransStatus.F.name -> CommonsColors.declinedText
        TransStatus.PR.name -> CommonsColors.textPrimary
        else -> Color.DarkGray
    }
}

/**
 * The when has no else, so adding a RefundType value forces this mapping to be extended before the
 * code compiles.
 */
fun getRefundTypeText(refundType: RefundType): String {
    return when (refundType) {
        RefundType.TOTAL -> "Total"
        RefundType.PARTIAL -> "Parcial"
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewRefundableVoucherRealLog() {
    // The pattern has no zone field; parse(String) reads from the start and ignores the trailing
    // offset, so the time is read in the device's default zone.
    val isoFormat = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", java.util.Locale.getDefault())
    // Throws ParseException if the beginning of the string does not match the pattern.
    val transDateReal = isoFormat.parse("2026-02-17T00:47:09.458-06:00")

    val mockTicket = TransactionTicket(
        ticketId = 1854475L,
        authCode = "4754",
        merchantId = "293213",
        transDate = transDateReal, // Fecha parseada del log
        amount = 57.78,
        tip = 0.0,
        total = 57.78,
        paymentMethod = PaymentMethod.CARD.value
    )

    // "A" equals TransStatus.A.name, so the badge takes the approved branch, green unless transType
    // equals the Reverse value.
    val mockTransaction = Transaction(
        transactionId = "194b88a5-0f48-47f8-a80d-5f662657b2bd",
        transType = TransType.Refund.value,
        transDate = transDateReal, // Fecha parseada del log
        transStatus = TransStatus.A.name,
        total = 57.78,
        storeBranchId = 12321L,
        ticket = mockTicket,
        cardBrand = "VISA",
        originalTransactionId = "7", // Valor del log
        refundType = RefundType.TOTAL, // Del log
    )

    // Non-empty roles with isCashier true make the cashier row visible, which exercises the roles
    // branch of isVisibleStoreType.
    val mockData = VoucherDataBinding(
        transactionResponse = TransactionResponse(transaction = mockTransaction),
        roles = listOf("ROLE_CASHIER"),
        wasTrxPerformedByAdminOrManager = true,
        userName = "Juan",
        isAdmin = false,
        isCashier = true
    )

    // PaymentMethod.CARD makes isCash false, so the authorization and card rows appear. The
    // transaction is read from this state's response, not the copy inside the binding.
    VoucherContent(
        state = VoucherViewState(
            voucherDataBinding = mockData,
            transactionResponse = TransactionResponse(transaction = mockTransaction),
            paymentMethod = PaymentMethod.CARD,
        )
    )
}
