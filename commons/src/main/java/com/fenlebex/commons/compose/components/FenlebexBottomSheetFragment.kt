package com.fenlebex.commons.compose.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that offers [options] under [title]. Tapping an option selects it and calls
 * [onItemClick]; the continue button hands the selection to [onContinue]. The sheet stays open:
 * the caller dismisses it when its flow moves on.
 */
open class FenlebexBottomSheetFragment<T>(
    private val options: List<BottomSheetOption<T>> = emptyList(),
    private val selected: T? = null,
    private val onItemClick: (T) -> Unit = {},
    private val onContinue: (T?) -> Unit = {},
    private val title: String = "",
) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system rebuilds the sheet (a turn of the device) through the empty constructor,
        // without the options and callbacks that its caller gave, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            OptionsSheetContent(title, options, selected, onItemClick, onContinue)
        }
    }
}
