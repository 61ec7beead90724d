/*
 * Fetches a transaction's voucher through dataResult, so unlike the transaction calls a 2xx answer
 * without data succeeds with null instead of failing.
 */
package com.fenlebex.android.repository.framework.voucher

import com.fenlebex.android.repository.framework.http.dataResult
import com.fenlebex.repository.io.transaction.TransactionResponse
import com.fenlebex.repository.servicies.ServiceFactory
import com.fenlebex.repository.servicies.transactions.TransactionsService
import javax.inject.Inject

/**
 * Vouchers (transaction with ticket) on the payments backend.
 */
class VoucherRemoteDataSource @Inject constructor() {

    /**
     * A fresh service is built per call; ServiceFactory reuses the Retrofit of the current base
     * URL.
     */
    suspend fun getVoucher(jwt: String, storeId: Long, storeBranchId: Long, transactionId: String): Result<TransactionResponse?> =
        ServiceFactory.create(TransactionsService::class.java)
            .getVoucher(ServiceFactory.bearer(jwt), storeId, storeBranchId, transactionId)
            .dataResult()
}
