package com.fenlebex.android.repository.database.repository

import android.content.Context
import com.fenlebex.android.repository.database.LocalStore
import com.fenlebex.android.repository.database.entities.MsiConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The store's configuration: months without interest on or off with its terms, and whether the
 * PIN is typed on an external pin pad.
 */
class StoreConfigRepository @Inject constructor(@ApplicationContext context: Context) {
    private val store = LocalStore(context)

    suspend fun getMsi(): Boolean = store.preferences.getBoolean(KEY_MSI, false)

    suspend fun getMsiConfig(): MsiConfig? = store.read(KEY_MSI_CONFIG, MsiConfig::class.java)

    suspend fun getPinPadConfig(): Boolean = store.preferences.getBoolean(KEY_PIN_PAD, false)

    /** Saves the configuration received at login. */
    fun saveStoreConfig(msi: Boolean, msiConfig: MsiConfig?, pinPad: Boolean) {
        store.write(KEY_MSI_CONFIG, msiConfig)
        store.preferences.edit().putBoolean(KEY_MSI, msi).putBoolean(KEY_PIN_PAD, pinPad).commit()
    }

    private companion object {
        const val KEY_MSI = "store_config_msi"
        const val KEY_MSI_CONFIG = "store_config_msi_config"
        const val KEY_PIN_PAD = "store_config_pin_pad"
    }
}
