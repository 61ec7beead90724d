/*
 * Request body removing one contact from the loyalty account loyaltyId.
 */
package com.fenlebex.repository.io

data class DeleteCustomerContactRequest(
    val loyaltyId: String,
    val customerContact: CustomerContact
)
