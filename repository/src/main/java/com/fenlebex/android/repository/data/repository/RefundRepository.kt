/*
 * Calls the refunds service of the payments backend. Each call sends the store's bearer token and
 * its store and branch ids, and requiredDataResult turns the response into a Result.
 */
package com.fenlebex.android.repository.data.repository

import com.fenlebex.android.repository.domain.StoreData
import com.fenlebex.android.repository.framework.http.requiredDataResult
import com.fenlebex.repository.io.pagination.PageRequest
import com.fenlebex.repository.io.transaction.refund.RefundReason
import com.fenlebex.repository.io.transaction.refund.RefundableTransactionsPage
import com.fenlebex.repository.io.transaction.refund.TransactionRefund
import com.fenlebex.repository.servicies.ServiceFactory
import com.fenlebex.repository.servicies.refunds.RefundsService
import javax.inject.Inject

/**
 * Refund reasons and the search of refundable transactions on the payments backend.
 */
class RefundRepository @Inject constructor() {

    /**
     * A service instance is created through ServiceFactory on each call.
     */
    private fun service() = ServiceFactory.create(RefundsService::class.java)

    suspend fun getRemoteRefundReasons(storeData: StoreData): Result<List<RefundReason>> =
        service().getRefundReasons(ServiceFactory.bearer(storeData.token), storeData.storeId, storeData.storeBranchId)
            .requiredDataResult()

    /**
     * The page and size from pageRequest go as separate arguments, followed by transactionRefund.
     */
    suspend fun getRemoteRefundableTransactions(
        storeData: StoreData,
        transactionRefund: TransactionRefund,
        pageRequest: PageRequest
    ): Result<RefundableTransactionsPage> = service().getRefundableTransactions(
        ServiceFactory.bearer(storeData.token), storeData.storeId, storeData.storeBranchId,
        pageRequest.page, pageRequest.size, transactionRefund
    ).requiredDataResult()
}
