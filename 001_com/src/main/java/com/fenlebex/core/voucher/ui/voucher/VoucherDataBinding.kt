/*
 * Formats exterior and interior numbers as an address suffix, so "12" and "3" give " #12-3", and
 * an interior number alone gives "".
 */
package com.fenlebex.core.voucher.ui.voucher

internal fun getAddressNumber(exteriorNumber: String, interiorNumber: String) = when {
    exteriorNumber.isNotBlank() && interiorNumber.isNotBlank() -> {
        " #$exteriorNumber-$interiorNumber"
    }
    exteriorNumber.isNotBlank() -> {
        " #$exteriorNumber"
    }
    else -> {
        ""
    }
}
