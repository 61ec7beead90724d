/*
 * Retrofit declaration of terminal registration for a store branch, answering a Message that holds
 * a String.
 */
package com.fenlebex.repository.servicies.terminals;

import com.fenlebex.repository.io.Message;
import com.fenlebex.repository.io.terminal.RegisterTerminalRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Terminal registration of the payments backend.
 */
public interface TerminalsService {

    /**
     * Both ids are primitive longs, so the path is always complete; only the Authorization header
     * is sent.
     */
    @POST("stores/{storeId}/branches/{branchId}/terminals")
    Call<Message<String>> registerTerminal(
            @Header("Authorization") String authorization,
            @Path("storeId") long storeId,
            @Path("branchId") long branchId,
            @Body RegisterTerminalRequest request);
}
