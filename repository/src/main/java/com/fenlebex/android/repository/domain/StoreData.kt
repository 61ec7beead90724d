package com.fenlebex.android.repository.domain

/**
 * Session token and store keys of a backend request.
 */
data class StoreData(
    val token: String,
    val storeId: String,
    val storeBranchId: String
)
