/*
 * Retrofit declaration of the token refresh: the current token goes in the Authorization header
 * and the refresh token in the body, as SessionServiceImpl builds them.
 */
package com.fenlebex.repository.servicies.session;

import com.fenlebex.repository.io.ErrorResponse;
import com.fenlebex.repository.io.Message;
import com.fenlebex.repository.io.session.refresh_token.RefreshTokenRequest;
import com.fenlebex.repository.io.session.refresh_token.RefreshTokenResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Session endpoints of the payments backend.
 */
public interface SessionService {

    @POST("session/refresh-token")
    Call<Message<RefreshTokenResponse>> refreshToken(
            @Header("Authorization") String authorization,
            @Body RefreshTokenRequest request);

    /**
     * Receives the outcome SessionServiceImpl routes to it through enqueue.
     */
    interface RefreshTokenListener {
        void onSuccess(Response<Message<RefreshTokenResponse>> response);

        void onError(ErrorResponse error);

        void onFailure(Throwable t);
    }
}
