package com.fenlebex.android.repository.data.repository

import com.fenlebex.android.repository.database.entities.StoreUser
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import com.fenlebex.android.repository.framework.http.requiredDataResult
import com.fenlebex.repository.io.terminal.RegisterTerminalRequest
import com.fenlebex.repository.servicies.ServiceFactory
import com.fenlebex.repository.servicies.terminals.TerminalsService
import javax.inject.Inject

/**
 * The session data of the device and the registration of its terminals.
 */
class FenlebexDataStoreRepository @Inject constructor(
    private val storeUserRepository: StoreUserRepository
) {
    suspend fun getStoreUser(): StoreUser? = storeUserRepository.getStoreUser()

    /** Registers the terminal for the store branch; the success value is the backend's text. */
    suspend fun registerTerminal(jwt: String?, storeId: Long, storeBranchId: Long, terminalId: String): Result<String> =
        ServiceFactory.create(TerminalsService::class.java)
            .registerTerminal(ServiceFactory.bearer(jwt), storeId, storeBranchId, RegisterTerminalRequest(terminalId))
            .requiredDataResult()
}
