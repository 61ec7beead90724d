package com.fenlebex.repository.io

/**
 * The contact that receives the ticket: a saved contact by id, or a raw contact with its type.
 */
data class ShareTicketRequest(
    val customerContact: CustomerContact
)
