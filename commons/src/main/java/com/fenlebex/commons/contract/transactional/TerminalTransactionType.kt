package com.fenlebex.commons.contract.transactional

/** What a card read is for. A refund only reads the card number to find its sales. */
enum class TerminalTransactionType {
    REFUND
}
