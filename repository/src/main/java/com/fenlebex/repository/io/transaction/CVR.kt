package com.fenlebex.repository.io.transaction

/**
 * Cardholder verification result of a card payment.
 */
enum class CVR {
    SIGNATURE, OFFLINE_PIN, ONLINE_PIN, WITHOUT_AUTHENTICATION, UNKNOWN
}
