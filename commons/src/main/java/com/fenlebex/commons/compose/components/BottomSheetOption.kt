package com.fenlebex.commons.compose.components

/** One choice of a bottom sheet: the value handed back and the text shown. */
data class BottomSheetOption<T>(val value: T, val label: String)
