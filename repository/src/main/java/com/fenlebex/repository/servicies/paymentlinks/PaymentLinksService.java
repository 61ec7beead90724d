/*
 * Retrofit declaration of the payment-link refund cancellation: store, branch and transaction id
 * fill the path and the token goes in the Authorization header.
 */
package com.fenlebex.repository.servicies.paymentlinks;

import com.fenlebex.repository.io.ErrorResponse;
import com.fenlebex.repository.io.Message;
import com.fenlebex.repository.io.transaction.TransactionResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Payment link endpoints of the payments backend.
 */
public interface PaymentLinksService {

    /** Refunds a payment made through a payment link; answers the refund transaction. */
    @POST("stores/{storeId}/branches/{branchId}/payment-links/{transactionId}/refund-cancellation")
    Call<Message<TransactionResponse>> cancelPaymentLinksRefound(
            @Header("Authorization") String authorization,
            @Path("storeId") long storeId,
            @Path("branchId") long branchId,
            @Path("transactionId") String transactionId);

    /**
     * Receives the outcome PaymentLinksServiceImpl routes through enqueue; onSuccess takes the
     * same Response type the Call yields.
     */
    interface CancelPaymentLinksRefoundListener {
        void onSuccess(Response<Message<TransactionResponse>> response);

        void onError(ErrorResponse error);

        void onFailure(Throwable t);
    }
}
