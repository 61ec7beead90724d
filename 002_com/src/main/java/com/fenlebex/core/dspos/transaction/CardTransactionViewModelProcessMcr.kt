/*
 * Turns encrypted magnetic stripe tracks and a CVV2 into a Card and starts the EMV message for it.
 */
package com.fenlebex.core.dspos.transaction

import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.Card
import com.fenlebex.repository.io.transaction.EntryMode
import com.fenlebex.repository.io.transaction.Promotion

internal class CardTransactionViewModelProcessMcr(
    private val encTrack1: String,
    private val encTrack2: String,
    private val cvv2: String,
    private val model: CardTransactionViewModel,
    private val ksn: String,
) {

    suspend fun process() {
        // Stripe reads are marked with signature verification and MSR entry mode.
        val card = Card(
            cvr = CVR.SIGNATURE,
            entryMode = EntryMode.MSR.value,
            encTrack1 = encTrack1,
            encTrack2 = encTrack2,
            cvv2 = cvv2
        )
        // Stripe cards always use Promotion.A_NORMAL here, with no promotion lookup.
        model.createEmvMessage(card, ksn, Promotion.A_NORMAL)
    }

}
