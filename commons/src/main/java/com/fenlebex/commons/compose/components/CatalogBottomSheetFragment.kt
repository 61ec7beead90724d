package com.fenlebex.commons.compose.components

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet for a catalogue (a longer list of options). With [forceFullHeight] it opens
 * expanded to the full height of the screen, so every option can be reached by scrolling.
 */
class CatalogBottomSheetFragment<T>(
    options: List<BottomSheetOption<T>> = emptyList(),
    selected: T? = null,
    onItemClick: (T) -> Unit = {},
    onContinue: (T?) -> Unit = {},
    title: String = "",
    private val forceFullHeight: Boolean = false,
) : FenlebexBottomSheetFragment<T>(options, selected, onItemClick, onContinue, title) {

    override fun onStart() {
        super.onStart()
        if (!forceFullHeight) return
        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return
        bottomSheetDialog.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { it.layoutParams = it.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT } }
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
