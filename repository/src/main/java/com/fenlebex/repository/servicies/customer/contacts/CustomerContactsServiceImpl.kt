/*
 * Singleton wrapper that asks ServiceFactory for the Retrofit service, enqueues one call and hands
 * the outcome to the caller's listener through three method references. Each operation has two
 * overloads: one sends the bearer Authorization and store headers with no paging, the other passes
 * nulls so Retrofit omits those headers. Order, rows and pageNumber reach the server only through
 * the second getCustomerContacts; the add and delete overloads accept them but send none of them.
 */
package com.fenlebex.repository.servicies.customer.contacts

import com.fenlebex.repository.io.AddCustomerContactRequest
import com.fenlebex.repository.io.ContactType
import com.fenlebex.repository.io.DeleteCustomerContactRequest
import com.fenlebex.repository.servicies.ServiceFactory
import com.fenlebex.repository.servicies.enqueue

class CustomerContactsServiceImpl private constructor() {

    /**
     * A function rather than a property, so ServiceFactory.create runs on every request.
     */
    private fun service() = ServiceFactory.create(CustomerContactsService::class.java)

    fun getCustomerContacts(
        authorization: String,
        storeId: Long,
        storeBranchId: Long,
        loyaltyId: String,
        contactType: ContactType,
        listener: CustomerContactsService.GetCustomerContactsServiceListener
    ) {
        // The three trailing nulls leave out order, rows and pageNumber; the raw token passes
        // through ServiceFactory.bearer before it becomes the Authorization header.
        service().getCustomerContacts(
            ServiceFactory.bearer(authorization), storeId, storeBranchId, loyaltyId, contactType, null, null, null
        ).enqueue(listener::onSuccess, listener::onError, listener::onFailure)
    }

    fun getCustomerContacts(
        order: String,
        rows: Int,
        pageNumber: Int,
        contactType: ContactType,
        loyaltyId: String,
        listener: CustomerContactsService.GetCustomerContactsServiceListener
    ) {
        // Nulls for Authorization and both store headers, so this request goes out with no session
        // headers; rows and pageNumber are boxed from Int and always sent.
        service().getCustomerContacts(null, null, null, loyaltyId, contactType, order, rows, pageNumber)
            .enqueue(listener::onSuccess, listener::onError, listener::onFailure)
    }

    fun addCustomerContact(
        authorization: String,
        storeId: Long,
        storeBranchId: Long,
        addCustomerContactRequest: AddCustomerContactRequest,
        listener: CustomerContactsService.AddCustomerContactsServiceListener
    ) {
        service().addCustomerContact(ServiceFactory.bearer(authorization), storeId, storeBranchId, addCustomerContactRequest)
            .enqueue(listener::onSuccess, listener::onError, listener::onFailure)
    }

    fun addCustomerContact(
        order: String,
        rows: Int,
        pageNumber: Int,
        request: AddCustomerContactRequest,
        listener: CustomerContactsService.AddCustomerContactsServiceListener
    ) {
        // Only the request body is sent, with no headers; order, rows and pageNumber are not
        // passed on.
        service().addCustomerContact(null, null, null, request)
            .enqueue(listener::onSuccess, listener::onError, listener::onFailure)
    }

    fun deleteCustomerContact(
        order: String,
        rows: Int,
        pageNumber: Int,
        request: DeleteCustomerContactRequest,
        listener: CustomerContactsService.DeleteCustomerContactsServiceListener
    ) {
        // The delete endpoint takes only the body, so order, rows and pageNumber go unused here.
        service().deleteCustomerContact(request)
            .enqueue(listener::onSuccess, listener::onError, listener::onFailure)
    }

    companion object {
        /**
         * The class holds no fields, so this one instance can serve every caller.
         */
        val INSTANCE = CustomerContactsServiceImpl()
    }
}
