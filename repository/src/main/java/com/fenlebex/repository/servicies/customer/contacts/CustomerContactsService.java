/*
 * Retrofit declaration of the customer contact endpoints: list a loyalty account's contacts, add
 * contacts and delete one. Each method answers a Call that CustomerContactsServiceImpl enqueues.
 * Each listener interface receives the outcome that wrapper routes to it: a Response, an
 * ErrorResponse or a Throwable.
 */
package com.fenlebex.repository.servicies.customer.contacts;

import com.fenlebex.repository.io.AddCustomerContactRequest;
import com.fenlebex.repository.io.ContactType;
import com.fenlebex.repository.io.CustomerContact;
import com.fenlebex.repository.io.DeleteCustomerContactRequest;
import com.fenlebex.repository.io.ErrorResponse;
import com.fenlebex.repository.io.Message;
import com.fenlebex.repository.io.MessageEmpty;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Contacts (e-mail addresses, cellphones) of a loyalty account. The store headers are sent when
 * the caller has a session; order, rows and pageNumber when it pages.
 */
public interface CustomerContactsService {

    /**
     * Every header and query parameter is boxed so a caller can pass null, and Retrofit leaves out
     * a null header or query parameter; that is how the wrapper sends either the session headers
     * or the paging parameters, never both. The loyaltyId path segment must not be null, since
     * Retrofit rejects a null path value.
     */
    @GET("customers/{loyaltyId}/contacts")
    Call<Message<ArrayList<CustomerContact>>> getCustomerContacts(
            @Header("Authorization") String authorization,
            @Header("X-Store-Id") Long storeId,
            @Header("X-Store-Branch-Id") Long storeBranchId,
            @Path("loyaltyId") String loyaltyId,
            @Query("type") ContactType contactType,
            @Query("order") String order,
            @Query("rows") Integer rows,
            @Query("pageNumber") Integer pageNumber);

    /**
     * Answers a list of contacts in the same Message shape as the listing; each header is omitted
     * when null.
     */
    @POST("customers/contacts")
    Call<Message<ArrayList<CustomerContact>>> addCustomerContact(
            @Header("Authorization") String authorization,
            @Header("X-Store-Id") Long storeId,
            @Header("X-Store-Branch-Id") Long storeBranchId,
            @Body AddCustomerContactRequest request);

    @HTTP(method = "DELETE", path = "customers/contacts", hasBody = true)
    Call<MessageEmpty> deleteCustomerContact(@Body DeleteCustomerContactRequest request);

    /**
     * Its onSuccess takes the same Response type the getCustomerContacts Call yields, so a method
     * reference to it fits the wrapper's enqueue.
     */
    interface GetCustomerContactsServiceListener {
        void onSuccess(Response<Message<ArrayList<CustomerContact>>> response);

        void onError(ErrorResponse error);

        void onFailure(Throwable t);
    }

    interface AddCustomerContactsServiceListener {
        void onSuccess(Response<Message<ArrayList<CustomerContact>>> response);

        void onError(ErrorResponse error);

        void onFailure(Throwable t);
    }

    /**
     * A successful delete carries only a MessageEmpty.
     */
    interface DeleteCustomerContactsServiceListener {
        void onSuccess(Response<MessageEmpty> response);

        void onError(ErrorResponse error);

        void onFailure(Throwable t);
    }
}
