package com.fenlebex.commons.ui.popups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.fenlebex.commons.compose.components.BottomSheetOption
import com.fenlebex.commons.compose.components.OptionsSheetContent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks which ticket to print before printing. Confirming closes the sheet and hands the choice
 * to [onSelected]; closing the sheet any other way prints nothing.
 */
class TicketSelectionBottomSheet(
    private val onSelected: (TicketSelection) -> Unit = {}
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system rebuilds the sheet (a turn of the device) through the empty constructor,
        // without the caller's onSelected, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            OptionsSheetContent(
                title = "¿Qué ticket deseas imprimir?",
                options = listOf(
                    BottomSheetOption(TicketSelection.CLIENT_COPY, "Copia cliente"),
                    BottomSheetOption(TicketSelection.MERCHANT_ORIGINAL, "Original comercio"),
                ),
                selected = null,
                onItemClick = {},
                onContinue = { selection ->
                    selection?.let {
                        dismiss()
                        onSelected(it)
                    }
                },
                continueLabel = "Imprimir"
            )
        }
    }
}
