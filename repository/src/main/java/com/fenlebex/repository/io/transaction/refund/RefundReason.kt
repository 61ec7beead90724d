/*
 * Refund reason with its id and text; description defaults to an empty string.
 */
package com.fenlebex.repository.io.transaction.refund

import java.io.Serializable

data class RefundReason(
    val id: Long? = null,
    val description: String = ""
) : Serializable
