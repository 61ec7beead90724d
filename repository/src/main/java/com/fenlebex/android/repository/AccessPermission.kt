package com.fenlebex.android.repository

/**
 * Permissions a store user may hold, kept by name in StoreUser.permissions.
 */
enum class AccessPermission {
    REPRINT, SELECT_TICKET_COPY_ON_PRINT
}
