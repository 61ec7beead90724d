/*
 * Lists the accepted card entry methods, alone or combined, from swipe, ICC and contactless.
 */
package com.fenlebex.core.dspos.domain.transaction

enum class EntryMode {
    ONLY_SWIPE,
    ONLY_ICC,
    ONLY_CONTACTLESS,
    SWIPE_ICC,
    ICC_CONTACTLESS,
    SWIPE_ICC_CONTACTLESS
}
