/*
 * Renders a centred, underlined text link that, when tapped, passes the identifier of the current
 * transaction's original transaction to the caller. It observes the view model's viewState
 * LiveData, so the click uses the transaction from the latest emitted state. Before any emission,
 * or when there is no original transaction, the callback receives null.
 */
package com.fenlebex.core.voucher.ui.voucher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.fenlebex.core.voucher.R

@Composable
fun ShowOriginalTransaction(
    viewModel: VoucherViewModel,
    onClick: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same interaction source survives recomposition; paired with indication =
    // null to suppress any visual feedback on tap.
    val interactionSource = remember { MutableInteractionSource() }

    val viewState by viewModel.viewState.observeAsState()
    val trx = viewState?.transactionResponse?.transaction

    // clickable is applied after padding, so only the area inside the padding responds to taps.
    Text(
        text = stringResource(R.string.view_original_ticket_detail),
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 4.dp
            )
            .clickable(interactionSource = interactionSource, indication = null) {
                // Prefer the original transaction's transactionId, falling back to its id
                onClick(trx?.originalTransaction?.transactionId ?: trx?.originalTransaction?.id)
            },
        color = colorResource(id = com.fenlebex.commons.R.color.colorBlack),
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontFamily = FontFamily(Font(com.fenlebex.commons.R.font.work_sans_medium)),
            textDecoration = TextDecoration.Underline
        )
    )
}
