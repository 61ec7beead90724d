/*
 * Sends card transaction requests to the backend's TransactionsService, each with the session
 * token as a Bearer header, and turns every answer into a Result through requiredDataResult: a 2xx
 * answer without data fails with BackendException just as a non-2xx answer does.
 */
package com.fenlebex.android.repository.framework.transaction

import com.fenlebex.android.repository.framework.http.requiredDataResult
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.TransactionResponse
import com.fenlebex.repository.io.transaction.tlv.BinCardRequest
import com.fenlebex.repository.io.transaction.tlv.BinCardResponse
import com.fenlebex.repository.servicies.ServiceFactory
import com.fenlebex.repository.servicies.transactions.TransactionsService
import javax.inject.Inject

/**
 * Card transactions on the payments backend.
 */
class TransactionRemoteDataSource @Inject constructor() {

    /**
     * Built on every call, so a changed base URL setting takes effect at the next request;
     * ServiceFactory keeps one Retrofit per URL.
     */
    private fun service() = ServiceFactory.create(TransactionsService::class.java)

    suspend fun binCard(jwt: String, storeId: Long, storeBranchId: Long, terminalId: String, request: BinCardRequest): Result<BinCardResponse> =
        service().binCard(ServiceFactory.bearer(jwt), storeId, storeBranchId, terminalId, request).requiredDataResult()

    /**
     * Sale, cancellation and refund all use this endpoint; the request's transType tells them
     * apart.
     */
    suspend fun startTransaction(jwt: String, storeId: Long, storeBranchId: Long, terminalId: String, request: FinancialTransaction): Result<TransactionResponse> =
        service().postFinancialTransaction(ServiceFactory.bearer(jwt), storeId, storeBranchId, terminalId, request).requiredDataResult()

    suspend fun transactionStatus(jwt: String, storeId: Long, storeBranchId: Long, controlNumber: String): Result<TransactionResponse> =
        service().transactionStatus(ServiceFactory.bearer(jwt), storeId, storeBranchId, controlNumber).requiredDataResult()

    suspend fun sendReverse(jwt: String, storeId: Long, storeBranchId: Long, terminalId: String, request: FinancialTransaction): Result<TransactionResponse> =
        service().reverse(ServiceFactory.bearer(jwt), storeId, storeBranchId, terminalId, request).requiredDataResult()
}
