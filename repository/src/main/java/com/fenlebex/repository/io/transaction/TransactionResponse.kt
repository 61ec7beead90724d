/*
 * Backend answer of a transaction call: the transaction and, optionally, its store branch.
 */
package com.fenlebex.repository.io.transaction

import com.fenlebex.repository.io.store_info.StoreResponse
import java.io.Serializable

data class TransactionResponse(
    val transaction: Transaction? = null,
    val storeBranch: StoreResponse? = null
) : Serializable
