/*
 * Renders the voucher screen's history of related transactions as a vertical stack of clickable
 * cards. TransactionHistoryList reads the view state from the VoucherViewModel LiveData and works
 * out the id of the transaction being shown. It filters the stored history, drops the entry
 * matching that id, and passes the rest to TransactionHistoryContent. That function maps each
 * entry through toUIState into a TransactionItemCard, which lays out the title, date, amount and,
 * for refunds only, a folio badge. The preview feeds TransactionHistoryContent fixed sample
 * entries, so it renders without a ViewModel.
 */
package com.fenlebex.core.voucher.ui.voucher

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlebex.commons.compose.theme.CommonsColors
import com.fenlebex.commons.compose.theme.fenlebexFontFamily
import com.fenlebex.core.voucher.R
import com.fenlebex.core.voucher.utils.filterValidTransactions
import com.fenlebex.core.voucher.utils.toUIState
import com.fenlebex.repository.io.transaction.Metadata
import com.fenlebex.repository.io.transaction.TransStatus
import com.fenlebex.repository.io.transaction.TransType
import com.fenlebex.repository.io.transaction.TransactionHistory
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Composable que muestra la lista de historial de transacciones.
 * Filtra transacciones válidas y excluye la ya procesada actualmente.
 *
 * @param viewModel ViewModel que contiene el estado de la vista.
 * @param onItemClick Callback al hacer clic en un item de la lista.
 */
@Composable
fun TransactionHistoryList(
    viewModel: VoucherViewModel,
    onItemClick: (Metadata?) -> Unit,
) {
    // observeAsState yields null until the LiveData holds a value, so every later read is
    // null-safe.
    val state by viewModel.viewState.observeAsState()

    val transaction = state?.transactionResponse?.transaction
    // The current id prefers id and falls back to transactionId when id is null or blank. When
    // both are missing it becomes "", and nothing extra is removed, because the next filter
    // already drops entries with a blank metadata transactionId.
    val currentId = transaction?.id?.takeIf { it.isNotBlank() }
        ?: transaction?.transactionId?.takeIf { it.isNotBlank() }
        ?: ""

    // A missing response, transaction or history list becomes an empty list, so the filters below
    // always run on a non-null list.
    val stableHistory = state?.transactionResponse?.transaction?.transactionHistory ?: emptyList()

    // Keeps only entries that pass filterValidTransactions and have a non-blank metadata
    // transactionId different from the current one. For example, with currentId "tx1", every entry
    // whose metadata transactionId is "tx1" is hidden.
    val dynamicHistory = stableHistory
        .let { it.filterValidTransactions() }
        .filter { it.metadata?.transactionId?.isNotBlank() == true && it.metadata?.transactionId != currentId }

    // Nothing is drawn until the first state arrives. After that, an empty filtered list still
    // composes an empty Column.
    state?.let {
        TransactionHistoryContent(
            historyTransactionList = dynamicHistory,
            onItemClick = onItemClick
        )
    }
}

/**
 * Composable interno que crea la UI de la lista de transacciones.
 *
 * @param historyTransactionList Lista de historial de transacciones a mostrar.
 * @param onItemClick Callback al hacer clic en un item.
 */
@Composable
fun TransactionHistoryContent(
    historyTransactionList: List<TransactionHistory>,
    onItemClick: (Metadata?) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Cards appear in list order, with 8dp between them. The Column is not lazy, so every
        // entry is composed at once.
        historyTransactionList.forEach { transaction ->
            TransactionItemCard(
                state = transaction.toUIState(),
                modifier = Modifier.fillMaxWidth().clickable {
                    // Passes the entry's metadata to the caller unchanged, which may be null. The
                    // receiver must handle that case.
                    onItemClick(transaction.metadata)
                }
            )
        }
    }
}

/**
 * Preview de ejemplo con transacciones hardcodeadas para probar la UI sin ViewModel.
 */
