package com.fenlebex.repository.io.store_info

import java.io.Serializable

/**
 * A store branch with its address, as the backend sends it with a transaction.
 */
data class StoreResponse(
    val storeBranchId: Long? = null,
    val storeBranchName: String? = null,
    val address: StoreAddress? = null
) : Serializable

data class StoreAddress(
    val street: String? = null,
    val exteriorNumber: String? = null,
    val interiorNumber: String? = null,
    val neighborhood: String? = null,
    val district: String? = null,
    val state: String? = null,
    val zipCode: ZipCode? = null,
    val locationLatitude: Double? = null,
    val locationLongitude: Double? = null
) : Serializable

data class ZipCode(
    val zipCode: String? = null
) : Serializable
