/*
 * Lists the three progress kinds the view can show during a reader search.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

// Estados o tipo de progress a mostar en la vista.
enum class SearchState {
    NOT_READER, SEARCH, NOT_FOUND
}
