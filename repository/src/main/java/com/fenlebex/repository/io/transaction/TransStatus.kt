package com.fenlebex.repository.io.transaction

/**
 * Status of a transaction: A approved, NC approved not conciliated, C approved conciliated,
 * D declined, R rejected, F failed, L cancelled, PR processed.
 */
enum class TransStatus {
    A, NC, C, D, R, F, L, PR, UNKNOWN;

    companion object {
        fun fromString(value: String?): TransStatus = entries.firstOrNull { it.name == value } ?: UNKNOWN
    }
}
