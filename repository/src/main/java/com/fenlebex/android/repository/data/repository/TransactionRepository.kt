package com.fenlebex.android.repository.data.repository

import com.fenlebex.android.repository.framework.transaction.TransactionRemoteDataSource
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.TransactionResponse
import com.fenlebex.repository.io.transaction.tlv.BinCardRequest
import com.fenlebex.repository.io.transaction.tlv.BinCardResponse
import javax.inject.Inject

/**
 * Card sales, their status, reversals and refunds. A failed exchange fails the Result with the
 * network exception itself.
 */
class TransactionRepository @Inject constructor(
    private val transactionRemoteDataSource: TransactionRemoteDataSource
) {

    /** Card range data of the card: vale flags and MSI plans. */
    suspend fun binCard(jwt: String, storeId: Long, storeBranchId: Long, terminalId: String, request: BinCardRequest): Result<BinCardResponse> =
        transactionRemoteDataSource.binCard(jwt, storeId, storeBranchId, terminalId, request)

    /** Sends the transaction request (sale, cancellation or refund) for authorisation. */
    suspend fun startTransaction(
        authorization: String,
        storeId: Int,
        storeBranchId: Int,
        terminalId: String,
        chipTransactionRequest: FinancialTransaction
    ): Result<TransactionResponse> = transactionRemoteDataSource.startTransaction(
        authorization, storeId.toLong(), storeBranchId.toLong(), terminalId, chipTransactionRequest
    )

    /** The transaction sent with this control number. */
    suspend fun transactionStatus(jwt: String, storeID: Long, storeBranchID: Long, controlNumber: String): Result<TransactionResponse> =
        transactionRemoteDataSource.transactionStatus(jwt, storeID, storeBranchID, controlNumber)

    /** Reverses the sale sent with the request's control number. */
    suspend fun sendReverse(jwt: String, storeId: Int, storeBranchId: Int, terminalId: String, transaction: FinancialTransaction): Result<TransactionResponse> =
        transactionRemoteDataSource.sendReverse(jwt, storeId.toLong(), storeBranchId.toLong(), terminalId, transaction)
}
