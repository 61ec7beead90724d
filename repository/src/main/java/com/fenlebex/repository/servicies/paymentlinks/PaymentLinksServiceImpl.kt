/*
 * Singleton that builds the payment-link service, sends the token as a bearer header and hands the
 * result to the listener.
 */
package com.fenlebex.repository.servicies.paymentlinks

import com.fenlebex.repository.servicies.ServiceFactory
import com.fenlebex.repository.servicies.enqueue

class PaymentLinksServiceImpl private constructor() {

    fun cancelPaymentLinksRefound(
        jwt: String,
        storeKey: Long,
        branchKey: Long,
        transactionId: String,
        paymentLinkRefundPost: PaymentLinksService.CancelPaymentLinksRefoundListener
    ) {
        // storeKey and branchKey fill the storeId and branchId path segments; the listener is
        // split into three method references for enqueue.
        ServiceFactory.create(PaymentLinksService::class.java)
            .cancelPaymentLinksRefound(ServiceFactory.bearer(jwt), storeKey, branchKey, transactionId)
            .enqueue(paymentLinkRefundPost::onSuccess, paymentLinkRefundPost::onError, paymentLinkRefundPost::onFailure)
    }

    companion object {
        val INSTANCE = PaymentLinksServiceImpl()
    }
}
