package com.fenlebex.repository.io.transaction

/**
 * Kind of transaction; value is the code the backend keeps in Transaction.transType.
 * Requests name the kind by the constant's name ("Auth", "Credit", "Refund", "Reverse").
 */
enum class TransType(val value: String) {
    Auth("A"),
    Cash("CA"),
    Credit("C"),
    Refund("RE"),
    Reverse("RV"),
    UNKNOWN("");

    companion object {
        fun fromTagValue(value: String): TransType =
            entries.firstOrNull { it.value.isNotEmpty() && it.value == value } ?: UNKNOWN
    }
}
