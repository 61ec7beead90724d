/*
 * Screen state holding binding data, the next intent and an effect, which default to no intent and
 * no effect.
 */
package com.fenlebex.core.dspos.transaction

data class CardTransactionViewState(
    val dataBinding: CardTransactionBinding = CardTransactionBinding(),
    val nextIntent: CardTransactionIntent = CardTransactionIntent.NoIntent,
    val effect: CardTransactionEffect = CardTransactionEffect.DoNothingEffect
)
