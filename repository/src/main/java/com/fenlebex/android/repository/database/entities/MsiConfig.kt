package com.fenlebex.android.repository.database.entities

/**
 * The store's months-without-interest settings: the terms it offers and the least amount a sale
 * needs to be offered them.
 */
data class MsiConfig(
    val months3: Boolean = false,
    val months6: Boolean = false,
    val months9: Boolean = false,
    val months12: Boolean = false,
    val months18: Boolean = false,
    val months24: Boolean = false,
    val minimumAmount: Double = 0.0
) {
    fun is3MonthsEnable() = months3
    fun is6MonthsEnable() = months6
    fun is9MonthsEnable() = months9
    fun is12MonthsEnable() = months12
    fun is18MonthsEnable() = months18
    fun is24MonthsEnable() = months24

    fun isAmountMsiCandidate(amount: Double) = amount >= minimumAmount
}
