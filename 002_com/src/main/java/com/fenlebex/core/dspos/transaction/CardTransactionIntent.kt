/*
 * Defines the closed set of messages a card transaction flow can receive, from view setup,
 * permission checks and reader connection through card-data processing, reversal, voucher and
 * cancellation. Objects carry no data, while data classes carry the payload each step needs.
 * Because the interface is sealed, a when over it can be exhaustive without an else branch.
 */
package com.fenlebex.core.dspos.transaction

import com.fenlebex.commons.contract.transactional.TerminalTransactionType
import com.fenlebex.core.dspos.domain.transaction.TransactionData
import com.fenlebex.core.dspos.domain.transaction.TransactionDeviceData
import com.fenlebex.repository.io.IntegratorType
import com.fenlebex.repository.io.transaction.ReverseType
import java.util.Hashtable

sealed interface CardTransactionIntent{
    object NoIntent : CardTransactionIntent
    object UpdateSuccessTrxView : CardTransactionIntent
    data class SetStatusView(val statusView : TransactionStatusView) : CardTransactionIntent
    object BtnContinue : CardTransactionIntent
    /**
     * transactionData and transactionDeviceData are var, so the equals and hashCode of an InitView
     * follow their current values; terminalTransactionType may be omitted and is then null.
     */
    data class InitView(
        var transactionData: TransactionData,
        var transactionDeviceData : TransactionDeviceData,
        val integratorType: IntegratorType,
        val terminalTransactionType : TerminalTransactionType? = null
    ) : CardTransactionIntent
    object Ready : CardTransactionIntent
    object CheckPermission : CardTransactionIntent
    object VerifyConnectionMPos : CardTransactionIntent
    object OpenCommunication : CardTransactionIntent
    object OpenCommunicationBLUE : CardTransactionIntent
    data class CheckBIN(val tlv : String) : CardTransactionIntent
    data class OnEmvICCExceptionData(val tlv: String) : CardTransactionIntent
    data class ProcessNFC(val tlv : String) : CardTransactionIntent
    /**
     * The map may be null; when present, as a Hashtable it cannot hold null keys or values.
     */
    data class ProcessMCR(val decodeData : Hashtable<String, String>?) : CardTransactionIntent
    data class SetTerminalId(val terminalId: String) : CardTransactionIntent
    object StartReader : CardTransactionIntent
    data class ErrorTerminal(val errorCode: ErrorCode) : CardTransactionIntent
    data class ErrorTerminalUnknown(val errorCode: ErrorCode) : CardTransactionIntent
    /**
     * Carries the reversal kind together with the error code behind it.
     */
    data class SendReverseIntent(
        val reverseType: ReverseType,
        val errorCode: ErrorCode,
    ) : CardTransactionIntent
    /**
     * The generated equals compares this ByteArray by reference, so two instances holding equal
     * bytes in separate arrays are not equal.
     */
    data class GetVoucher(val imgSignature: ByteArray?) : CardTransactionIntent
    data class RefundableTransactionsCandidates(val last4Digits : String) : CardTransactionIntent
    object VerifyStatusTransaction : CardTransactionIntent
    object VerifyStatusTransactionWhenReverse : CardTransactionIntent
    object SetPinpadEvent : CardTransactionIntent
    object SetPinpadEventAndCloseCore : CardTransactionIntent
    object OnClickCancel : CardTransactionIntent
    object CancelTrade : CardTransactionIntent
}
