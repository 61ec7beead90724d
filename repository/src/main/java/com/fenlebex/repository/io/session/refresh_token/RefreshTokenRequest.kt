/*
 * Request body that carries the session's refresh token.
 */
package com.fenlebex.repository.io.session.refresh_token

data class RefreshTokenRequest(
    val refreshToken: String
)
