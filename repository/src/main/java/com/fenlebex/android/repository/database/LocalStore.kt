/*
 * Keeps values as JSON strings in one private SharedPreferences file, written with a shared Gson
 * and read back with a caller-given Type.
 */
package com.fenlebex.android.repository.database

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The app's local data: one SharedPreferences file, values kept as JSON.
 */
internal class LocalStore(context: Context) {
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun <T> read(key: String, type: Type): T? =
        preferences.getString(key, null)?.let { gson.fromJson<T>(it, type) }

    fun write(key: String, value: Any?) {
        // commit() saves on the calling thread; a null value removes the key, so read then returns
        // null.
        preferences.edit().putString(key, value?.let { gson.toJson(it) }).commit()
    }

    companion object {
        const val FILE_NAME = "fenlebex_repository"
        private val gson = Gson()
    }
}
