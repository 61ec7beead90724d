/*
 * Passes EMV configuration hash and per-terminal update-flag operations straight through to one
 * data source. Hash generation and the change check suspend and run on the IO dispatcher, while
 * the save and get calls run synchronously on the caller's thread.
 */
package com.fenlebex.core.dspos.repository

import com.fenlebex.core.dspos.data.EmvConfigDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmvConfigRepository(
    private val localDataSource: EmvConfigDataSource
) {

    suspend fun generateEMVConfigHash(emvConfigName: String): String? = withContext(Dispatchers.IO) {
        localDataSource.generateEMVConfigHash(emvConfigName)
    }

    fun saveEMVConfigHash(hash: String) {
        localDataSource.saveEMVConfigHash(hash)
    }

    fun getEMVConfigHash(): String? {
        return localDataSource.getEMVConfigHash()
    }

    suspend fun checkIfEMVConfigChanged(emvConfigName: String): Boolean = withContext(Dispatchers.IO) {
        localDataSource.checkIfEMVConfigChanged(emvConfigName)
    }

    /**
     * Returns whatever the data source reports for this terminal id, with no default applied here.
     */
    fun getIsTerminalUpdateEMVConfig(terminalId: String): Boolean {
        return localDataSource.getIsTerminalUpdateEMVConfig(terminalId)
    }

    fun saveTerminalUpdateEMVConfig(isSuccess: Boolean, terminalId: String) {
        localDataSource.saveTerminalUpdateEMVConfig(isSuccess, terminalId)
    }
}
