/*
 * Retrofit declaration of the ticket-share endpoint, whose Call TicketServiceImpl enqueues and
 * reports through PostShareTicketServiceListener.
 */
package com.fenlebex.repository.servicies.customer.contacts;

import com.fenlebex.repository.io.ErrorResponse;
import com.fenlebex.repository.io.MessageEmpty;
import com.fenlebex.repository.io.ShareTicketRequest;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Sends a ticket (receipt) to a customer contact.
 */
public interface TicketService {

    /**
     * ticketId is a primitive long, so the path is always filled; the three headers are boxed and
     * Retrofit omits each one that is null, as the wrapper's second overload passes.
     */
    @POST("tickets/{ticketId}/share")
    Call<MessageEmpty> shareTicket(
            @Header("Authorization") String authorization,
            @Header("X-Store-Id") Long storeId,
            @Header("X-Store-Branch-Id") Long storeBranchId,
            @Path("ticketId") long ticketId,
            @Body ShareTicketRequest request);

    interface PostShareTicketServiceListener {
        void onSuccess(Response<MessageEmpty> response);

        void onError(ErrorResponse error);

        void onFailure(Throwable t);
    }
}
