/*
 * Builds the EMV message once a promotion is known, passing the card, ksn and promotion to the
 * model unchanged.
 */
package com.fenlebex.core.dspos.transaction

import com.fenlebex.repository.io.transaction.Card
import com.fenlebex.repository.io.transaction.Promotion

internal class CardTransactionViewModelDisplayMsiPromotion(
    private val model: CardTransactionViewModel,
    private val card: Card,
    private val ksn: String,
    private val promotion: Promotion
) {

    suspend fun process() = model.createEmvMessage(card, ksn, promotion)

}
