/*
 * Hashes an asset file and keeps that hash in shared preferences, so a later run can tell whether
 * the bundled EMV config asset differs from the one last recorded. It also keeps a boolean flag
 * per terminal id in a separate preferences file. checkIfEMVConfigChanged reads the stored hash,
 * rehashes the asset and compares the two. It never stores the new hash itself, so the comparison
 * keeps reporting a change until saveEMVConfigHash is called.
 */
package com.fenlebex.core.dspos.data

import android.content.Context
import androidx.core.content.edit
import com.fenlebex.commons.utils.LogCustom
import com.fenlebex.core.dspos.R
import java.security.MessageDigest

class EMVConfigLocalDataSource(private val context: Context) : EmvConfigDataSource {
    companion object {
        private const val TAG = "EMVConfigLocalDataSource"
        private const val EMV_CONFIG = "emvConfig"
        private const val EMV_CONFIG_HASH = "emvConfigHash"
        const val EMV_CONFIG_NAME = "emv_profile_tlv_d60.xml"
    }

    /**
     * Streams the asset through the digest in 8 KB chunks, so the whole file is never held in
     * memory. MessageDigest.getInstance throws if the algorithm name is unknown.
     */
    override fun generateEMVConfigHash(emvConfigName: String, algorithm: String): String {
        val digest = MessageDigest.getInstance(algorithm)

        context.assets.open(emvConfigName).use { inputStream ->
            val buffer = ByteArray(8192) // Buffer size for reading
            var bytesRead: Int

            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }

        val hashBytes = digest.digest()
        // Each byte becomes two lowercase hex digits, with negative bytes shown unsigned. For
        // example, 10 becomes "0a" and -1 becomes "ff", so a SHA-256 digest gives a 64-character
        // string.
        return hashBytes.joinToString("") { "%02x".format(it) }
    }

    override fun saveEMVConfigHash(hash: String) {
        LogCustom.e(
            "saveEMVConfigHash",
            TAG
        )
        context.getSharedPreferences(
            EMV_CONFIG,
            Context.MODE_PRIVATE
        ).edit {
            putString(EMV_CONFIG_HASH, hash)
        }
    }

    override fun getEMVConfigHash(): String? {
        val prefs = context.getSharedPreferences(
            EMV_CONFIG,
            Context.MODE_PRIVATE
        )
        // Returns null when no hash has ever been saved.
        return prefs.getString(EMV_CONFIG_HASH, null)
    }

    override fun checkIfEMVConfigChanged(emvConfigName: String): Boolean {
        LogCustom.e(
            "checkIfEMVConfigChanged",
            TAG
        )
        val oldHash = getEMVConfigHash()
        val currentHash = generateEMVConfigHash(emvConfigName)

        LogCustom.e(
            "oldHash $oldHash",
            TAG
        )
        LogCustom.e(
            "currentHash $currentHash",
            TAG
        )
        // A null stored hash never equals the computed string, so the first check after install
        // reports a change.
        return (oldHash != currentHash)
    }

    override fun getIsTerminalUpdateEMVConfig(terminalId: String): Boolean {
        val sharedPreferences = context.getSharedPreferences(
            context.getString(R.string.config_preferences_terminal),
            Context.MODE_PRIVATE
        )
        // Falls back to false for a terminal id that was never saved.
        return sharedPreferences.getBoolean(terminalId, false)
    }

    override fun saveTerminalUpdateEMVConfig(isSuccess: Boolean, terminalId: String) {
        val sharedPreferences = context.getSharedPreferences(
            context.getString(R.string.config_preferences_terminal),
            Context.MODE_PRIVATE
        )
        sharedPreferences.edit {
            // The terminal id itself is the key, so each terminal gets its own flag in this
            // preferences file.
            putBoolean(terminalId, isSuccess)
        }
    }

}
