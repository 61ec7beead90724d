package com.fenlebex.commons.repository.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * App-wide preferences of this terminal. Built once from a context, then shared through
 * getInstance().
 */
class Preference private constructor(context: Context) {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** Id of the terminal (smart POS or connected reader) that sends the transactions. */
    fun getTerminalId(): String = preferences.getString(KEY_TERMINAL_ID, null).orEmpty()

    fun saveTerminalId(terminalId: String) {
        preferences.edit().putString(KEY_TERMINAL_ID, terminalId).apply()
    }

    companion object {
        private const val FILE_NAME = "fenlebex_preference"
        private const val KEY_TERMINAL_ID = "terminal_id"

        @Volatile
        private var instance: Preference? = null

        @JvmStatic
        fun build(context: Context) {
            instance = Preference(context)
        }

        /** @throws IllegalStateException until build has been called. */
        @JvmStatic
        fun getInstance(): Preference =
            instance ?: throw IllegalStateException("Preference is not built: call Preference.build(context)")
    }
}
