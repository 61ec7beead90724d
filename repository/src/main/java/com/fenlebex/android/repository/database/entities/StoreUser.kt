package com.fenlebex.android.repository.database.entities

/**
 * The logged-in user of a store branch: session tokens, store keys, roles and permissions
 * (AccessPermission names).
 */
data class StoreUser(
    val jwt: String? = null,
    val refreshToken: String? = null,
    val storeId: Long? = null,
    val storeBranchId: Long? = null,
    val username: String? = null,
    val roles: List<String> = emptyList(),
    val permissions: List<String> = emptyList()
)
