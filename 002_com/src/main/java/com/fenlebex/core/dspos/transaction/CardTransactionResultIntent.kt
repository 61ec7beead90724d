/*
 * Defines the closed set of intents for a card transaction result flow, such as starting the
 * reader, showing sheets, reporting approval, refusal, reversal or errors, and opening
 * communication. Payload-free cases are singleton objects, and cases that carry data or callbacks
 * are data classes. Because the interface is sealed, code that consumes it can match every case in
 * a `when` without an else branch.
 */
package com.fenlebex.core.dspos.transaction

import com.fenlebex.commons.contract.transactional.TerminalTransactionType
import com.fenlebex.commons.ui.msi.MsiModel
import com.fenlebex.core.dspos.domain.transaction.TransactionData
import com.fenlebex.core.dspos.domain.transaction.TransactionDeviceData
import com.fenlebex.repository.io.IntegratorType
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.Promotion
import com.fenlebex.repository.io.transaction.Transaction
import com.fenlebex.repository.io.transaction.TransactionResponse
import com.fenlebex.repository.io.transaction.refund.TransactionPage
import com.fenlebex.repository.io.transaction.refund.TransactionRefund

/**
 * Every implementation must sit in this module and package, so adding a case makes any exhaustive
 * `when` over this type stop compiling until the new case is handled.
 */
sealed interface CardTransactionResultIntent {

    /**
     * The first two fields are `var`, and a data class's equals and hashCode read their current
     * values, so reassigning them after an instance is stored in a hash-based collection changes
     * its hash. terminalTransactionType is null when the caller omits it.
     */
    data class InitView(
        var transactionData: TransactionData,
        var transactionDeviceData: TransactionDeviceData,
        val integratorType: IntegratorType,
        val terminalTransactionType: TerminalTransactionType? = null
    ) : CardTransactionResultIntent

    data class TerminalId(val terminalId: String) : CardTransactionResultIntent

    /**
     * Object cases are single instances with no state, so `==`, `is` and reference checks all
     * behave the same for them.
     */
    object StartReader : CardTransactionResultIntent

    /**
     * Data-class equality compares lambda references, so two instances built with separately
     * written lambdas are unequal even if the lambdas do the same thing, while copy() keeps the
     * same references.
     */
    data class ShowValesBottomSheet(
        val onConfirmAction: () -> Unit,
        val onCancelAction: () -> Unit,
    ) :
        CardTransactionResultIntent

    /**
     * The confirm callback takes a nullable Promotion, so whoever handles it must accept a null
     * argument.
     */
    data class ShowMSIBottomSheet(
        val msiModel: MsiModel,
        val onConfirmAction: (Promotion?) -> Unit,
    ) : CardTransactionResultIntent

    /**
     * The CVV reaches the confirm callback as a nullable String.
     */
    data class ShowCVVMCR(
        val onConfirmAction: (cvv: String?) -> Unit,
        val onCancelAction: () -> Unit,
    ) : CardTransactionResultIntent

    data class ShowProcessTransactionInView(val statusView: TransactionStatusView) :
        CardTransactionResultIntent


    object GoToSignature : CardTransactionResultIntent

    object GoToReport : CardTransactionResultIntent

    object SetCancelErrorByUser : CardTransactionResultIntent

    object SetCancelErrorByUserReader : CardTransactionResultIntent

    object UpdateSuccessTrxView : CardTransactionResultIntent

    object CloseCore : CardTransactionResultIntent

    /**
     * Data-class equals and hashCode compare a ByteArray by reference, not by content, so two
     * vouchers with identical signature bytes in different arrays are unequal. Both fields may be
     * null.
     */
    data class GoToVoucher(val response: TransactionResponse?, val imgSignature: ByteArray?) :
        CardTransactionResultIntent

    data class SaveRequestTransaction(val requestTransaction: FinancialTransaction) :
        CardTransactionResultIntent

    data class TransactionSuccess(val response: TransactionResponse) : CardTransactionResultIntent

    data class TransactionNotApproved(val response: TransactionResponse) : CardTransactionResultIntent

    data class TransactionICCSuccess(val response: TransactionResponse) : CardTransactionResultIntent

    data class TransactionICCNotApproved(val response: TransactionResponse) : CardTransactionResultIntent

    /**
     * The block is only stored here, and whoever handles this intent decides when it runs.
     */
    data class UserICCInterface(val block: () -> Unit) : CardTransactionResultIntent

    data class RefundableTransactionsSuccess(
        val transactionPage: TransactionPage,
        val searchCriteria: TransactionRefund,
    ) : CardTransactionResultIntent

    /**
     * message is null when no text is supplied.
     */
    data class RefundableTransactionsFailure(val message: String? = null)  :
        CardTransactionResultIntent

    object VerifyStatusTransaction : CardTransactionResultIntent

    object Close : CardTransactionResultIntent

    data class ReverseSuccess(
        val errorCode: ErrorCode,
        val transactionResult: TransactionResult,
        val transactionResponse: TransactionResponse,
    ) : CardTransactionResultIntent

    object RetryTransaction : CardTransactionResultIntent

    data class ErrorTerminal(
        val errorCode: ErrorCode,
    ) : CardTransactionResultIntent


    data class ErrorTerminalUnknown(
        val errorCode: ErrorCode,
    ) : CardTransactionResultIntent

    object ValeCardNotSupported : CardTransactionResultIntent

    object CancelTrade : CardTransactionResultIntent

    object TransactionErrorOffline : CardTransactionResultIntent

    object ChangePaymentMethod : CardTransactionResultIntent

    /**
     * transactionResponse is null by default and has type Transaction, unlike the
     * TransactionResponse that ReverseSuccess carries.
     */
    data class TransactionError(
        val errorCode: ErrorCode,
        val transactionResult: TransactionResult,
        val requestTransaction: FinancialTransaction,
        val transactionResponse: Transaction? = null,
    ) : CardTransactionResultIntent

    data class TransactionErrorNetWork(val isICC: Boolean) : CardTransactionResultIntent

    object AmountExceededNFCError : CardTransactionResultIntent

    object VoucherError : CardTransactionResultIntent

    object ErrorIssuer : CardTransactionResultIntent

    object InitSDK : CardTransactionResultIntent

    object CheckPermission : CardTransactionResultIntent

    object SearchMPos : CardTransactionResultIntent

    object OpenCommunication : CardTransactionResultIntent

    /**
     * The MAC address is a plain String, and nothing here checks its format.
     */
    data class OpenCommunicationBLUE(val macAddress: String) : CardTransactionResultIntent
}
