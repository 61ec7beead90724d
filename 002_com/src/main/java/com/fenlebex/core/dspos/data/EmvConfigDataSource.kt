package com.fenlebex.core.dspos.data

/**
 * Source of EMV config hashes and per-terminal update state.
 */
interface EmvConfigDataSource {
    /**
     * @property emvConfigName The name of the EMV config file in android assets.
     * */
    fun generateEMVConfigHash(emvConfigName: String, algorithm: String = "SHA-256"): String

    fun saveEMVConfigHash(hash: String)
    fun getEMVConfigHash(): String?
    fun checkIfEMVConfigChanged(emvConfigName: String): Boolean

    fun getIsTerminalUpdateEMVConfig(terminalId: String): Boolean

    fun saveTerminalUpdateEMVConfig(isSuccess: Boolean, terminalId: String)


}
