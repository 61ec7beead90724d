/*
 * Passes voucher lookups through to the remote data source; the Result may hold null when the
 * backend's 2xx answer carries no data.
 */
package com.fenlebex.android.repository.data.repository

import com.fenlebex.android.repository.framework.voucher.VoucherRemoteDataSource
import com.fenlebex.repository.io.transaction.TransactionResponse
import javax.inject.Inject

class VoucherRepository @Inject constructor(
    private val voucherRemoteDataSource: VoucherRemoteDataSource
) {
    suspend fun getVoucher(jwt: String, storeId: Long, storeBranchId: Long, transactionId: String): Result<TransactionResponse?> =
        voucherRemoteDataSource.getVoucher(jwt, storeId, storeBranchId, transactionId)
}
