package com.fenlebex.commons.ui.popups

/** Which ticket is printed: the client's copy or the merchant's original. */
enum class TicketSelection {
    CLIENT_COPY,
    MERCHANT_ORIGINAL
}
