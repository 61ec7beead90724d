/*
 * Payment method of a sale; fromString matches case-insensitively, and any unmatched text, even
 * empty, gives UNKNOWN.
 */
package com.fenlebex.repository.io.transaction

enum class PaymentMethod(val value: String) {
    CASH("CASH"),
    CARD("CARD"),
    UNKNOWN("");

    companion object {
        fun fromString(value: String): PaymentMethod =
            entries.firstOrNull { it.value.isNotEmpty() && it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
