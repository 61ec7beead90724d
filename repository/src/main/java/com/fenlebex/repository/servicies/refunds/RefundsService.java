/*
 * Retrofit declaration of two refund endpoints for a store branch: the refund reasons, and a page
 * of refundable transactions chosen by a filter. Unlike the other services here it declares no
 * listener interfaces.
 */
package com.fenlebex.repository.servicies.refunds;

import com.fenlebex.repository.io.Message;
import com.fenlebex.repository.io.transaction.refund.RefundReason;
import com.fenlebex.repository.io.transaction.refund.RefundableTransactionsPage;
import com.fenlebex.repository.io.transaction.refund.TransactionRefund;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Refund endpoints of the payments backend.
 */
public interface RefundsService {

    /**
     * Store and branch ids are Strings here, unlike the long ids of the other payments services;
     * Retrofit URL-encodes them into the path.
     */
    @GET("stores/{storeId}/branches/{branchId}/refunds/reasons")
    Call<Message<List<RefundReason>>> getRefundReasons(
            @Header("Authorization") String authorization,
            @Path("storeId") String storeId,
            @Path("branchId") String branchId);

    /**
     * A POST because the TransactionRefund filter travels in the body; page and size are primitive
     * ints, so both query parameters are always sent.
     */
    @POST("stores/{storeId}/branches/{branchId}/refunds/transactions")
    Call<Message<RefundableTransactionsPage>> getRefundableTransactions(
            @Header("Authorization") String authorization,
            @Path("storeId") String storeId,
            @Path("branchId") String branchId,
            @Query("page") int page,
            @Query("size") int size,
            @Body TransactionRefund filter);
}
