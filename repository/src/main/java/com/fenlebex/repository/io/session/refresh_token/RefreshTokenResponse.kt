/*
 * Answer to a token refresh; accessToken is null when the answer lacks it.
 */
package com.fenlebex.repository.io.session.refresh_token

data class RefreshTokenResponse(
    val accessToken: String? = null
)
