package com.fenlebex.repository.io.transaction

/**
 * Why the terminal reverses an authorised sale.
 */
enum class ReverseType {
    EMV_FAILED, CARD_REMOVED
}
