/*
 * A refund calculator screen and the refund call behind it. RefundCalculatorFragment reads the
 * amounts in cents and the refund request from its arguments, then hands them to the
 * RefundCalculator composable. When Devolver is tapped, the composable calls refund with the typed
 * cents. refund sends the request with that total through TransactionRepository, pops the fragment
 * off the back stack and passes the result to the registered callback. The callback must be
 * registered before the user confirms; otherwise the result is dropped.
 */
package com.fenlebex.commons.ui.refunds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.fenlebex.android.repository.data.repository.TransactionRepository
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import com.fenlebex.android.repository.framework.transaction.TransactionRemoteDataSource
import com.fenlebex.commons.R
import com.fenlebex.commons.compose.theme.CommonsColors
import com.fenlebex.commons.compose.theme.fenlebexFontFamily
import com.fenlebex.commons.utils.formatCents
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.Total
import com.fenlebex.repository.io.transaction.TransStatus
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * Takes a partial refund amount (typed in cents, never above the refundable amount) and makes the
 * refund of the given request for it. The outcome goes to the registered callback after the
 * calculator has left the screen: Success with the refund transaction when it is approved (status
 * A, NC or C), Failure when it is declined or the call fails.
 */
class RefundCalculatorFragment : Fragment() {

    /**
     * A no-op until registerDataCallback is called.
     */
    private var dataCallback: (RefundTransactionCallbackResult) -> Unit = {}

    fun registerDataCallback(callback: (RefundTransactionCallbackResult) -> Unit) {
        dataCallback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // getLong gives 0 for a missing key. With a remaining amount of 0, no digit can be typed
        // and Devolver stays disabled.
        val arguments = requireArguments()
        val remainingRefundAmount = arguments.getLong(ARG_REMAINING_REFUND_AMOUNT)
        val totalAmountAuthorized = arguments.getLong(ARG_TOTAL_AMOUNT_AUTHORIZED)
        // A total refund comes with its amount, which is then fixed; a partial one is typed
        val requestedAmount = refundRequest().total?.base?.movePointRight(2)?.toLong()
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // ::refund is passed as the confirm action, so the composable only hands back an
                // amount in cents. All network work stays in the fragment.
                RefundCalculator(remainingRefundAmount, totalAmountAuthorized, requestedAmount, ::refund)
            }
        }
    }

    /**
     * The coroutine runs in the fragment's lifecycle scope, so it is cancelled if the fragment is
     * destroyed before the response arrives.
     */
    private fun refund(amount: Long) {
        lifecycleScope.launch {
            val result = makeRefund(amount)
            // Pops back through the entry named after this class, inclusive. It therefore relies
            // on the fragment having been added to the back stack under
            // RefundCalculatorFragment::class.java.name.
            parentFragmentManager.popBackStack(
                RefundCalculatorFragment::class.java.name,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            // Runs after the pop has been requested, so the receiver sees the result with the
            // calculator already leaving.
            dataCallback(result)
        }
    }

    private suspend fun makeRefund(amount: Long): RefundTransactionCallbackResult {
        // The cents become a two-decimal amount: 1250 becomes 12.50. Only the base is set in the
        // new Total, and the other request fields are copied unchanged.
        val refundRequest = refundRequest().copy(total = Total(BigDecimal.valueOf(amount, 2), null, null))
        // Without a stored user, the request goes out with an empty token and store and branch ids
        // of 0.
        val storeUser = StoreUserRepository(requireContext().applicationContext).getStoreUser()
        val response = TransactionRepository(TransactionRemoteDataSource()).startTransaction(
            storeUser?.jwt ?: "",
            storeUser?.storeId?.toInt() ?: 0,
            storeUser?.storeBranchId?.toInt() ?: 0,
            refundRequest.terminalId.orEmpty(),
            refundRequest
        )
        // A failed call leaves this null, so its status is read as an empty string.
        val refundTransaction = response.getOrNull()?.transaction
        // Statuses A, NC and C count as approved. Every other status, and a failed call, gives
        // Failure.
        return when (TransStatus.fromString(refundTransaction?.transStatus.orEmpty())) {
            TransStatus.A, TransStatus.NC, TransStatus.C ->
                RefundTransactionCallbackResult.Success(refundTransaction)
            else -> RefundTransactionCallbackResult.Failure
        }
    }

    /**
     * Read from the arguments on each call, not cached. It throws when newInstance was not used.
     */
    private fun refundRequest(): FinancialTransaction = requireNotNull(
        BundleCompat.getSerializable(requireArguments(), ARG_REFUND_REQUEST, FinancialTransaction::class.java)
    )

    companion object {
        private const val ARG_REMAINING_REFUND_AMOUNT = "arg.remaining.refund.amount"
        private const val ARG_TOTAL_AMOUNT_AUTHORIZED = "arg.total.amount.authorized"
        private const val ARG_REFUND_REQUEST = "arg.refund.request"

        /** Both amounts are in cents. */
        fun newInstance(
            remainingRefundAmount: Long,
            totalAmountAuthorized: Long,
            refundRequest: FinancialTransaction
        ): RefundCalculatorFragment = RefundCalculatorFragment().apply {
            // The amounts are stored as longs. The request is read back with getSerializable, so
            // FinancialTransaction must be Serializable.
            arguments = bundleOf(
                ARG_REMAINING_REFUND_AMOUNT to remainingRefundAmount,
                ARG_TOTAL_AMOUNT_AUTHORIZED to totalAmountAuthorized,
                ARG_REFUND_REQUEST to refundRequest
            )
        }
    }
}

