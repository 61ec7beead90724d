/*
 * Singleton that wraps the refresh token in a RefreshTokenRequest and enqueues the refresh call.
 */
package com.fenlebex.repository.servicies.session

import com.fenlebex.repository.io.session.refresh_token.RefreshTokenRequest
import com.fenlebex.repository.servicies.ServiceFactory
import com.fenlebex.repository.servicies.enqueue

class SessionServiceImpl private constructor() {

    /** Exchanges the refresh token for a new access token. */
    fun refreshToken(authorization: String, refreshToken: String, listener: SessionService.RefreshTokenListener) {
        // The Authorization value passes through ServiceFactory.bearer, and the service is created
        // anew for each refresh.
        ServiceFactory.create(SessionService::class.java)
            .refreshToken(ServiceFactory.bearer(authorization), RefreshTokenRequest(refreshToken))
            .enqueue(listener::onSuccess, listener::onError, listener::onFailure)
    }

    companion object {
        val INSTANCE = SessionServiceImpl()
    }
}
