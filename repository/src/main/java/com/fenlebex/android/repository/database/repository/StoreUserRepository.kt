package com.fenlebex.android.repository.database.repository

import android.content.Context
import com.fenlebex.android.repository.database.LocalStore
import com.fenlebex.android.repository.database.entities.StoreUser
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The logged-in store user, kept on this device.
 */
class StoreUserRepository @Inject constructor(@ApplicationContext context: Context) {
    private val store = LocalStore(context)

    suspend fun getStoreUser(): StoreUser? = read()

    /** Saves the user of a new session, replacing the previous one. */
    fun saveStoreUser(storeUser: StoreUser) = store.write(KEY, storeUser)

    /** Keeps the user and replaces its session token. */
    suspend fun updateJwt(jwt: String) {
        read()?.let { store.write(KEY, it.copy(jwt = jwt)) }
    }

    private fun read(): StoreUser? = store.read(KEY, StoreUser::class.java)

    private companion object {
        const val KEY = "store_user"
    }
}