@Preview(
    widthDp = 360,
    heightDp = 500,
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
fun PreviewTransactionHistory() {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    // Parsed once per composition of the preview and shared by every sample entry.
    val date = sdf.parse("2026-04-09T20:41:29.520270Z")

    // All four samples share the transaction id "tx1" and differ only in the type code and amount.
    // They go straight to TransactionHistoryContent, so the current-id exclusion does not apply
    // and all four cards render.
    val transactionHistoryList = listOf(
        TransactionHistory(
            id = "A",
            amount = "Test",
            metadata = Metadata(2, 123L, "Test", "tx1", "RE", TransStatus.NC.name),
            date = date
        ),
        TransactionHistory(
            id = "A",
            amount = "Test",
            metadata = Metadata(2, 123L, "Test", "tx1", "A", TransStatus.NC.name, amount = 200.00),
            date = date
        ),
        TransactionHistory(
            id = "A",
            amount = "Test",
            metadata = Metadata(2, 123L, "Test", "tx1", "C", TransStatus.NC.name),
            date = date
        ),
        TransactionHistory(
            id = "A",
            amount = "Test",
            metadata = Metadata(2, 123L, "Test", "tx1", "RE", TransStatus.NC.name),
            date = date
        )
    )

    TransactionHistoryContent(
        historyTransactionList = transactionHistoryList,
        onItemClick = {}
    )
}

/**
 * Composable que dibuja una tarjeta (item) de la transacción.
 *
 * @param state Estado de la transacción a mostrar.
 * @param modifier Opcional para ajustar layout.
 */
@Composable
fun TransactionItemCard(
    state: TransactionHistoryUIState,
    modifier: Modifier = Modifier
) {
    // Keyed on the incoming modifier, so a caller that passes a new modifier gets a rebuilt one.
    // The fillMaxWidth here stacks on whatever the caller already set.
    val cardModifier = remember(modifier) { modifier.fillMaxWidth() }
    // Only id, amount and date form the spoken label and the remember keys. A change in any of
    // them rebuilds the text.
    val accessibilityText = remember(state.id, state.amount, state.date) {
        "Transacción ${state.id}, ${state.amount}, ${state.date}"
    }

    // The semantics description is set on the whole card, so screen readers announce the card as
    // one element.
    Card(
        modifier = cardModifier.semantics { contentDescription = accessibilityText },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, CommonsColors.border)
    ) {
        Row(
            modifier = Modifier.padding(12.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight makes the left column take all remaining width. This pushes the date and
            // amount column and the arrow icon to the trailing edge.
            Column(modifier = Modifier.weight(1f)) {
                TransactionHeader(state.title)
                // The folio row and its 8dp spacer appear only for TransType.Refund. Other types
                // show only the title on the left.
                if (state.transType == TransType.Refund) {
                    Spacer(Modifier.height(8.dp))
                    TransactionPaymentLeftContent(state.ticketId.toString())
                }
            }

            Column(horizontalAlignment = Alignment.End) {
                TransactionDate(state.date)
                Spacer(Modifier.height(8.dp))
                TransactionAmount(state.amount, state.amountTextColor)
            }

            // The arrow is decorative. A null contentDescription keeps it out of accessibility,
            // leaving the card label as the only description.
            Icon(
                painter = painterResource(R.drawable.ic_navigation_arrow),
                contentDescription = null,
                modifier = Modifier.padding(start = 14.dp),
                tint = Color(0xFF7F7C7C)
            )
        }
    }
}

/**
 * Composable que muestra el título de la transacción.
 *
 * @param title Título de la transacción.
 */
@Composable
private fun TransactionHeader(title: String) {
    Text(
        text = title,
        color = CommonsColors.wordPress,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = fenlebexFontFamily,
    )
}

/**
 * Composable que muestra información adicional si la transacción es un Refund.
 *
 * @param ticketId ID del ticket.
 */
@Composable
private fun TransactionPaymentLeftContent(ticketId: String) {
    // The fixed "Folio" label and the badge are centred vertically against each other, with 4dp
    // between them.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            "Folio",
            color = CommonsColors.grayTitle,
            fontSize = 10.sp,
            fontWeight = FontWeight.W400,
            fontFamily = fenlebexFontFamily,
        )
        Spacer(Modifier.width(4.dp))
        TicketIdBadge(ticketId)
    }
}

/**
 * Composable que muestra la fecha de la transacción.
 *
 * @param date Fecha en formato String.
 */
@Composable
private fun TransactionDate(date: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Tint Unspecified draws the calendar drawable in its own colours instead of tinting it.
        Icon(
            painter = painterResource(R.drawable.voucher_ic_calendar),
            contentDescription = null,
            modifier = Modifier.size(13.dp).padding(bottom = 2.dp),
            tint = Color.Unspecified
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = date,
            color = CommonsColors.grayTitle,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fenlebexFontFamily,
        )
    }
}

/**
 * Composable que muestra el monto de la transacción.
 *
 * @param amount Monto en String.
 * @param amountTextColor Color del texto asociado al tipo de transacción.
 */
@Composable
private fun TransactionAmount(amount: String, amountTextColor: Color) {
    // The colour comes from the UI state, so each transaction type can show its amount in its own
    // colour without branching here.
    Text(
        text = amount,
        color = amountTextColor,
        fontSize = 16.sp,
        fontFamily = fenlebexFontFamily,
    )
}

/**
 * Badge que muestra un ID de ticket.
 *
 * @param ticketId ID del ticket.
 */
@Composable
fun TicketIdBadge(ticketId: String) {
    val bgColor = CommonsColors.simplePastelBlue
    // Remembered on the background colour, so the modifier chain is built once and reused across
    // recompositions. Background is applied before padding, so the rounded fill also covers the
    // padded area around the text.
    val modifier = remember(bgColor) {
        Modifier.background(bgColor, RoundedCornerShape(12.dp)).padding(horizontal = 8.dp, vertical = 4.dp)
    }

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = ticketId,
            color = CommonsColors.royalBlue,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fenlebexFontFamily
        )
    }
}
