/*
 * Flattens a possibly null store response into a display name and a single address line, using
 * empty strings for every missing field.
 */
package com.fenlebex.core.voucher.ui.voucher

import com.fenlebex.repository.io.store_info.StoreResponse

data class StoreBranchHolder(private val storeBranch: StoreResponse?) {
    val storeBranchName = storeBranch?.storeBranchName ?: ""

    private val street = storeBranch?.address?.street ?: ""
    private val streetNumber = getAddressNumber(
        exteriorNumber = storeBranch?.address?.exteriorNumber ?: "",
        interiorNumber = storeBranch?.address?.interiorNumber ?: ""
    )
    /**
     * Each optional part carries its own leading comma, so blank parts drop out without doubled
     * separators.
     */
    private val neighborhood = if (storeBranch?.address?.neighborhood.isNullOrBlank()) "" else ", ${storeBranch?.address?.neighborhood}"
    private val district = if (storeBranch?.address?.district.isNullOrBlank()) "" else ", ${storeBranch?.address?.district}"
    private val state = if (storeBranch?.address?.state.isNullOrBlank()) "" else ", ${storeBranch?.address?.state}"
    private val zipCode = if (storeBranch?.address?.zipCode?.zipCode.isNullOrBlank()) "" else ", ${storeBranch?.address?.zipCode?.zipCode}"

    /**
     * Order is street, number, neighborhood, zip, district, state; with streetNumber empty, street
     * "Juarez", neighborhood "Centro" and state "Jalisco" give "Juarez, Centro, Jalisco".
     */
    val storeBranchAddress = "${street}${streetNumber}${neighborhood}${zipCode}${district}${state}"
}
