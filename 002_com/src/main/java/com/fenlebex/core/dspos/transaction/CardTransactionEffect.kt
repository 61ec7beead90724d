/*
 * Defines the side effects a card payment flow can request: starting and connecting the reader,
 * showing dialogs that send the user's choice back through callback lambdas, finishing or moving
 * on with a transaction response, writing issuer data to the card, and reporting refund searches.
 * Cases that need no data are singleton objects, and the rest are data classes holding only their
 * parameters.
 */
package com.fenlebex.core.dspos.transaction

import com.fenlebex.commons.ui.msi.MsiModel
import com.fenlebex.repository.io.transaction.Promotion
import com.fenlebex.repository.io.transaction.TransactionResponse
import com.fenlebex.repository.io.transaction.refund.TransactionPage
import com.fenlebex.repository.io.transaction.refund.TransactionRefund

/**
 * Because the interface is sealed, a when expression over these effects can list every case with
 * no else branch, so adding a case makes each such when fail to compile until it handles it.
 */
sealed interface CardTransactionEffect {
    object DoNothingEffect : CardTransactionEffect
    object InitSDK : CardTransactionEffect
    object SearchMPos : CardTransactionEffect
    object OpenCommunication : CardTransactionEffect
    data class OpenCommunicationBLUE(
        val addressMPos: String
    ) : CardTransactionEffect

    object CheckPermission : CardTransactionEffect
    object StartReader : CardTransactionEffect
    data class UpdateTLV(
        val terminalId: String
    ) : CardTransactionEffect

    /**
     * Data class equality compares the lambda fields by reference, so two effects built with
     * different callback instances are never equal.
     */
    data class ShowMSIBottomSheet(
        val msiModel: MsiModel, val onConfirmAction: (Promotion) -> Unit
    ) : CardTransactionEffect

    data class ShowValesBottomSheet(
        val onConfirmAction: () -> Unit,
        val onCancelAction: () -> Unit
    ) : CardTransactionEffect

    data class ShowCvv2Dialog(
        val onConfirmAction: (String) -> Unit,
        val onCancelAction: () -> Unit
    ) : CardTransactionEffect

    object CancelTrade : CardTransactionEffect
    object ChangePaymentMethod : CardTransactionEffect
    object RetryTransaction : CardTransactionEffect
    data class FinishTransactionWithError(
        val authResponseCode: String
    ) : CardTransactionEffect

    object FinishTransaction : CardTransactionEffect
    /**
     * The response is nullable, so whatever handles this effect must cope with a missing response.
     */
    data class GoToSignature(
        val response: TransactionResponse?,
        val terminalId: String
    ) : CardTransactionEffect

    object GoToReport : CardTransactionEffect
    data class GoToVoucher(
        val response: TransactionResponse?
    ) : CardTransactionEffect

    data class WriteToCard(
        val issuerAuthData: String,
        val isICC: Boolean
    ) : CardTransactionEffect

    object VoucherError : CardTransactionEffect
    data class UserICCInterface(val block: () -> Unit) : CardTransactionEffect
    data class RefundableTransactionsSuccess(
        val transactionPage: TransactionPage,
        val searchCriteria: TransactionRefund
    ) : CardTransactionEffect

    /**
     * The message defaults to null, so a failure can be emitted without any text.
     */
    data class RefundableTransactionsFailure(
        val message: String? = null
    ) : CardTransactionEffect
}
