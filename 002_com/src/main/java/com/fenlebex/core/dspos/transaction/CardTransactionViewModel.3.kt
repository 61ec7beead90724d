package com.fenlebex.core.dspos.transaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlebex.commons.utils.LogCustom
import com.fenlebex.core.dspos.mvi.Lce
import com.fenlebex.core.dspos.utils.getIssuerAuthData
import com.fenlebex.core.dspos.utils.getIssuerAuthDataAmex
import com.fenlebex.repository.io.transaction.EntryMode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * MVI reducer view model. Each result intent yields a new immutable view state that carries the
 * data binding, the next intent to dispatch and one effect for the view to run.
 */
@HiltViewModel
class CardTransactionViewModel @Inject constructor(

) : ViewModel() {

    /**
     * This is the single source of truth. Every branch copies from it, so fields a branch does not
     * set carry over from the previous state.
     */
    private var currentViewState: CardTransactionViewState = CardTransactionViewState()

    /**
     * Holds incoming result intents wrapped as Loading, Content or Error.
     */
    private val resultIntent: MutableLiveData<Lce<CardTransactionResultIntent>> = MutableLiveData()

    // Reduces a result intent into the next view state and the effect to run.
    private fun resultIntent(resultIntent: Lce<CardTransactionResultIntent>): CardTransactionViewState {
        // Every case of the when is assigned back to currentViewState, so the state returned is
        // also the one kept for the next reduction.
        currentViewState = when (resultIntent) {
            is Lce.Loading -> {
                // Loading clears nextIntent and effect so an earlier effect is not repeated while
                // waiting.
                currentViewState.copy(
                    dataBinding = currentViewState.dataBinding.copy(
                        isLoading = true
                    ),
                    nextIntent = CardTransactionIntent.NoIntent,
                    effect = CardTransactionEffect.DoNothingEffect
                )
            }
            is Lce.Content -> {
                // Content packets cover the normal flow. Most of them only clear loading and emit
                // one effect for the view.
                when (val packet = resultIntent.packet) {
                    is CardTransactionResultIntent.InitView -> {
                        // This starts a new transaction. It clears the terminal id, request,
                        // response, result and error code left from an earlier run, then asks for
                        // Ready as the next intent.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                deviceType = packet.transactionDeviceData.deviceType,
                                transactionData = packet.transactionData,
                                transactionDeviceData = packet.transactionDeviceData,
                                terminalId = "",
                                requestTransaction = null,
                                transactionResponse = null,
                                transactionResult = TransactionResult.DEFAULT,
                                errorCode = ErrorCode.NONE,
                                integratorType = packet.integratorType,
                                terminalTransactionType = packet.terminalTransactionType
                            ),
                            nextIntent = CardTransactionIntent.Ready,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    // No state beyond loading changes. The view performs the SDK start.
                    CardTransactionResultIntent.InitSDK -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.InitSDK
                        )
                    }
                    // Device search is left to the view through the effect.
                    CardTransactionResultIntent.SearchMPos -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.SearchMPos
                        )
                    }
                    // Opens communication with the reader. The Bluetooth variant below passes its
                    // MAC address along.
                    CardTransactionResultIntent.OpenCommunication -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.OpenCommunication
                        )
                    }
                    is CardTransactionResultIntent.OpenCommunicationBLUE -> {
                        // The MAC address goes into the effect unchanged and is not stored in the
                        // state.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.OpenCommunicationBLUE(packet.macAddress)
                        )
                    }
                    // The permission check is handed to the view.
                    CardTransactionResultIntent.CheckPermission -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.CheckPermission
                        )
                    }
                    is CardTransactionResultIntent.TerminalId -> {
                        // The terminal id is stored so GoToSignature can read it later, and it is
                        // also handed to the TLV update effect.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                terminalId = packet.terminalId
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.UpdateTLV(terminalId = packet.terminalId)
                        )
                    }
                    // The status view shows the reader as started at the same moment the reader
                    // effect is sent.
                    CardTransactionResultIntent.StartReader -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.START_READER,
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.StartReader
                        )
                    }
                    is CardTransactionResultIntent.ShowProcessTransactionInView -> {
                        // This only updates the status shown. No effect is sent.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = packet.statusView,
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    is CardTransactionResultIntent.ShowValesBottomSheet -> {
                        // Confirm and cancel callbacks go to the sheet unchanged. The state does
                        // not keep them.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.ShowValesBottomSheet(
                                packet.onConfirmAction,
                                packet.onCancelAction
                            )
                        )
                    }
                    is CardTransactionResultIntent.ShowCVVMCR -> {
                        // Status is set to processing while the CVV2 dialog is open.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.PROCESSING_TRANSACTION,
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.ShowCvv2Dialog(
                                packet.onConfirmAction,
                                packet.onCancelAction
                            )
                        )
                    }
                    is CardTransactionResultIntent.SaveRequestTransaction -> {
                        // The request is stored for later branches that need it. The view gets no
                        // effect.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                requestTransaction = packet.requestTransaction
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    is CardTransactionResultIntent.TransactionICCNotApproved -> {
                        // Issuer data to write back to the card is built from the response's
                        // issuerAuthData and responseCode. Either may be null when transaction is
                        // null, and "05" is passed as the last argument.
                        val issuerAuthData = getIssuerAuthData(
                            packet.response.transaction?.issuerAuthData, packet.response.transaction?.responseCode, "05"
                        )
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                transactionResponse = packet.response,
                                transactionResult = TransactionResult.ERROR,
                                errorCode = ErrorCode.ERR_ISSUER
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.WriteToCard(
                                issuerAuthData,
                                isChip = (packet.response.transaction?.entryMode == EntryMode.CHIP.value)
                            )
                        )
                    }
                    is CardTransactionResultIntent.TransactionICCSuccess -> {
                        // Exact, case-sensitive match on "AMEX". Any other value, including null,
                        // goes through getIssuerAuthData.
                        val issuerAuthData = if (packet.response.transaction?.cardIssuingBank == "AMEX")
                            getIssuerAuthDataAmex(
                                packet.response.transaction?.authCode,
                                packet.response.transaction?.issuerAuthData,
                                packet.response.transaction?.responseCode, "3030"
                            )
                        else
                            getIssuerAuthData(packet.response.transaction?.issuerAuthData, packet.response.transaction?.responseCode, "3030")
                        // This logs the raw issuer data and the derived issuer data at error
                        // level.
                        LogCustom.e("VM ${System.lineSeparator()} issuerAuthDataOriginal ${packet.response.transaction?.issuerAuthData} ${System.lineSeparator()}  issuerAuthData $issuerAuthData")
                        // The result is left unchanged here and stays DEFAULT until
                        // UpdateSuccessTrxView marks it APPROVED.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                transactionResponse = packet.response
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.WriteToCard(
                                issuerAuthData, isChip = (packet.response.transaction?.entryMode == EntryMode.CHIP.value)
                            )
                        )
                    }
                    is CardTransactionResultIntent.UpdateSuccessTrxView -> {
                        // Approval for the chip path is set here, after the card write. The
                        // response was already stored by TransactionICCSuccess.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                transactionResult = TransactionResult.APPROVED,
                                errorCode = ErrorCode.NONE
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    is CardTransactionResultIntent.TransactionNotApproved -> {
                        // For the non-chip path, response, error and the finished status are set
                        // in one step.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                transactionResponse = packet.response,
                                transactionResult = TransactionResult.ERROR,
                                errorCode = ErrorCode.ERR_ISSUER,
                                statusView = TransactionStatusView.TRANSACTION_FINISHED,
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    is CardTransactionResultIntent.TransactionSuccess -> {
                        // For the non-chip path, approval and the finished status are set
                        // together.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                transactionResponse = packet.response,
                                transactionResult = TransactionResult.APPROVED,
                                errorCode = ErrorCode.NONE,
                                statusView = TransactionStatusView.TRANSACTION_FINISHED
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    // Marks the flow finished without changing result or error code.
                    CardTransactionResultIntent.VerifyStatusTransaction -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.TRANSACTION_FINISHED,
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    is CardTransactionResultIntent.ShowMSIBottomSheet -> {
                        // The MSI model and confirm callback are passed to the sheet unchanged.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.ShowMSIBottomSheet(
                                packet.msiModel,
                                packet.onConfirmAction
                            )
                        )
                    }
                    is CardTransactionResultIntent.ReverseSuccess -> {
                        // Result and error code come from the packet, so a reversal can end as
                        // either approved or error.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                transactionResponse = packet.transactionResponse,
                                transactionResult = packet.transactionResult,
                                errorCode = packet.errorCode,
                                statusView = TransactionStatusView.TRANSACTION_FINISHED
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    // The retry is handled by the view. The state keeps its stored data.
                    CardTransactionResultIntent.RetryTransaction -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.RetryTransaction
                        )
                    }
                    // Close ends the transaction with no error.
                    CardTransactionResultIntent.Close -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.FinishTransaction
                        )
                    }
                    CardTransactionResultIntent.GoToReport -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.GoToReport
                        )
                    }
                    // The effect reads transactionResponse and terminalId from the state before
                    // this copy. Both come from earlier packets, so they are null or "" if those
                    // packets never arrived.
                    CardTransactionResultIntent.GoToSignature -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.GoToSignature(
                                currentViewState.dataBinding.transactionResponse, currentViewState.dataBinding.terminalId
                            )
                        )
                    }
                    is CardTransactionResultIntent.GoToVoucher -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.GoToVoucher(packet.response)
                        )
                    }
                    // The code comes from the stored response's ticket. If any link in that chain
                    // is null, "05" is used.
                    CardTransactionResultIntent.ErrorIssuer -> currentViewState.copy(
                        dataBinding = currentViewState.dataBinding.copy(
                            isLoading = false
                        ),
                        nextIntent = CardTransactionIntent.NoIntent,
                        effect = CardTransactionEffect.FinishTransactionWithError(
                            authResponseCode = currentViewState.dataBinding.transactionResponse?.transaction?.ticket?.authResponseCode
                                ?: "05"
                        )
                    )
                    is CardTransactionResultIntent.UserICCInterface -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.UserICCInterface(block = packet.block)
                        )
                    }
                    is CardTransactionResultIntent.RefundableTransactionsSuccess -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.RefundableTransactionsSuccess(
                                transactionPage = packet.transactionPage,
                                searchCriteria = packet.searchCriteria
                            )
                        )
                    }
                    is CardTransactionResultIntent.RefundableTransactionsFailure -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.RefundableTransactionsFailure(
                                message = packet.message
                            )
                        )
                    }
                    else -> {
                        // Content packets with no branch above only clear loading and emit no
                        // effect.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                }
            }
            is Lce.Error -> {
                // Error packets set result and error code. Some also cancel the trade or write
                // issuer data to the card.
                when (val packet = resultIntent.packet) {
                    is CardTransactionResultIntent.TransactionErrorOffline -> {
                        // An offline decline is recorded with a general error and the flow is
                        // finished.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                transactionResult = TransactionResult.OFFLINE_DECLINED,
                                errorCode = ErrorCode.ERR_GENERAL,
                                statusView = TransactionStatusView.TRANSACTION_FINISHED
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    is CardTransactionResultIntent.SetCancelErrorByUser -> {
                        // This branch leaves isLoading as it was, so a spinner already showing
                        // stays on.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                transactionResult = TransactionResult.ERROR,
                                errorCode = ErrorCode.ERR_CANCELED_BY_USER
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    is CardTransactionResultIntent.SetCancelErrorByUserReader -> {
                        // This sets only errorCode and leaves transactionResult and isLoading as
                        // they were, unlike SetCancelErrorByUser. It also ends the transaction.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                errorCode = ErrorCode.ERR_CANCELED_BY_USER
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.FinishTransaction
                        )
                    }
                    is CardTransactionResultIntent.ErrorTerminal -> {
                        // Terminal errors set SetPinpadEvent and also cancel the trade on the
                        // reader.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.TERMINAL_ERROR,
                                errorCode = packet.errorCode
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.CancelTrade
                        )
                    }
                    is CardTransactionResultIntent.ErrorTerminalUnknown -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.TERMINAL_ERROR,
                                errorCode = packet.errorCode
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.CancelTrade
                        )
                    }
                    // Only the error code is set. There is no cancel effect and no next intent.
                    CardTransactionResultIntent.AmountExceededNFCError -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.TERMINAL_ERROR,
                                errorCode = ErrorCode.ERR_CONTACTLESS_LIMIT_EXCEEDED
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    // The view handles the switch of payment method.
                    CardTransactionResultIntent.ChangePaymentMethod -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.ChangePaymentMethod
                        )
                    }
                    // Only cancels the trade. Result and error code stay as they were.
                    CardTransactionResultIntent.CancelTrade -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.CancelTrade
                        )
                    }
                    // This marks the attempt as an error and cancels the trade on the reader.
                    CardTransactionResultIntent.ValeCardNotSupported -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.TERMINAL_ERROR,
                                transactionResult = TransactionResult.ERROR,
                                errorCode = ErrorCode.ERR_TRX_VALES_NOT_ALLOWED
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.CancelTrade
                        )
                    }
                    // Voucher failure is passed to the view as an effect.
                    CardTransactionResultIntent.VoucherError -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.VoucherError
                        )
                    }
                    is CardTransactionResultIntent.TransactionError -> {
                        // The three-argument call gets "5A33" as its last argument. The approved
                        // chip path passes "3030" and the ICC not-approved path passes "05".
                        val issuerAuthData = getIssuerAuthData(
                            packet.transactionResponse?.issuerAuthData, packet.transactionResponse?.responseCode, "5A33"
                        )
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.TRANSACTION_FINISHED,
                                transactionResult = packet.transactionResult,
                                errorCode = packet.errorCode
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.WriteToCard(
                                issuerAuthData, isChip = (packet.requestTransaction.card?.entryMode == EntryMode.CHIP.value)
                            )
                        )
                    }
                    is CardTransactionResultIntent.TransactionErrorNetWork -> {
                        val issuerAuthData = "8A025A33"
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.TRANSACTION_FINISHED,
                                transactionResult = TransactionResult.ERROR,
                                errorCode = ErrorCode.ERR_NO_NETWORK
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.WriteToCard(
                                issuerAuthData, isChip = (packet.isICC)
                            )
                        )
                    }
                    else -> {
                        // No effect is set here, so the copy keeps the previous effect. If the
                        // view runs effects from each state, the last effect can run again.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                            ),
                            nextIntent = CardTransactionIntent.NoIntent
                        )
                    }
                }

            }
        }
        // The returned state is the same object now held in currentViewState.
        return currentViewState
    }

}
