/*
 * Singleton wrapper that enqueues shareTicket and routes the result to the listener; one overload
 * sends the bearer and store headers, the other sends none.
 */
package com.fenlebex.repository.servicies.customer.contacts

import com.fenlebex.repository.io.ShareTicketRequest
import com.fenlebex.repository.servicies.ServiceFactory
import com.fenlebex.repository.servicies.enqueue

class TicketServiceImpl private constructor() {

    /**
     * ServiceFactory.create runs again for every share.
     */
    private fun service() = ServiceFactory.create(TicketService::class.java)

    fun shareTicket(
        authorization: String,
        storeId: Long,
        storeBranchId: Long,
        ticketId: Long,
        request: ShareTicketRequest,
        listener: TicketService.PostShareTicketServiceListener
    ) {
        service().shareTicket(ServiceFactory.bearer(authorization), storeId, storeBranchId, ticketId, request)
            .enqueue(listener::onSuccess, listener::onError, listener::onFailure)
    }

    fun shareTicket(
        order: String,
        rows: Int,
        pageNumber: Int,
        ticketId: Long,
        request: ShareTicketRequest,
        listener: TicketService.PostShareTicketServiceListener
    ) {
        // Null headers are omitted by Retrofit; order, rows and pageNumber are accepted but not
        // sent.
        service().shareTicket(null, null, null, ticketId, request)
            .enqueue(listener::onSuccess, listener::onError, listener::onFailure)
    }

    companion object {
        val INSTANCE = TicketServiceImpl()
    }
}
