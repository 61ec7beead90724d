/*
 * Waits half a second, then reports a card removed before PIN entry as a terminal error.
 */
package com.fenlebex.core.dspos.transaction

import kotlinx.coroutines.delay

internal suspend fun CardTransactionFragment.handleCardRemovedBeforeNip() {
    delay(500)
    viewmodel.onIntent(CardTransactionIntent.ErrorTerminal(ErrorCode.ERR_CARD_REMOVED_BEFORE_NIP))
}
