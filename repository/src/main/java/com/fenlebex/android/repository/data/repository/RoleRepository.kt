/*
 * Reads the saved store user's role names and answers role checks by prefix match; with no saved
 * user every check is false.
 */
package com.fenlebex.android.repository.data.repository

import com.fenlebex.android.repository.database.repository.StoreUserRepository
import javax.inject.Inject

/**
 * Roles of the logged-in user.
 */
class RoleRepository @Inject constructor(
    private val storeUserRepository: StoreUserRepository
) {
    suspend fun getUserRoles(): List<String> = storeUserRepository.getStoreUser()?.roles.orEmpty()

    /**
     * Prefix match, so a role such as ROLE_ADMIN_X also counts as admin.
     */
    suspend fun isAdmin(): Boolean = getUserRoles().any { it.startsWith(ROLE_ADMIN) }

    suspend fun isCashier(): Boolean = getUserRoles().any { it.startsWith(ROLE_CASHIER) }

    private companion object {
        const val ROLE_ADMIN = "ROLE_ADMIN"
        const val ROLE_CASHIER = "ROLE_CASHIER"
    }
}
