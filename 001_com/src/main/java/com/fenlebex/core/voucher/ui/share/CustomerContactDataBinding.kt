/*
 * Wraps a CustomerContact for item binding, turning a null contact into empty text.
 */
package com.fenlebex.core.voucher.ui.share

import com.fenlebex.repository.io.CustomerContact

data class CustomerContactDataBinding(
    private val customerContact: CustomerContact,
) {
    val contact = customerContact.contact.orEmpty()
}
