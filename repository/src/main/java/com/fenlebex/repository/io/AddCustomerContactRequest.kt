/*
 * Request body adding contacts to the loyalty account with loyaltyId.
 */
package com.fenlebex.repository.io

data class AddCustomerContactRequest(
    val loyaltyId: String,
    val contacts: ArrayList<CustomerContact>
)
