/*
 * Answers permission checks by looking for the permission's enum name among the stored user's
 * permission names.
 */
package com.fenlebex.android.repository.data.repository

import com.fenlebex.android.repository.AccessPermission
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import javax.inject.Inject

/**
 * Permissions of the logged-in user.
 */
class AccessControlRepository @Inject constructor(
    private val storeUserRepository: StoreUserRepository
) {
    /**
     * False when there is no stored user or the user has no permission list.
     */
    suspend fun hasPermission(permission: AccessPermission): Boolean =
        storeUserRepository.getStoreUser()?.permissions?.contains(permission.name) == true

    /**
     * Gives the same answer as hasPermission.
     */
    suspend fun isPermissionGranted(permission: AccessPermission): Boolean = hasPermission(permission)
}
