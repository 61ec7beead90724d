package com.fenlebex.repository.io

import java.io.Serializable

/**
 * A saved e-mail address or cellphone of a loyalty account. A new contact has no id until the
 * backend stores it.
 */
data class CustomerContact(
    val id: Long? = null,
    val contactType: ContactType? = null,
    val contact: String? = null
) : Serializable {
    /** Contact given as a tag (its type) and a value. */
    constructor(tag: ContactType?, value: String?) : this(contactType = tag, contact = value)
}
