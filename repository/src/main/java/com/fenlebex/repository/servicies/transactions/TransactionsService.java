/*
 * Retrofit declaration of a branch's transaction endpoints: voucher, financial transaction,
 * reversal, status by control number, the bines request and signature upload. Store and branch ids
 * always fill the path as primitive longs. Three listener interfaces carry the outcome
 * TransactionsServiceImpl routes through enqueue: a Response, an ErrorResponse or a Throwable.
 */
package com.fenlebex.repository.servicies.transactions;

import com.fenlebex.repository.io.ErrorResponse;
import com.fenlebex.repository.io.Message;
import com.fenlebex.repository.io.transaction.FinancialTransaction;
import com.fenlebex.repository.io.transaction.TransactionResponse;
import com.fenlebex.repository.io.transaction.tlv.BinCardRequest;
import com.fenlebex.repository.io.transaction.tlv.BinCardResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Transaction endpoints of the payments backend, for a store branch. X-Terminal-Id names the
 * terminal that sends the request.
 */
public interface TransactionsService {

    /**
     * A GET with no body; transactionId is a String path segment, so Retrofit URL-encodes it.
     */
    @GET("stores/{storeId}/branches/{branchId}/transactions/{transactionId}/voucher")
    Call<Message<TransactionResponse>> getVoucher(
            @Header("Authorization") String authorization,
            @Path("storeId") long storeId,
            @Path("branchId") long branchId,
            @Path("transactionId") String transactionId);

    /** Sale ("Auth"), cancellation ("Credit") or refund ("Refund"), by the request's transType. */
    @POST("stores/{storeId}/branches/{branchId}/transactions")
    Call<Message<TransactionResponse>> postFinancialTransaction(
            @Header("Authorization") String authorization,
            @Path("storeId") long storeId,
            @Path("branchId") long branchId,
            @Header("X-Terminal-Id") String terminalId,
            @Body FinancialTransaction financialTransaction);

    /**
     * Takes the same headers and FinancialTransaction body as postFinancialTransaction and posts
     * them to the reverse path.
     */
    @POST("stores/{storeId}/branches/{branchId}/transactions/reverse")
    Call<Message<TransactionResponse>> reverse(
            @Header("Authorization") String authorization,
            @Path("storeId") long storeId,
            @Path("branchId") long branchId,
            @Header("X-Terminal-Id") String terminalId,
            @Body FinancialTransaction financialTransaction);

    /**
     * Looks up status by controlNumber as a query parameter rather than by a path id; a null
     * controlNumber leaves the parameter out.
     */
    @GET("stores/{storeId}/branches/{branchId}/transactions/status")
    Call<Message<TransactionResponse>> transactionStatus(
            @Header("Authorization") String authorization,
            @Path("storeId") long storeId,
            @Path("branchId") long branchId,
            @Query("controlNumber") String controlNumber);

    /**
     * Posts the BinCardRequest with the terminal header and answers a BinCardResponse.
     */
    @POST("stores/{storeId}/branches/{branchId}/bines")
    Call<Message<BinCardResponse>> binCard(
            @Header("Authorization") String authorization,
            @Path("storeId") long storeId,
            @Path("branchId") long branchId,
            @Header("X-Terminal-Id") String terminalId,
            @Body BinCardRequest request);

    @Multipart
    @POST("stores/{storeId}/branches/{branchId}/transactions/{transactionId}/signature")
    Call<Message<String>> sendSignatureImage(
            @Header("Authorization") String authorization,
            @Path("storeId") long storeId,
            @Path("branchId") long branchId,
            @Path("transactionId") String transactionId,
            @Part MultipartBody.Part digitalSignature);

    /**
     * Outcome of getVoucher as routed by TransactionsServiceImpl.
     */
    interface TransactionsGetVoucherServiceListener {
        void onSuccess(Response<Message<TransactionResponse>> response);

        void onError(ErrorResponse error);

        void onFailure(Throwable t);
    }

    /**
     * Outcome of postFinancialTransaction; its success type is also what reverse and
     * transactionStatus answer.
     */
    interface TransactionsPostServiceListener {
        void onSuccess(Response<Message<TransactionResponse>> response);

        void onError(ErrorResponse error);

        void onFailure(Throwable t);
    }

    /**
     * Outcome of sendSignatureImage, whose success answer is a Message holding a String.
     */
    interface SendSignatureImageServiceListener {
        void onSuccess(Response<Message<String>> response);

        void onError(ErrorResponse error);

        void onFailure(Throwable t);
    }
}
