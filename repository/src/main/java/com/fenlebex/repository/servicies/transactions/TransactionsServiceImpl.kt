/*
 * Singleton wrapper that creates the transactions service per call, adds the bearer Authorization
 * header and enqueues voucher, financial transaction and signature upload calls, routing each
 * result to the caller's listener.
 */
package com.fenlebex.repository.servicies.transactions

import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.servicies.ServiceFactory
import com.fenlebex.repository.servicies.enqueue
import okhttp3.MultipartBody

class TransactionsServiceImpl private constructor() {

    private fun service() = ServiceFactory.create(TransactionsService::class.java)

    /** The transaction with its ticket, store branch, original transaction and history. */
    fun getVoucher(
        authorization: String,
        storeId: Long,
        storeBranchId: Long,
        transactionId: String,
        listener: TransactionsService.TransactionsGetVoucherServiceListener
    ) {
        // The bearer-formatted token is the only header; store and branch fill the path.
        service().getVoucher(ServiceFactory.bearer(authorization), storeId, storeBranchId, transactionId)
            .enqueue(listener::onSuccess, listener::onError, listener::onFailure)
    }

    @JvmName("getVoucherByJwt")
    fun getVoucher(
        jwt: String?,
        storeId: Long,
        branchId: Long,
        transactionId: String,
        listener: TransactionsService.TransactionsGetVoucherServiceListener
    ) = getVoucher(jwt.orEmpty(), storeId, branchId, transactionId, listener)

    fun postFinancialTransaction(
        jwt: String,
        storeKey: Int,
        branchKey: Int,
        hashAppId: String,
        financialTransaction: FinancialTransaction,
        listener: TransactionsService.TransactionsPostServiceListener
    ) {
        // storeKey and branchKey widen from Int to Long for the path, and hashAppId becomes the
        // X-Terminal-Id header.
        service().postFinancialTransaction(
            ServiceFactory.bearer(jwt), storeKey.toLong(), branchKey.toLong(), hashAppId, financialTransaction
        ).enqueue(listener::onSuccess, listener::onError, listener::onFailure)
    }

    /** Uploads the signature image, which the backend keeps on the transaction. */
    fun sendSignatureImage(
        branchId: Long,
        storeId: Long,
        transactionId: String,
        jwt: String?,
        digitalSignature: MultipartBody.Part,
        listener: TransactionsService.SendSignatureImageServiceListener
    ) {
        // The method takes branchId before storeId but passes storeId first, matching the
        // service's path order; jwt may be null and goes to ServiceFactory.bearer unchanged.
        service().sendSignatureImage(ServiceFactory.bearer(jwt), storeId, branchId, transactionId, digitalSignature)
            .enqueue(listener::onSuccess, listener::onError, listener::onFailure)
    }

    companion object {
        val INSTANCE = TransactionsServiceImpl()
    }
}
