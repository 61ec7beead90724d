/*
 * A bottom sheet that offers the sale's payment options: paying at once and each enabled
 * instalment plan. MsiBottomSheet reads an MsiModel from its arguments and builds the option list
 * with promotionOptions. It shows the list in a Compose OptionsSheetContent and passes the
 * confirmed Promotion to the listener set through setListener. Callers create the sheet with
 * newInstance and set the listener before showing it.
 */
package com.fenlebex.commons.ui.msi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.fenlebex.commons.compose.components.BottomSheetOption
import com.fenlebex.commons.compose.components.OptionsSheetContent
import com.fenlebex.commons.utils.formatAmount
import com.fenlebex.repository.io.transaction.Promotion
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Lets the customer pay the sale at once or in one of the instalment plans the model enables,
 * each shown with its monthly amount. The sheet can only be closed by choosing, so the sale
 * always goes on with a promotion; the choice goes to the listener.
 */
class MsiBottomSheet : BottomSheetDialogFragment() {

    /**
     * Empty until setListener is called, so a choice confirmed before then is dropped.
     */
    private var listener: (Promotion) -> Unit = {}

    fun setListener(listener: (Promotion) -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that it applies to the dialog the fragment builds; back presses and
        // taps outside the sheet then do nothing.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws when the sheet was created without newInstance, because the model is then missing
        // from the arguments.
        val model = requireNotNull(
            BundleCompat.getParcelable(requireArguments(), ARG_MSI_MODEL, MsiModel::class.java)
        )
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Paying at once is preselected, so Continue can confirm right away. A null
                // selection from onContinue leaves the sheet open.
                OptionsSheetContent(
                    title = "¿Cómo deseas pagar ${formatAmount(model.total)}?",
                    options = model.promotionOptions(),
                    selected = Promotion.A_NORMAL,
                    onItemClick = {},
                    onContinue = { promotion ->
                        promotion?.let {
                            // The sheet is dismissed before the listener runs, so the listener can
                            // open the next step while this sheet closes.
                            dismiss()
                            listener(it)
                        }
                    }
                )
            }
        }
    }

    companion object {
        private const val ARG_MSI_MODEL = "arg.msi.model"

        /**
         * The model goes into the arguments bundle as a Parcelable, so it is restored with the
         * fragment. The listener is not stored in the bundle.
         */
        fun newInstance(model: MsiModel): MsiBottomSheet =
            MsiBottomSheet().apply { arguments = bundleOf(ARG_MSI_MODEL to model) }
    }
}

/** Paying at once, then every enabled plan with its monthly amount. */
internal fun MsiModel.promotionOptions(): List<BottomSheetOption<Promotion>> {
    // Each entry holds the plan's enabled flag, its promotion and its number of months. The list
    // order is the order in which the plans are shown.
    val plans = listOf(
        Triple(isActive3MSI, Promotion.A_3MSI, 3),
        Triple(isActive6MSI, Promotion.A_6MSI, 6),
        Triple(isActive9MSI, Promotion.A_9MSI, 9),
        Triple(isActive12MSI, Promotion.A_12MSI, 12),
        Triple(isActive18MSI, Promotion.A_18MSI, 18),
        Triple(isActive24MSI, Promotion.A_24MSI, 24),
    )
    return listOf(BottomSheetOption(Promotion.A_NORMAL, "Una sola exhibición")) +
            plans.filter { it.first }.map { (_, promotion, months) ->
                val monthly = total.divide(BigDecimal(months), 2, RoundingMode.HALF_UP)
                // For example "3 meses sin intereses de $333.33".
                BottomSheetOption(promotion, "$months meses sin intereses de ${formatAmount(monthly)}")
            }
}