/**
 * The keypad is four rows of three keys. The empty string leaves a blank cell so that 0 sits under
 * 8, and "Borrar" is the delete key.
 */
private val KEYS = listOf(
    listOf("1", "2", "3"),
    listOf("4", "5", "6"),
    listOf("7", "8", "9"),
    listOf("", "0", "Borrar"),
)

/**
 * The amount is typed from the right in cents ("1", "2", "5" gives $1.25). A digit that would
 * take it above [remainingRefundAmount] is ignored; "Borrar" drops the last digit. A
 * [requestedAmount] (a total refund) is shown and can't be changed.
 */
@Composable
private fun RefundCalculator(
    remainingRefundAmount: Long,
    totalAmountAuthorized: Long,
    requestedAmount: Long?,
    onRefund: (Long) -> Unit,
) {
    // A total refund starts at its requested amount, and a partial one starts at 0. The value is
    // held by remember, so it is kept across recompositions only.
    var amount by remember { mutableLongStateOf(requestedAmount ?: 0L) }
    // Set when Devolver is tapped and never reset here, since the fragment leaves the screen once
    // the result arrives.
    var inProgress by remember { mutableStateOf(false) }
    val primary = colorResource(R.color.colorPrimary)
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(16.dp)
    ) {
        Text(
            "Monto a devolver",
            color = CommonsColors.textPrimary,
            fontFamily = fenlebexFontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 18.sp
        )
        Text(
            formatCents(amount),
            color = primary,
            fontFamily = fenlebexFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 40.sp,
            modifier = Modifier.padding(vertical = 16.dp)
        )
        Text(
            "Disponible para devolver: ${formatCents(remainingRefundAmount)}",
            color = CommonsColors.grayTitle,
            fontFamily = fenlebexFontFamily
        )
        Text(
            "Total de la venta: ${formatCents(totalAmountAuthorized)}",
            color = CommonsColors.grayTitle,
            fontFamily = fenlebexFontFamily
        )
        Spacer(Modifier.weight(1f))
        KEYS.forEach { row ->
            Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth()) {
                row.forEach { key ->
                    if (key.isEmpty()) {
                        // The spacer takes the blank key's weight so the other keys keep their
                        // columns.
                        Spacer(Modifier.weight(1f))
                        return@forEach
                    }
                    // Keys are locked while the refund runs, and always for a total refund.
                    TextButton(
                        enabled = !inProgress && requestedAmount == null,
                        onClick = {
                            amount = if (key == "Borrar") amount / 10 else {
                                val next = amount * 10 + key.toLong()
                                // With 12 typed and 100 remaining, a 5 would give 125, which is
                                // over the limit, so the amount stays 12.
                                if (next <= remainingRefundAmount) next else amount
                            }
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(key, color = CommonsColors.textPrimary, fontFamily = fenlebexFontFamily, fontSize = 24.sp)
                    }
                }
            }
        }
        if (inProgress) {
            Text("Procesando devolución...", color = CommonsColors.grayTitle, fontFamily = fenlebexFontFamily)
        }
        // The button needs an amount from 1 to the remaining amount. A requested total above the
        // remaining amount therefore keeps it disabled.
        Button(
            onClick = {
                inProgress = true
                onRefund(amount)
            },
            enabled = amount in 1..remainingRefundAmount && !inProgress,
            colors = ButtonDefaults.buttonColors(containerColor = primary),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            Text("Devolver", fontFamily = fenlebexFontFamily, fontWeight = FontWeight.Medium)
        }
    }
}
