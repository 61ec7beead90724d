/*
 * Continues a chip card payment after a BIN lookup, telling the model whether the BIN response
 * carries promotions.
 */
package com.fenlebex.core.dspos.transaction

import com.fenlebex.repository.io.transaction.Card
import com.fenlebex.repository.io.transaction.tlv.BinCardResponse

internal class CardTransactionViewModelCheckBin(
    private val model: CardTransactionViewModel,
    private val responseBinCard: BinCardResponse,
    private val cardChip: Card,
    private val ksn: String
) {

    /**
     * havePromotions is evaluated first, and its result is then handed to continuationPayment with
     * the card and ksn.
     */
    suspend fun process() =
        model.continuationPayment(
            cardChip,
            ksn,
            model.havePromotions(responseBinCard.promotions)
        )

}
