/*
 * Runs a card payment as an MVI view model: onIntent turns each view intent into a result intent
 * posted to resultIntent, and the reducer maps that result into a new CardTransactionViewState
 * with data binding, a next intent and an effect. The payment path goes from reader setup
 * (permission, SDK, communication, terminal id) through card reading (chip TLV, contactless TLV or
 * swipe) and a BIN lookup, with an optional MSI sheet, to createEmvMessage. createEmvMessage sends
 * an Auth request and routes the answer by transaction status and entry mode. A read timeout
 * starts status polling by control number; a host timeout or exhausted polling sends a reverse
 * request. Every handler reads the shared currentViewState, and only the reducer writes it, so a
 * posted result becomes visible there only after the main thread has reduced it.
 */
package com.fenlebex.core.dspos.transaction

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.fenlebex.android.repository.data.repository.RefundRepository
import com.fenlebex.android.repository.data.repository.TransactionRepository
import com.fenlebex.android.repository.data.repository.VoucherRepository
import com.fenlebex.android.repository.database.entities.MsiConfig
import com.fenlebex.android.repository.database.repository.DevicesInfoRepository
import com.fenlebex.android.repository.database.repository.StoreConfigRepository
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import com.fenlebex.android.repository.domain.StoreData
import com.fenlebex.android.repository.framework.transaction.TransactionRemoteDataSource
import com.fenlebex.android.repository.framework.voucher.VoucherRemoteDataSource
import com.fenlebex.commons.contract.transactional.TerminalTransactionType
import com.fenlebex.commons.ui.msi.MsiModel
import com.fenlebex.commons.utils.DateUtils
import com.fenlebex.commons.utils.LogCustom
import com.fenlebex.commons.utils.executeSuspendFunction
import com.fenlebex.core.dspos.domain.transaction.DeviceType
import com.fenlebex.core.dspos.domain.transaction.TransactionData
import com.fenlebex.core.dspos.domain.transaction.TransactionDeviceData
import com.fenlebex.core.dspos.mvi.Lce
import com.fenlebex.core.dspos.transaction.CardTransactionResultIntent.RetryTransaction
import com.fenlebex.core.dspos.transaction.CardTransactionResultIntent.SaveRequestTransaction
import com.fenlebex.core.dspos.transaction.CardTransactionResultIntent.ShowCVVMCR
import com.fenlebex.core.dspos.transaction.CardTransactionResultIntent.TransactionError
import com.fenlebex.core.dspos.transaction.CardTransactionResultIntent.TransactionErrorOffline
import com.fenlebex.core.dspos.transaction.CardTransactionResultIntent.TransactionICCNotApproved
import com.fenlebex.core.dspos.transaction.CardTransactionResultIntent.TransactionICCSuccess
import com.fenlebex.core.dspos.transaction.CardTransactionResultIntent.TransactionNotApproved
import com.fenlebex.core.dspos.transaction.CardTransactionResultIntent.TransactionSuccess
import com.fenlebex.core.dspos.transaction.CardTransactionResultIntent.UserICCInterface
import com.fenlebex.core.dspos.utils.EmvTags
import com.fenlebex.core.dspos.utils.Tag
import com.fenlebex.core.dspos.utils.getCVM
import com.fenlebex.core.dspos.utils.getIssuerAuthData
import com.fenlebex.core.dspos.utils.getIssuerAuthDataAmex
import com.fenlebex.repository.io.IntegratorType
import com.fenlebex.repository.io.pagination.PageRequest
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.Card
import com.fenlebex.repository.io.transaction.EMVTags
import com.fenlebex.repository.io.transaction.EntryMode
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.PaymentMethod
import com.fenlebex.repository.io.transaction.Promotion
import com.fenlebex.repository.io.transaction.Total
import com.fenlebex.repository.io.transaction.TransStatus
import com.fenlebex.repository.io.transaction.TransType
import com.fenlebex.repository.io.transaction.TransactionResponse
import com.fenlebex.repository.io.transaction.bines.PromotionMsi
import com.fenlebex.repository.io.transaction.bines.PromotionMsi.Companion.PROMOTION_12MSI
import com.fenlebex.repository.io.transaction.bines.PromotionMsi.Companion.PROMOTION_18MSI
import com.fenlebex.repository.io.transaction.bines.PromotionMsi.Companion.PROMOTION_24MSI
import com.fenlebex.repository.io.transaction.bines.PromotionMsi.Companion.PROMOTION_3MSI
import com.fenlebex.repository.io.transaction.bines.PromotionMsi.Companion.PROMOTION_6MSI
import com.fenlebex.repository.io.transaction.bines.PromotionMsi.Companion.PROMOTION_9MSI
import com.fenlebex.repository.io.transaction.refund.TransactionRefund
import com.fenlebex.repository.io.transaction.refund.toTransactionPage
import com.fenlebex.repository.io.transaction.tlv.BinCardRequest
import com.fenlebex.repository.io.transaction.tlv.BinCardResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.Hashtable
import javax.inject.Inject
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * MVI reducer view model. Each result intent yields a new immutable view state that carries the
 * data binding, the next intent to dispatch and one effect for the view to run.
 *
 * Hilt supplies the StoreConfigRepository that havePromotions reads for each installment term.
 */
@HiltViewModel
class CardTransactionViewModel @Inject constructor(
    private val storeUserRepository: StoreUserRepository,
    private val storeConfigRepository: StoreConfigRepository,
    private val devicesInfoRepository: DevicesInfoRepository,
    private val refundRepository: RefundRepository
) : ViewModel() {

    companion object {
        /**
         * Wait before each status poll in requestTransactionStatus, in milliseconds: 1000 × 5 =
         * 5000.
         */
        private const val DELAY_SERVICE: Long = 1000 * 5

        /**
         * Response code checked together with "92", "68" and "91". Any of them with transStatus
         * "R" makes createEmvMessage and requestTransactionStatus send a reverse typed
         * TIMEOUT_TO_HOST instead of routing the status.
         */
        private const val TIME_OUT_AMEX = "2002"

        /**
         * Budget of status polls for one polling run. It is copied into maxRetries, which
         * requestTransactionStatus compares with retryCountReverse after each attempt.
         */
        private const val MAX_RETRIES = 5
    }

    /**
     * Last reduced state, read by nearly every handler to choose its next step. Only the reducer
     * assigns it, so a result still waiting in the main thread queue is not yet visible here.
     * Until InitView is reduced it holds the default state.
     */
    private var currentViewState: CardTransactionViewState = CardTransactionViewState()
    /**
     * Handler on the main looper, used only by the postValue override of resultIntent.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Holds incoming result intents wrapped as Loading, Content or Error.
     * postValue keeps only the newest value not yet delivered, so two results posted in a row
     * (a saved request and its outcome) would lose the first; each one is set on the main thread.
     */
    private val resultIntent = object : MutableLiveData<Lce<CardTransactionResultIntent>>() {
        // Each call queues its own runnable, and each runnable calls setValue, so consecutive
        // posts reach observers one by one in the order they were posted. This holds for any
        // thread, which is why background coroutines can call postValue freely.
        override fun postValue(value: Lce<CardTransactionResultIntent>?) {
            mainHandler.post { setValue(value) }
        }
    }

    /**
     * map applies the reducer only while viewState has an active observer. Without one, incoming
     * results are not reduced, currentViewState stops advancing, and every handler keeps reading
     * the older state.
     */
    val viewState: LiveData<CardTransactionViewState> = resultIntent.map { resultIntent(it) }

    /**
     * Created here with their remote data sources rather than received through the constructor, so
     * Hilt doesn't supply them.
     */
    private val transactionRepository = TransactionRepository(TransactionRemoteDataSource())
    private val voucherRepository = VoucherRepository(VoucherRemoteDataSource())
    /**
     * Counts attempts in the current status polling run, on both the failure and the success path.
     * createEmvMessage resets it to 0 just before polling starts; nothing else resets it.
     */
    private var retryCountReverse = 0
    private val maxRetries = MAX_RETRIES
    /**
     * Raised when the view asks for a reverse and cleared in both result callbacks of
     * sendReverseTransaction. While it is true, verifyStatusTransaction returns without posting
     * anything.
     */
    private var isSendReverse = false

    // Dispatches each incoming intent to its handler.
    fun onIntent(intent: CardTransactionIntent) {
        when (intent) {
            is CardTransactionIntent.InitView -> initView(
                transactionData = intent.transactionData,
                transactionDeviceData = intent.transactionDeviceData,
                integratorType = intent.integratorType,
                terminalTransactionType = intent.terminalTransactionType
            )

            is CardTransactionIntent.SetStatusView -> setStatusView(intent.statusView)
            CardTransactionIntent.Ready -> isReady()
            CardTransactionIntent.CheckPermission -> checkPermission()
            // Reading the connected device is a suspend call, so this intent runs through
            // executeSuspendFunction; the plain handlers next to it only post a result.
            CardTransactionIntent.VerifyConnectionMPos -> executeSuspendFunction { verifyConnectionMPos() }
            CardTransactionIntent.OpenCommunication -> openCommunication()
            // Also suspends, because the MAC address comes from the stored connected device.
            CardTransactionIntent.OpenCommunicationBLUE -> executeSuspendFunction { openCommunicationBLUE() }
            is CardTransactionIntent.SetTerminalId -> setTerminalId(intent.terminalId)
            CardTransactionIntent.StartReader -> startReader()
            is CardTransactionIntent.ErrorTerminal -> errorTerminal(intent.errorCode)
            is CardTransactionIntent.ErrorTerminalUnknown -> errorTerminalUnknown(intent.errorCode)
            is CardTransactionIntent.OnEmvICCExceptionData -> onEmvICCExceptionData(intent.tlv)
            is CardTransactionIntent.CheckBIN ->
                viewModelScope.launch(Dispatchers.IO) {
                    checkBIN(intent.tlv)
                }

            is CardTransactionIntent.ProcessNFC -> executeSuspendFunction { processNFC(intent.tlv) }
            is CardTransactionIntent.ProcessMCR -> executeSuspendFunction {
                processMCR(intent.decodeData)
            }

            CardTransactionIntent.BtnContinue -> onClickContinue()
            // Posted as Lce.Error so the reducer's CancelTrade branch runs; it clears isLoading
            // and emits the CancelTrade effect without changing result or error.
            CardTransactionIntent.CancelTrade -> resultIntent.postValue(
                Lce.Error(
                    packet = CardTransactionResultIntent.CancelTrade
                )
            )

            is CardTransactionIntent.SendReverseIntent -> {
                LogCustom.e("vm coloca isSendReverse en true")
                // Raised before the status check, so a verifyStatusTransaction still in its 200 ms
                // wait sees it and posts nothing.
                isSendReverse = true
                // A missing response or status is passed to TransStatus.fromString as an empty
                // string.
                val trxStatus = TransStatus.fromString(currentViewState.dataBinding.transactionResponse?.transaction?.transStatus ?: "")

                // A reversal is only sent for transactions in status A, NC or C.
                when (trxStatus) {
                    TransStatus.A,
                    TransStatus.NC,
                    TransStatus.C -> {
                        executeSuspendFunction {
                            // The saved Auth request is copied with the reverse type named by the
                            // intent, and the intent's error code is passed on. If no request has
                            // been saved yet, the lambda returns and no reverse is sent.
                            sendReverseTransaction(
                                request = currentViewState.dataBinding.requestTransaction?.copy(
                                    reverseType = intent.reverseType.name
                                ) ?: return@executeSuspendFunction,
                                errorCode = intent.errorCode
                            )
                        }
                    }

                    else -> {
                        // For any other status no reverse is sent; the reducer only moves the view
                        // to TRANSACTION_FINISHED.
                        resultIntent.postValue(
                            Lce.Content(
                                packet = CardTransactionResultIntent.VerifyStatusTransaction
                            )
                        )
                    }
                }
            }

            is CardTransactionIntent.VerifyStatusTransaction -> {
                verifyStatusTransaction()
            }

            is CardTransactionIntent.VerifyStatusTransactionWhenReverse -> {
                verifyStatusTransaction(true)
            }

            is CardTransactionIntent.GetVoucher -> executeSuspendFunction {
                getVoucher(intent.imgSignature)
            }

            is CardTransactionIntent.OnClickCancel -> onClickCancel()

            is CardTransactionIntent.UpdateSuccessTrxView -> {
                // Uses the same status gate as the reverse. The success view is updated only for
                // A, NC or C; for any other status the intent is dropped.
                val trxStatus = TransStatus.fromString(currentViewState.dataBinding.transactionResponse?.transaction?.transStatus ?: "")
                when (trxStatus) {
                    TransStatus.A,
                    TransStatus.NC,
                    TransStatus.C -> {
                        resultIntent.postValue(
                            Lce.Content(
                                packet = CardTransactionResultIntent.UpdateSuccessTrxView
                            )
                        )
                    }

                    else -> {}
                }
            }

            is CardTransactionIntent.RefundableTransactionsCandidates -> {
                // Looks up transactions for the given last four digits and reports them through
                // the refundable result intents.
                getRefundableTransactionsCandidates(intent.last4Digits)
            }

            else -> {}
        }
    }

    // Reduces a result intent into the next view state and the effect to run.
    private fun resultIntent(resultIntent: Lce<CardTransactionResultIntent>): CardTransactionViewState {
        // Every branch builds on currentViewState with copy, so any field a branch doesn't name
        // keeps its earlier value, statusView included. The result is stored before it is
        // returned, so handlers and viewState observers see the same state.
        currentViewState = when (resultIntent) {
            is Lce.Loading -> {
                // Loading keeps all data and only raises isLoading. Every other branch clears
                // isLoading, except the two cancel-by-user errors, which leave it as it was.
                currentViewState.copy(
                    dataBinding = currentViewState.dataBinding.copy(
                        isLoading = true
                    ),
                    nextIntent = CardTransactionIntent.NoIntent,
                    effect = CardTransactionEffect.DoNothingEffect
                )
            }
            is Lce.Content -> {
                when (val packet = resultIntent.packet) {
                    is CardTransactionResultIntent.InitView -> {
                        // Starts a new transaction. Terminal id, saved request, response, result
                        // and error are reset, while statusView is carried over. nextIntent Ready,
                        // once the view dispatches it, runs isReady, which picks the setup path by
                        // device type.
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
                                errorTransaction = ErrorCode.NONE,
                                integratorType = packet.integratorType,
                                terminalTrxType = packet.terminalTransactionType
                            ),
                            nextIntent = CardTransactionIntent.Ready,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    CardTransactionResultIntent.InitSDK -> {
                        // The InitSDK effect is reached from isReady for SMARTPOS devices and from
                        // verifyConnectionMPos when an MPOS is already connected.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.InitSDK
                        )
                    }
                    CardTransactionResultIntent.SearchMPos -> {
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.SearchMPos
                        )
                    }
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
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.OpenCommunicationBLUE(packet.macAddress)
                        )
                    }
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
                        // The terminal id is stored for checkBIN, createEmvMessage and
                        // sendReverseTransaction, and the same value goes to the UpdateTLV effect.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                terminalId = packet.terminalId
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.UpdateTLV(terminalId = packet.terminalId)
                        )
                    }
                    CardTransactionResultIntent.StartReader -> {
                        // START_READER is the status that onClickCancel checks, and one of those
                        // in which errorTerminal accepts ERR_CARD_REMOVED_BEFORE_NIP.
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
                        // Only the screen status changes here. setStatusView is also called from
                        // inside suspend flows (processNFC, processMCR, the timeout path) to
                        // switch screens before the next network step.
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
                        // The confirm and cancel callbacks are built in checkBIN. The reducer
                        // passes them to the effect unchanged.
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
                        // The callbacks come from processMCR. statusView moves to
                        // PROCESSING_TRANSACTION while the CVV sheet is shown.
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
                        // Keeps the Auth request so the reverse from onIntent and the AMEX status
                        // update in verifyStatusTransaction can reuse it; statusView and result
                        // are untouched.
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
                        // Issuer auth data is built from the response's issuer data and response
                        // code, with "05" as the last argument. WriteToCard gets isICC true only
                        // when the response's entry mode equals the chip value.
                        val issuerAuthData = getIssuerAuthData(
                            packet.response.transaction?.issuerAuthData, packet.response.transaction?.responseCode, "05"
                        )
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                transactionResponse = packet.response,
                                transactionResult = TransactionResult.ERROR,
                                errorTransaction = ErrorCode.ERR_ISSUER
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.WriteToCard(
                                issuerAuthData,
                                isICC = (packet.response.transaction?.entryMode == EntryMode.CHIP.value)
                            )
                        )
                    }
                    is CardTransactionResultIntent.TransactionICCSuccess -> {
                        // Only a cardIssuingBank of exactly "AMEX" uses the variant that also
                        // takes the auth code. Both variants get "3030" as their last argument.
                        val issuerAuthData = if (packet.response.transaction?.cardIssuingBank == "AMEX")
                            getIssuerAuthDataAmex(
                                packet.response.transaction?.authCode,
                                packet.response.transaction?.issuerAuthData,
                                packet.response.transaction?.responseCode, "3030"
                            )
                        else
                            getIssuerAuthData(packet.response.transaction?.issuerAuthData, packet.response.transaction?.responseCode, "3030")
                        LogCustom.e("VM ${System.lineSeparator()} issuerAuthDataOriginal ${packet.response.transaction?.issuerAuthData} ${System.lineSeparator()}  issuerAuthData $issuerAuthData")
                        // Unlike the non-chip success branch, this one sets neither
                        // transactionResult nor statusView. UpdateSuccessTrxView, sent through
                        // onIntent and gated on status A, NC or C, is what later sets APPROVED.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                transactionResponse = packet.response
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.WriteToCard(
                                issuerAuthData, isICC = (packet.response.transaction?.entryMode == EntryMode.CHIP.value)
                            )
                        )
                    }
                    is CardTransactionResultIntent.UpdateSuccessTrxView -> {
                        // Marks the result APPROVED and clears the error, leaving statusView as it
                        // was.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                transactionResult = TransactionResult.APPROVED,
                                errorTransaction = ErrorCode.NONE
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    is CardTransactionResultIntent.TransactionNotApproved -> {
                        // Non-chip decline: the response is kept, the result becomes ERROR with
                        // ERR_ISSUER, and the screen finishes. onClickContinue then maps
                        // ERR_ISSUER to ErrorIssuer.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                transactionResponse = packet.response,
                                transactionResult = TransactionResult.ERROR,
                                errorTransaction = ErrorCode.ERR_ISSUER,
                                statusView = TransactionStatusView.TRANSACTION_FINISHED,
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    is CardTransactionResultIntent.TransactionSuccess -> {
                        // Non-chip approval finishes the screen at once with APPROVED, so
                        // onClickContinue goes to signature or voucher.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                transactionResponse = packet.response,
                                transactionResult = TransactionResult.APPROVED,
                                errorTransaction = ErrorCode.NONE,
                                statusView = TransactionStatusView.TRANSACTION_FINISHED
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    CardTransactionResultIntent.VerifyStatusTransaction -> {
                        // Ends the flow on screen without changing result or error, so
                        // onClickContinue decides from the values already stored.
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
                        // Result, error and response come from the packet. sendReverseTransaction
                        // posts this with APPROVED and the caller's error code, so onClickContinue
                        // takes its approved path after a reverse.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                transactionResponse = packet.transactionResponse,
                                transactionResult = packet.transactionResult,
                                errorTransaction = packet.errorCode,
                                statusView = TransactionStatusView.TRANSACTION_FINISHED
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    CardTransactionResultIntent.RetryTransaction -> {
                        // Reached from onClickContinue for card-removal and interface errors, and
                        // from the block that processMCR hands to UserICCInterface.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.RetryTransaction
                        )
                    }
                    CardTransactionResultIntent.Close -> {
                        // Close ends the transaction with FinishTransaction and leaves the stored
                        // result unchanged.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.FinishTransaction
                        )
                    }
                    CardTransactionResultIntent.GoToReport -> {
                        // Reached from onClickContinue when the stored error is
                        // ERR_OPERATION_IN_PROGRESS.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.GoToReport
                        )
                    }
                    CardTransactionResultIntent.GoToSignature -> {
                        // The signature effect takes the response and terminal id from the state
                        // being replaced, which the success branches and TerminalId filled in
                        // earlier.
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
                    // Finishes with the ticket's auth response code, or with "05" when the
                    // response, its ticket or the code is missing.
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
                        // The block comes from processMCR and posts RetryTransaction when the view
                        // runs it.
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
                        // Any other Content packet only clears isLoading and emits no effect.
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
                when (val packet = resultIntent.packet) {
                    is CardTransactionResultIntent.TransactionErrorOffline -> {
                        // Reached when the CVV sheet is cancelled in processMCR; the screen
                        // finishes as OFFLINE_DECLINED with ERR_GENERAL.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                transactionResult = TransactionResult.OFFLINE_DECLINED,
                                errorTransaction = ErrorCode.ERR_GENERAL,
                                statusView = TransactionStatusView.TRANSACTION_FINISHED
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    is CardTransactionResultIntent.SetCancelErrorByUser -> {
                        // Records the cancel with no effect and leaves isLoading as it was. If the
                        // screen later finishes, onClickContinue maps ERR_CANCELED_BY_USER to
                        // Close.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                transactionResult = TransactionResult.ERROR,
                                errorTransaction = ErrorCode.ERR_CANCELED_BY_USER
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    is CardTransactionResultIntent.SetCancelErrorByUserReader -> {
                        // Same error code, but the FinishTransaction effect ends the flow at once,
                        // and transactionResult is left as it was.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                errorTransaction = ErrorCode.ERR_CANCELED_BY_USER
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.FinishTransaction
                        )
                    }
                    is CardTransactionResultIntent.ErrorTerminal -> {
                        // TERMINAL_ERROR makes errorTerminal and errorTerminalUnknown ignore any
                        // further reader error. The CancelTrade effect stops the reader.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.TERMINAL_ERROR,
                                errorTransaction = packet.errorCode
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.CancelTrade
                        )
                    }
                    is CardTransactionResultIntent.ErrorTerminalUnknown -> {
                        // Same state as ErrorTerminal; the view can't tell the two apart from the
                        // reduced state.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.TERMINAL_ERROR,
                                errorTransaction = packet.errorCode
                            ),
                            nextIntent = CardTransactionIntent.SetPinpadEvent,
                            effect = CardTransactionEffect.CancelTrade
                        )
                    }
                    CardTransactionResultIntent.AmountExceededNFCError -> {
                        // Stores ERR_CONTACTLESS_LIMIT_EXCEEDED under TERMINAL_ERROR with no
                        // effect, so the reader is not cancelled from here.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.TERMINAL_ERROR,
                                errorTransaction = ErrorCode.ERR_CONTACTLESS_LIMIT_EXCEEDED
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.DoNothingEffect
                        )
                    }
                    CardTransactionResultIntent.ChangePaymentMethod -> {
                        // Posted when the vales sheet is cancelled in checkBIN.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.ChangePaymentMethod
                        )
                    }
                    CardTransactionResultIntent.CancelTrade -> {
                        // Posted from onIntent's CancelTrade.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.CancelTrade
                        )
                    }
                    CardTransactionResultIntent.ValeCardNotSupported -> {
                        // With ERR_TRX_VALES_NOT_ALLOWED stored, errorTerminal and
                        // errorTerminalUnknown drop any later reader error for this transaction.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.TERMINAL_ERROR,
                                transactionResult = TransactionResult.ERROR,
                                errorTransaction = ErrorCode.ERR_TRX_VALES_NOT_ALLOWED
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.CancelTrade
                        )
                    }
                    CardTransactionResultIntent.VoucherError -> {
                        // Posted when the voucher request in getVoucher fails.
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.VoucherError
                        )
                    }
                    is CardTransactionResultIntent.TransactionError -> {
                        // Issuer auth data comes from the packet's response fields, with "5A33" as
                        // the last argument. isICC is read from the request's card, because these
                        // failures may carry no response.
                        val issuerAuthData = getIssuerAuthData(
                            packet.transactionResponse?.issuerAuthData, packet.transactionResponse?.responseCode, "5A33"
                        )
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.TRANSACTION_FINISHED,
                                transactionResult = packet.transactionResult,
                                errorTransaction = packet.errorCode
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.WriteToCard(
                                issuerAuthData, isICC = (packet.requestTransaction.card?.entryMode == EntryMode.CHIP.value)
                            )
                        )
                    }
                    is CardTransactionResultIntent.TransactionErrorNetWork -> {
                        // No response exists on this path, so a fixed issuer auth data string is
                        // written to the card.
                        val issuerAuthData = "8A025A33"
                        currentViewState.copy(
                            dataBinding = currentViewState.dataBinding.copy(
                                isLoading = false,
                                statusView = TransactionStatusView.TRANSACTION_FINISHED,
                                transactionResult = TransactionResult.ERROR,
                                errorTransaction = ErrorCode.ERR_NO_NETWORK
                            ),
                            nextIntent = CardTransactionIntent.NoIntent,
                            effect = CardTransactionEffect.WriteToCard(
                                issuerAuthData, isICC = (packet.isICC)
                            )
                        )
                    }
                    else -> {
                        // No effect is named, so the copy keeps the effect that the previous state
                        // held.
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
        // The returned state is what viewState emits.
        return currentViewState
    }

    private fun initView(
        transactionData: TransactionData,
        transactionDeviceData: TransactionDeviceData,
        integratorType: IntegratorType,
        terminalTransactionType: TerminalTransactionType?,
    ) {
        // Set synchronously instead of posted, so this must run on the main thread. With an
        // observer present, the InitView state is reduced before any result queued afterwards.
        resultIntent.value = Lce.Content(
            CardTransactionResultIntent.InitView(
                transactionData,
                transactionDeviceData,
                integratorType,
                terminalTransactionType
            )
        )
    }

    private fun isReady() {
        // NOTHING does nothing. MPOS starts with a permission check, and SMARTPOS goes straight to
        // SDK initialisation.
        when (currentViewState.dataBinding.deviceType) {
            DeviceType.NOTHING -> {
            }

            DeviceType.MPOS -> checkPermission()
            DeviceType.SMARTPOS -> initSDK()
        }
    }

    private fun checkPermission() {
        // Posted rather than set, so it can be called from any thread.
        resultIntent.postValue(Lce.Content(CardTransactionResultIntent.CheckPermission))
    }

    private suspend fun verifyConnectionMPos() {
        // Only a stored device whose isConnected is true skips the search. A missing device, or
        // isConnected false, leads to SearchMPos.
        if (devicesInfoRepository.getConnectedDevice()?.isConnected == true) {
            initSDK()
        } else {
            resultIntent.postValue(Lce.Content(CardTransactionResultIntent.SearchMPos))
        }
    }

    private fun initSDK() {
        resultIntent.postValue(Lce.Content(CardTransactionResultIntent.InitSDK))
    }

    private fun openCommunication() {
        resultIntent.postValue(Lce.Content(CardTransactionResultIntent.OpenCommunication))
    }

    private suspend fun openCommunicationBLUE() {
        val devicesInfo = devicesInfoRepository.getConnectedDevice()
        // With no stored device or no MAC address, nothing is posted and the flow waits for
        // another intent.
        devicesInfo?.macAddress?.let {
            resultIntent.postValue(Lce.Content(CardTransactionResultIntent.OpenCommunicationBLUE(it)))
        }
    }

    private fun setStatusView(statusView: TransactionStatusView) {
        resultIntent.postValue(Lce.Content(CardTransactionResultIntent.ShowProcessTransactionInView(statusView)))
    }

    private fun setTerminalId(posId: String) {
        // An MPOS reports the connected device's terminal id and ignores posId; a missing device
        // or a null id gives an empty string. Every other device type uses posId as given.
        when (currentViewState.dataBinding.deviceType) {
            DeviceType.MPOS -> {
                executeSuspendFunction(this) {
                    var terminalId = ""
                    devicesInfoRepository.getConnectedDevice()?.let {
                        terminalId = it.terminalId ?: ""
                    }
                    resultIntent.postValue(
                        Lce.Content(
                            CardTransactionResultIntent.TerminalId(
                                terminalId
                            )
                        )
                    )
                }
            }

            else -> {
                resultIntent.postValue(
                    Lce.Content(
                        CardTransactionResultIntent.TerminalId(
                            posId
                        )
                    )
                )
            }
        }
    }

    private fun startReader() {
        resultIntent.postValue(Lce.Content(CardTransactionResultIntent.StartReader))
    }

    private fun errorTerminal(errorCode: ErrorCode) {
        // Once one of these errors is stored, later reader errors are ignored.
        if (
            currentViewState.dataBinding.errorTransaction == ErrorCode.ERR_TRX_VALES_NOT_ALLOWED ||
            currentViewState.dataBinding.errorTransaction == ErrorCode.ERR_WAIT_TIMEOUT
        ) return
        // Also ignored once the screen shows a finished transaction or a terminal error, so one
        // failure yields one error state.
        if (
            currentViewState.dataBinding.statusView == TransactionStatusView.TRANSACTION_FINISHED ||
            currentViewState.dataBinding.statusView == TransactionStatusView.TERMINAL_ERROR
        ) return
        // ERR_CARD_REMOVED_BEFORE_NIP counts only while the status is NIP, START_READER or
        // UPDATE_EMV_CONFIG. Example: reported during PROCESSING_TRANSACTION it posts nothing;
        // reported during NIP it posts ErrorTerminal.
        if (errorCode == ErrorCode.ERR_CARD_REMOVED_BEFORE_NIP) {
            if (
                currentViewState.dataBinding.statusView == TransactionStatusView.NIP ||
                currentViewState.dataBinding.statusView == TransactionStatusView.START_READER ||
                currentViewState.dataBinding.statusView == TransactionStatusView.UPDATE_EMV_CONFIG
            ) {
                resultIntent.postValue(Lce.Error(CardTransactionResultIntent.ErrorTerminal(errorCode)))
            }
        } else {
            resultIntent.postValue(Lce.Error(CardTransactionResultIntent.ErrorTerminal(errorCode)))
        }
    }

    /**
     * Applies the same filters as errorTerminal; only the posted packet type differs.
     */
    private fun errorTerminalUnknown(errorCode: ErrorCode) {
        if (
            currentViewState.dataBinding.errorTransaction == ErrorCode.ERR_TRX_VALES_NOT_ALLOWED ||
            currentViewState.dataBinding.errorTransaction == ErrorCode.ERR_WAIT_TIMEOUT
        ) return
        if (
            currentViewState.dataBinding.statusView == TransactionStatusView.TRANSACTION_FINISHED ||
            currentViewState.dataBinding.statusView == TransactionStatusView.TERMINAL_ERROR
        ) return
        if (errorCode == ErrorCode.ERR_CARD_REMOVED_BEFORE_NIP) {
            if (
                currentViewState.dataBinding.statusView == TransactionStatusView.NIP ||
                currentViewState.dataBinding.statusView == TransactionStatusView.START_READER ||
                currentViewState.dataBinding.statusView == TransactionStatusView.UPDATE_EMV_CONFIG
            ) {
                resultIntent.postValue(Lce.Error(CardTransactionResultIntent.ErrorTerminalUnknown(errorCode)))
            }
        } else {
            resultIntent.postValue(Lce.Error(CardTransactionResultIntent.ErrorTerminalUnknown(errorCode)))
        }
    }

    private fun onEmvICCExceptionData(tlv: String?) {
        // A blocked chip stores ERR_BLOCKED_CARD_BY_PIN_TRIES, which verifyStatusTransaction
        // checks, so no status result follows. Any other exception data goes to
        // verifyStatusTransaction.
        if (isChipBlocked(tlv)) {
            Log.e("OnEmvICCExceptionData", "Chip Bloqueado")
            viewModelScope.launch {
                resultIntent.postValue(Lce.Error(CardTransactionResultIntent.ErrorTerminal(ErrorCode.ERR_BLOCKED_CARD_BY_PIN_TRIES)))
            }
        } else {
            verifyStatusTransaction()
        }
    }

    private fun isChipBlocked(tlv: String?): Boolean {
        // Any parse failure counts as not blocked.
        return try {
            if (tlv.isNullOrBlank()) return false
            val emvDecoder = EmvTags(tlv)
            val tag95Tvr = emvDecoder.findByTag(Tag.TAG_95)?.value
            // Fewer than six hex characters leave no third byte to test.
            if (tag95Tvr.isNullOrBlank() || tag95Tvr.length < 6) return false
            // Third byte of tag 95 is hex characters 4 and 5. Example: "0000200000" gives "20" =
            // 0x20, and 0x20 and 0x20 is non-zero, so the result is true; "0000100000" gives 0x10
            // and false.
            val byte3 = tag95Tvr.substring(4, 6).toInt(16)
            val isBlocked = (byte3 and 0x20) != 0 // bit 6
            isBlocked
        } catch (ex: Exception) {
            false
        }
    }


    // Decodes the EMV tags, queries the BIN service and then routes the result to the vale sheet,
    // the promotions check or the payment step.
    private suspend fun checkBIN(tlv: String, entryModeDefault: EntryMode = EntryMode.CHIP) {
        // The TLV must carry tags C0 and C2; because of the !!, a missing one throws out of this
        // call before any request is made.
        val emvDecoder = EmvTags(tlv)
        // Tag 9F34 becomes a CVR through getCVM. Without the tag the card goes out as
        // WITHOUT_AUTHENTICATION.
        val cvr = emvDecoder.findByTag(Tag.TAG_9F34)?.value?.let { getCVM(it) }
        val ksnValue = emvDecoder.findByTag(Tag.TAG_C0)!!.value
        val body = emvDecoder.findByTag(Tag.TAG_C2)!!.value
        val tagEntryMode = emvDecoder.findByTag(Tag.TAG_9F39)?.value

        // Falls back to the given entry mode when the tag is missing or blank
        val entryMode = if (!tagEntryMode.isNullOrBlank()) EntryMode.fromTagValue(tagEntryMode).value else entryModeDefault.value

        val emvTags = EMVTags(body)
        val card = Card(cvr ?: CVR.WITHOUT_AUTHENTICATION, entryMode, emvTags = emvTags)
        // The store user is read three times. Missing data becomes an empty token and ids of 0.
        val jwt = storeUserRepository.getStoreUser()?.jwt ?: String()
        val storeId = storeUserRepository.getStoreUser()?.storeId ?: 0L
        val storeBranchId = storeUserRepository.getStoreUser()?.storeBranchId ?: 0L

        val terminalId = currentViewState.dataBinding.terminalId
        // The request carries the card and the C0 value as ksn. The same ksn is passed on to the
        // payment request.
        val binCardRequest = BinCardRequest(card, ksnValue, brandId = "00219")
        // Reads the terminal id from state, so TerminalId must have been reduced first or an empty
        // id is sent.
        val result = transactionRepository.binCard(jwt, storeId, storeBranchId, terminalId, binCardRequest)


        result.onSuccess { response ->
            Log.e("utils", "Bines success")
            // isVale is tested before entry mode, so a contactless vale card also gets the vales
            // sheet.
            if (response.isVale == true) {
                if (response.merchantSupportValeCard == true) {
                    // Confirming runs valeConfirmation in a new suspend call; cancelling posts
                    // ChangePaymentMethod as an error.
                    resultIntent.postValue(Lce.Content(CardTransactionResultIntent.ShowValesBottomSheet(onConfirmAction = {
                        executeSuspendFunction {
                            valeConfirmation(response, card, ksnValue)
                        }
                    }, onCancelAction = {
                        resultIntent.postValue(Lce.Error(CardTransactionResultIntent.ChangePaymentMethod))
                    })))
                } else {
                    // A vale card at a merchant without vale support stops with
                    // ValeCardNotSupported; no payment request is sent.
                    resultIntent.postValue(Lce.Error(CardTransactionResultIntent.ValeCardNotSupported))
                }
            } else if (entryMode == EntryMode.CONTACTLESS.value) {
                // Bypass promotions check for contactless payments
                continuationPayment(card, ksnValue, configMSI = MsiModel(currentViewState.dataBinding.transactionData.totalWithTip(), false, false, false, false, false, false))
            } else {
                // Proceed with promotions check for other payment methods
                val promotions = response.promotions
                // For chip and other entry modes, the promotions from the BIN response decide
                // which MSI plans can be offered.
                val data = havePromotions(promotions = promotions)

                continuationPayment((card), ksnValue, data)
            }
        }
        // A failed lookup doesn't stop the payment. It goes on with all six MSI flags false and
        // the total with tip.
        result.onFailure {
            Log.e("utils", "Bines error")
            continuationPayment((card), ksnValue, configMSI = MsiModel(currentViewState.dataBinding.transactionData.totalWithTip(), false, false, false, false, false, false))
        }
    }

    // Confirmed vale: payment goes on with the promotions of the BIN response.
    private suspend fun valeConfirmation(response: BinCardResponse, card: Card, ksn: String) =
        CardTransactionViewModelCheckBin(this, response, card, ksn).process()


    /**
     * Builds the MSI model for the current total: an installment plan is active
     * when its promotion is activated and the store config enables it
     *
     * @param promotions List the loaded promotions
     *
     */
    internal suspend fun havePromotions(promotions: ArrayList<PromotionMsi>?): MsiModel {
        // Total including tip, as returned by totalWithTip.
        val total = this.currentViewState.dataBinding.transactionData.totalWithTip()
        // A flag is true only when a promotion with that code has activated true and the stored
        // MSI config enables the same term. getMsiConfig is read only when the first half holds.
        // Example: only the 6 promotion active and is6MonthsEnable true gives isActive6MSI true
        // and the other five false. Null promotions give all false.
        return MsiModel(
            total = total,
            isActive3MSI = promotions?.find { it.code == PROMOTION_3MSI.code }?.activated == true
                    && storeConfigRepository.getMsiConfig()?.is3MonthsEnable() == true,
            isActive6MSI = promotions?.find { it.code == PROMOTION_6MSI.code }?.activated == true
                    && storeConfigRepository.getMsiConfig()?.is6MonthsEnable() == true,
            isActive9MSI = promotions?.find { it.code == PROMOTION_9MSI.code }?.activated == true
                    && storeConfigRepository.getMsiConfig()?.is9MonthsEnable() == true,
            isActive12MSI = promotions?.find { it.code == PROMOTION_12MSI.code }?.activated == true
                    && storeConfigRepository.getMsiConfig()?.is12MonthsEnable() == true,
            isActive18MSI = promotions?.find { it.code == PROMOTION_18MSI.code }?.activated == true
                    && storeConfigRepository.getMsiConfig()?.is18MonthsEnable() == true,
            isActive24MSI = promotions?.find { it.code == PROMOTION_24MSI.code }?.activated == true
                    && storeConfigRepository.getMsiConfig()?.is24MonthsEnable() == true
        )
    }

    // Offers the MSI promotion only when MSI is enabled, configured for this amount and the
    // pin pad config is off; otherwise continues with a normal EMV message.
    suspend fun continuationPayment(card: Card, ksn: String, configMSI: MsiModel) {
        // The model's hasMsiEnable and the store's getMsi setting must both pass before the config
        // is read.
        if (configMSI.hasMsiEnable() && storeConfigRepository.getMsi()) {
            val config: MsiConfig? = storeConfigRepository.getMsiConfig()
            // The config must exist, accept the total with tip as a Double, and the pin pad config
            // must be off; otherwise a plain request follows.
            if (config != null &&
                config.isAmountMsiCandidate(currentViewState.dataBinding.transactionData.totalWithTip().toDouble()) &&
                !storeConfigRepository.getPinPadConfig()
            ) {
                displayMsiPromotion(card, ksn, configMSI)
            } else {
                // Falls back to Promotion.A_NORMAL.
                createEmvMessage(card, ksn, Promotion.A_NORMAL)
            }
        } else {
            // Same fallback when MSI is off in the model or in the store settings.
            createEmvMessage(card, ksn, Promotion.A_NORMAL)
        }
    }

    private fun displayMsiPromotion(
        card: Card,
        ksn: String,
        msiModel: MsiModel
    ) {
        // postValue is used rather than setValue because this can run off the main thread inside a
        // suspend call; resultIntent sets each posted value on the main thread in turn.
        resultIntent.postValue(
            Lce.Content(
                CardTransactionResultIntent.ShowMSIBottomSheet(
                    msiModel = msiModel,
                    onConfirmAction = { promotion ->
                        viewModelScope.launch {
                            // The sheet's callback is not a suspend context, so the request is
                            // launched in viewModelScope. A null choice falls back to A_NORMAL.
                            createEmvMessage(
                                card = card,
                                ksn = ksn,
                                promotion = promotion ?: Promotion.A_NORMAL
                            )
                        }
                    }
                )
            )
        )
    }


    internal suspend fun createEmvMessage(card: Card, ksn: String, promotion: Promotion) {
        // A location of 0.0, 0.0 counts as unknown, and both values become null. A latitude of 0.0
        // with a non-zero longitude is still sent.
        var latitude =
            if (currentViewState.dataBinding.transactionData.locationData.latitude == 0.0 && currentViewState.dataBinding.transactionData.locationData.longitude == 0.0) null else currentViewState.dataBinding.transactionData.locationData.latitude
        var longitude =
            if (latitude != null) currentViewState.dataBinding.transactionData.locationData.longitude else null

        // Base and tip come from the transaction data; cashBack is always 0.
        val total = Total(
            base = currentViewState.dataBinding.transactionData.amount,
            tip = currentViewState.dataBinding.transactionData.tip,
            cashBack = BigDecimal(0.0)
        )
        // Current epoch milliseconds followed by the terminal id. Example: time 123 and terminal
        // "T9" give "123T9". requestTransactionStatus later looks the transaction up by this
        // value.
        val generateControlNumber = (Date().time.toString() + currentViewState.dataBinding.terminalId)
        val chipTransactionRequest = FinancialTransaction(
            description = currentViewState.dataBinding.transactionData.description,
            transType = "Auth",
            pdnData = "",
            card = card,
            ksn = ksn,
            latitude = latitude,
            longitude = longitude,
            paymentMethod = PaymentMethod.CARD.value,
            cvr = (card.cvr == CVR.SIGNATURE), //signature
            transIdentifier = promotion.transIdentifier,
            terminalId = currentViewState.dataBinding.terminalId,
            externalTransactionId = currentViewState.dataBinding.transactionData.externalId,
            total = total,
            controlNumber = generateControlNumber,
            tokenType = "NONE",
            versionApp = currentViewState.dataBinding.transactionDeviceData.versionApp,
            platform = currentViewState.dataBinding.transactionDeviceData.platform,
            appVersionNumber = "00219"
        )
        Log.e("start", "Location = ${currentViewState.dataBinding.transactionData.locationData}")
        Log.e("utils", "StartTransaction -- controlNumber = $generateControlNumber")
        // storeId and storeBranchId are narrowed to Int here, while checkBIN and getVoucher keep
        // them as Long.
        val jwt = storeUserRepository.getStoreUser()?.jwt ?: ""
        val storeId = storeUserRepository.getStoreUser()?.storeId?.toInt() ?: 0
        val storeBranchId = storeUserRepository.getStoreUser()?.storeBranchId?.toInt() ?: 0
        val transactionResponse = transactionRepository.startTransaction(
            authorization = jwt,
            storeId = storeId,
            storeBranchId = storeBranchId,
            terminalId = currentViewState.dataBinding.terminalId,
            chipTransactionRequest = chipTransactionRequest
        )
        // Saved after the call returns, whatever the outcome, so reverse and status steps can find
        // the request in state. It is posted before the outcome, so the reducer stores it first.
        saveRequestTransaction(chipTransactionRequest)
        transactionResponse.onSuccess { responseSuccess ->
                Log.e(
                    "TAG_CHIP_TRANS",
                    "   Transacción con ENTRY_MODE ${responseSuccess.transaction?.entryMode} SUCCESS ${responseSuccess.transaction?.transStatus}"
                )
            // A host timeout answered with status "R" must be reversed
            if (responseSuccess.transaction?.responseCode == "92" || responseSuccess.transaction?.responseCode == "68"
                || responseSuccess.transaction?.responseCode == "91"
                || responseSuccess.transaction?.responseCode == TIME_OUT_AMEX
            ) {
                // These codes without status R fall through to the normal status routing below.
                if (responseSuccess.transaction?.transStatus == "R") {
                    chipTransactionRequest.reverseType = "TIMEOUT_TO_HOST"
                    // The reverse replaces the status result, and its outcome decides what the
                    // user sees.
                    sendReverseTransaction(chipTransactionRequest, ErrorCode.ERR_TIMEOUT_HOST_TO_HOST)
                    return@onSuccess
                }
            }
            // A, NC and C count as approvals; every other status, an empty one included, counts as
            // a decline. Chip entry picks the ICC variants so that the reducer writes issuer data
            // back to the card.
            when (TransStatus.fromString(responseSuccess.transaction?.transStatus ?: "")) {
                TransStatus.A, TransStatus.NC, TransStatus.C -> {
                        if (responseSuccess.transaction?.entryMode == EntryMode.CHIP.value) {
                            resultIntent.postValue(Lce.Content(CardTransactionResultIntent.TransactionICCSuccess(responseSuccess)))
                        } else {
                            resultIntent.postValue(Lce.Content(CardTransactionResultIntent.TransactionSuccess(responseSuccess)))
                        }
                    }
                else -> {
                        if (responseSuccess.transaction?.entryMode == EntryMode.CHIP.value) {
                            resultIntent.postValue(Lce.Content(CardTransactionResultIntent.TransactionICCNotApproved(responseSuccess)))
                        } else {
                            resultIntent.postValue(Lce.Content(CardTransactionResultIntent.TransactionNotApproved(responseSuccess)))
                        }
                    }
            }
        }.onFailure { e ->
            Log.e("VM", "onFailure $e")
            // Branch order matters. ConnectException is a subclass of SocketException, so the
            // network branch has to come before the SocketException branch to keep its own
            // handling.
            when (e) {
                is SocketTimeoutException -> {
                    // A read timeout leaves the outcome unknown. The screen switches to
                    // VALIDATE_TRANSACTION, and the counter is reset before polling by control
                    // number starts.
                    setStatusView(TransactionStatusView.VALIDATE_TRANSACTION)
                    retryCountReverse = 0
                    requestTransactionStatus(chipTransactionRequest)
                }

                is UnknownHostException, is ConnectException -> {
                    // No response exists here, so the reducer writes the fixed issuer auth data
                    // with ERR_NO_NETWORK. isICC comes from the request's card.
                    resultIntent.postValue(
                        Lce.Error(
                            CardTransactionResultIntent.TransactionErrorNetWork(isICC = (chipTransactionRequest.card?.entryMode == EntryMode.CHIP.value))
                        )
                    )
                }

                is SocketException, is SSLException, is SSLHandshakeException -> {
                    // Socket and TLS failures are reported as ERR_NETWORK_WHILE_CONSULTING_API,
                    // which onClickContinue maps to Close.
                    resultIntent.postValue(
                        Lce.Error(
                            CardTransactionResultIntent.TransactionError(
                                errorCode = ErrorCode.ERR_NETWORK_WHILE_CONSULTING_API,
                                transactionResult = TransactionResult.ERROR,
                                chipTransactionRequest
                            )
                        )
                    )
                }
                else -> {
                    // Any other failure leaves the outcome unknown and is shown as an operation in
                    // progress; onClickContinue then goes to the report.
                    resultIntent.postValue(
                        Lce.Error(CardTransactionResultIntent.TransactionError(errorCode = ErrorCode.ERR_OPERATION_IN_PROGRESS, transactionResult = TransactionResult.OPERATION_IN_PROGRESS, chipTransactionRequest))
                    )
                }
            }
        }
    }

    /**
     * Save [requestTransaction] pending to consult.
     */
    private fun saveRequestTransaction(requestTransaction: FinancialTransaction) =
        resultIntent.postValue(Lce.Content(SaveRequestTransaction(requestTransaction)))

    /**
     * Polls the transaction status by control number, retrying by recursion on timeouts or
     * unrecognised statuses until retryCountReverse reaches maxRetries, then reverses or reports
     * an error. Each attempt waits five seconds first, so with maxRetries of 5 the polling spends
     * at least 25 seconds in delays.
     */
    private suspend fun requestTransactionStatus(request: FinancialTransaction) {
        LogCustom.lineBreak("requestTransactionStatus")
        // The wait comes before every attempt, the first one included.
        delay(DELAY_SERVICE)
        // The lookup uses the controlNumber set in createEmvMessage; a null control number is sent
        // as an empty string.
        transactionRepository.transactionStatus(
            jwt = storeUserRepository.getStoreUser()?.jwt ?: "",
            storeID = storeUserRepository.getStoreUser()?.storeId ?: 0,
            storeBranchID = storeUserRepository.getStoreUser()?.storeBranchId ?: 0,
            controlNumber = request.controlNumber ?: ""
        ).apply {
            onFailure {
                LogCustom.lineBreak("onFailure Response transaccion Status ")
                // Example with maxRetries 5: timeouts on attempts 1 to 4 raise the counter to 4
                // and poll again. The fifth raises it to 5, which is not below 5, so a TIMEOUT
                // reverse is sent with ERR_SERVER_TIMEOUT.
                retryCountReverse++
                if (it is SocketTimeoutException) {
                    if (retryCountReverse < maxRetries) {
                        LogCustom.e("SocketTimeoutException Solicitando")
                        requestTransactionStatus(request)
                    } else {
                        // reverseType is written into the request object passed in;
                        // sendReverseTransaction then copies it with transType Reverse.
                        request.reverseType = "TIMEOUT"
                        sendReverseTransaction(
                            request,
                            ErrorCode.ERR_SERVER_TIMEOUT
                        )
                    }
                } else if (it is UnknownHostException || it is ConnectException) {
                    // A network failure while polling ends the polling at once, without a reverse.
                    resultIntent.postValue(
                        Lce.Error(
                            TransactionError(
                                ErrorCode.ERR_NETWORK_WHILE_CONSULTING_API,
                                TransactionResult.ERROR,
                                request,
                            ),
                        ),
                    )
                } else {
                    // Any other failure ends the polling as an operation in progress, with no
                    // reverse.
                    resultIntent.postValue(
                        Lce.Error(
                            TransactionError(
                                ErrorCode.ERR_OPERATION_IN_PROGRESS,
                                TransactionResult.OPERATION_IN_PROGRESS,
                                request,
                            ),
                        ),
                    )
                }
            }
            onSuccess {
                LogCustom.lineBreak("onSuccess Response transaccion Status")
                // The counter is shared with the failure path and is reset only when polling starts,
                // so timeouts and invalid statuses together use up one budget of maxRetries attempts.
                retryCountReverse++
                if (
                    it.transaction?.responseCode == "92"
                    || it.transaction?.responseCode == "68"
                    || it.transaction?.responseCode == "91"
                    || it.transaction?.responseCode == TIME_OUT_AMEX
                ) {
                    // Same host timeout rule as in createEmvMessage: these codes with status R
                    // send a TIMEOUT_TO_HOST reverse and skip the status routing.
                    if (it.transaction?.transStatus == "R") {
                        request.reverseType = "TIMEOUT_TO_HOST"
                        sendReverseTransaction(
                            request,
                            ErrorCode.ERR_TIMEOUT_HOST_TO_HOST
                        )
                        return@apply
                    }
                }
                // Status D, F or R without a timeout code also counts as valid, and is routed to
                // the not-approved branches below.
                if (isValidTransStatus(it)) {
                    LogCustom.e("Estatus valido")
                    when (TransStatus.fromString(it.transaction?.transStatus ?: "")) {
                        TransStatus.A,
                        TransStatus.NC,
                        TransStatus.C,
                        -> {
                            if (it.transaction?.entryMode == EntryMode.CHIP.value) {
                                resultIntent.postValue(Lce.Content(TransactionICCSuccess(it)))
                            } else {
                                resultIntent.postValue(Lce.Content(TransactionSuccess(it)))
                            }
                        }

                        else -> {
                            if (it.transaction?.entryMode == EntryMode.CHIP.value) {
                                resultIntent.postValue(Lce.Content(TransactionICCNotApproved(it)))
                            } else {
                                resultIntent.postValue(Lce.Content(TransactionNotApproved(it)))
                            }
                        }
                    }
                } else {
                    LogCustom.e("Se consultó estatus de la transacción de forma exitosa, transStatus NO valido")
                    // An empty or unknown status polls again until the shared counter reaches
                    // maxRetries.
                    if (retryCountReverse < maxRetries) {
                        requestTransactionStatus(request)
                    } else {
                        LogCustom.e("Se consultó el maximo de intentos transStatus NOOO valido")
                        // Exhausted polling with no valid status ends as UNSUCCESSFUL_OPERATION
                        // under ERR_OPERATION_IN_PROGRESS, without a reverse.
                        resultIntent.postValue(
                            Lce.Error(
                                TransactionError(
                                    ErrorCode.ERR_OPERATION_IN_PROGRESS,
                                    TransactionResult.UNSUCCESSFUL_OPERATION,
                                    request,
                                ),
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Verify if the status of TransactionResponse is valid
     * @param[transactionResponse] is a model TransactionResponse main
     * @see [TransactionResponse]
     */
    private fun isValidTransStatus(
        transactionResponse: TransactionResponse?,
    ): Boolean {
        // A null response is invalid, and so is a missing status, which is read as an empty
        // string.
        if (transactionResponse == null) return false
        return when (transactionResponse.transaction?.transStatus ?: "") {
            "A",
            "C",
            "D",
            "F",
            "R",
            "NC",
            -> true

            else -> false
        }
    }

    private suspend fun processNFC(tlv: String) {
        // The screen switches before the tags are decoded.
        setStatusView(TransactionStatusView.PROCESSING_TRANSACTION)

        val emvDecoder = EmvTags(tlv)

        // Tags C0 and C2 must be present, or the !! throws before checkBIN runs.
        val decodeNFC = emvDecoder.findByTag(Tag.TAG_C0)!!
        val ksn = decodeNFC.value

        val decodeEmv = emvDecoder.findByTag(Tag.TAG_C2)!!
        val emv = decodeEmv.value

        val emvDecoded = EMVTags(emv)
        val entryMode = EntryMode.CONTACTLESS.value
        val cvr = CVR.WITHOUT_AUTHENTICATION
        val card = Card(cvr, entryMode, emvTags = emvDecoded)

        // Contactless is only the default entry mode for checkBIN; a non-blank tag 9F39 still
        // decides it, and its BIN result skips the promotions check only when the final mode is
        // contactless.
        checkBIN(tlv, EntryMode.CONTACTLESS)
    }

    private suspend fun processMCR(decodeData: Hashtable<String, String>?) {
        // Values are read by key from the reader's decode table; a null table gives null for every
        // key.
        val services = decodeData?.get("formatID")
        val serviceCodes = decodeData?.get("serviceCode")
        // A missing track ksn becomes an empty string.
        val ksn = decodeData?.get("trackksn") ?: ""
        val encTrack1 = decodeData?.get("encTrack1")
        val encTrack2 = decodeData?.get("encTrack2")

        // Service codes starting with 2 or 6 send the user to another interface, and the block
        // posts RetryTransaction. A null table or service code goes down the CVV path.
        if (serviceCodes?.startsWith("2") == true || serviceCodes?.startsWith("6") == true) {
            resultIntent.postValue(
                Lce.Content(
                    UserICCInterface(
                        block = {
                            resultIntent.postValue(Lce.Content(RetryTransaction))
                        },
                    ),
                ),
            )
        } else {
            setStatusView(TransactionStatusView.PROCESSING_TRANSACTION)

            // Confirming hands the encrypted tracks, ksn and CVV to onCvvEntered; cancelling posts
            // TransactionErrorOffline, which the reducer records as OFFLINE_DECLINED.
            resultIntent.postValue(Lce.Content(
                ShowCVVMCR(
                    onConfirmAction = { cvv2 ->
                        onCvvEntered(
                            encTrack1 = encTrack1,
                            encTrack2 = encTrack2,
                            ksn = ksn,
                            cvv2 = cvv2,
                        )
                    },
                    onCancelAction = {
                        resultIntent.postValue(Lce.Error(TransactionErrorOffline))
                    }
                )
            ))
        }
    }

    // The CVV is entered on the sheet, so the swipe payment is sent from viewModelScope.
    private fun onCvvEntered(encTrack1: String?, encTrack2: String?, ksn: String, cvv2: String?) =
        executeSuspendFunction {
            // Null tracks and a null CVV are passed on as empty strings.
            CardTransactionViewModelProcessMcr(encTrack1.orEmpty(), encTrack2.orEmpty(), cvv2.orEmpty(), this@CardTransactionViewModel, ksn).process()
        }


    private suspend fun getVoucher(imgSignature: ByteArray? = null) {
        // The store user is read three times. Missing values become an empty token and ids of 0.
        val jwt = storeUserRepository.getStoreUser()?.jwt.orEmpty()
        val storeId = storeUserRepository.getStoreUser()?.storeId ?: 0L
        val storeBranchId = storeUserRepository.getStoreUser()?.storeBranchId ?: 0L
        // Uses the transaction id from the stored response, or an empty id when there is none.
        val transactionId =
            currentViewState.dataBinding.transactionResponse?.transaction?.transactionId.orEmpty()
        voucherRepository.getVoucher(
            jwt = jwt,
            storeId = storeId,
            storeBranchId = storeBranchId,
            transactionId = transactionId
        ).onFailure {
            resultIntent.postValue(Lce.Error(CardTransactionResultIntent.VoucherError))
        }.onSuccess {
            // imgSignature defaults to null when the voucher comes straight from onClickContinue
            // without a signature.
            resultIntent.postValue(
                Lce.Content(
                    CardTransactionResultIntent.GoToVoucher(
                        response = it,
                        imgSignature = imgSignature
                    )
                )
            )
        }
    }

    /**
     * Reverses the given Auth request and posts one result; callers include onIntent,
     * createEmvMessage, requestTransactionStatus and the helper classes that receive this view
     * model.
     */
    suspend fun sendReverseTransaction(request: FinancialTransaction, errorCode: ErrorCode) {
        val jwt = storeUserRepository.getStoreUser()?.jwt.orEmpty()
        val storeId = storeUserRepository.getStoreUser()?.storeId?.toInt() ?: 0
        val storeBranchId = storeUserRepository.getStoreUser()?.storeBranchId?.toInt() ?: 0
        val terminalId = currentViewState.dataBinding.terminalId
        // A copy with transType Reverse is sent, so the request held in state keeps transType
        // Auth.
        transactionRepository.sendReverse(
            jwt = jwt,
            storeId = storeId,
            storeBranchId = storeBranchId,
            terminalId = terminalId,
            transaction = request.copy(transType = "Reverse")
        ).onFailure {
            // Cleared before posting, so verifyStatusTransaction is no longer held back.
            isSendReverse = false
            // A host-to-host timeout ends as ERR_TIMEOUT_HOST_TO_HOST whether the reverse fails or
            // succeeds. On failure the response fields come from the last stored response, on
            // success from the reverse response.
            if (errorCode == ErrorCode.ERR_TIMEOUT_HOST_TO_HOST) {
                val transactionResponse =
                    currentViewState.dataBinding.transactionResponse
                resultIntent.postValue(
                    Lce.Error(
                        CardTransactionResultIntent.TransactionError(
                            errorCode = ErrorCode.ERR_TIMEOUT_HOST_TO_HOST,
                            transactionResult = TransactionResult.ERROR,
                            requestTransaction = request,
                            transactionResponse = transactionResponse?.transaction
                        )
                    )
                )
            } else {
                // UnknownHostException, ConnectException and SocketException become a network
                // error with UNSUCCESSFUL_OPERATION; any other failure is shown as an operation in
                // progress.
                when (it) {
                    is UnknownHostException,
                    is ConnectException,
                    is SocketException ->
                        resultIntent.postValue(
                            Lce.Error(
                                CardTransactionResultIntent.TransactionError(
                                    errorCode = ErrorCode.ERR_NETWORK_WHILE_CONSULTING_API,
                                    transactionResult = TransactionResult.UNSUCCESSFUL_OPERATION,
                                    requestTransaction = request
                                )
                            )
                        )
                    else -> resultIntent.postValue(
                        Lce.Error(
                            CardTransactionResultIntent.TransactionError(
                                errorCode = ErrorCode.ERR_OPERATION_IN_PROGRESS,
                                transactionResult = TransactionResult.OPERATION_IN_PROGRESS,
                                requestTransaction = request
                            )
                        )
                    )
                }
            }
        }.onSuccess {
            isSendReverse = false
            if (errorCode == ErrorCode.ERR_TIMEOUT_HOST_TO_HOST) {
                resultIntent.postValue(
                    Lce.Error(
                        CardTransactionResultIntent.TransactionError(
                            errorCode = ErrorCode.ERR_TIMEOUT_HOST_TO_HOST,
                            transactionResult = TransactionResult.ERROR,
                            requestTransaction = request,
                            transactionResponse = it.transaction
                        )
                    )
                )
            } else {
                // Any other successful reverse is posted as ReverseSuccess with result APPROVED
                // and the caller's error code, for example ERR_SERVER_TIMEOUT after exhausted
                // polling. onClickContinue then takes its approved path.
                resultIntent.postValue(
                    Lce.Content(
                        CardTransactionResultIntent.ReverseSuccess(
                            errorCode = errorCode,
                            transactionResult = TransactionResult.APPROVED,
                            transactionResponse = it
                        )
                    )
                )
            }
        }
    }

    private fun onClickContinue() {
        // Only finished or terminal-error screens react; for any other status the click is
        // ignored.
        when (currentViewState.dataBinding.statusView) {
            TransactionStatusView.TERMINAL_ERROR,
            TransactionStatusView.TRANSACTION_FINISHED -> {
                if (currentViewState.dataBinding.transactionResult == TransactionResult.APPROVED) {
                    // A signature is asked for only when the response has pendingSignature true
                    // and its transType is not Reverse; a null transType also asks. The return
                    // leaves onClickContinue, so no voucher is requested yet.
                    if (currentViewState.dataBinding.transactionResponse?.transaction?.pendingSignature == true) {
                        currentViewState
                            .dataBinding
                            .transactionResponse?.transaction?.transType.apply {
                                if (this != TransType.Reverse.value) {
                                    resultIntent.postValue(Lce.Content(CardTransactionResultIntent.GoToSignature))
                                    return
                                }
                            }
                    }
                    // Approved without a pending signature, or a reverse response, goes straight
                    // to the voucher.
                    executeSuspendFunction { getVoucher() }
                } else {
                    // Not approved: the stored error code picks the next screen.
                    when (currentViewState.dataBinding.errorTransaction) {
                        ErrorCode.ERR_OPERATION_IN_PROGRESS ->
                            resultIntent.postValue(Lce.Content(CardTransactionResultIntent.GoToReport))
                        ErrorCode.ERR_SERVER_TIMEOUT -> {
                            executeSuspendFunction { getVoucher() }
                        }
                        ErrorCode.ERR_NETWORK_WHILE_CONSULTING_API,
                        ErrorCode.ERR_CANCELED_BY_USER ->
                            resultIntent.postValue(Lce.Content(CardTransactionResultIntent.Close))
                        ErrorCode.ERR_ISSUER ->
                            resultIntent.postValue(Lce.Content(CardTransactionResultIntent.ErrorIssuer))
                        ErrorCode.ERR_CARD_REMOVED_BEFORE_NIP,
                        ErrorCode.ERR_CARD_REMOVED,
                        ErrorCode.ERR_AID_MISSING,
                        ErrorCode.ERR_TRY_ANOTHER_INTERFACE ->
                            resultIntent.postValue(Lce.Content(CardTransactionResultIntent.RetryTransaction))
                        else -> {
                            // KIOSK integrators close instead of retrying. The type is read from
                            // viewState.value, which holds the same reduced state as
                            // currentViewState.
                            if (viewState.value?.dataBinding?.integratorType == IntegratorType.KIOSK) {
                                resultIntent.postValue(Lce.Content(CardTransactionResultIntent.Close))
                            } else {
                                resultIntent.postValue(Lce.Content(CardTransactionResultIntent.RetryTransaction))
                            }
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    private fun verifyStatusTransaction(
        isCheckReverse: Boolean = false
    ) {
        viewModelScope.launch {
            // The 200 ms wait lets a reverse intent dispatched right after this call raise
            // isSendReverse first, in which case nothing is posted.
            delay(200)
            if (isSendReverse) {
                return@launch
            }
            // A blocked chip has already posted its own terminal error, so no status result
            // follows it.
            if (currentViewState.dataBinding.errorTransaction == ErrorCode.ERR_BLOCKED_CARD_BY_PIN_TRIES) {
                return@launch
            }
            val requestTransactionCurrent = currentViewState.dataBinding.requestTransaction
            val transactionResponse = currentViewState.dataBinding.transactionResponse
            when {
                // Only an approved AMEX response with a saved request, checked on behalf of a
                // reverse, runs the status update helper. Every other case just ends the flow on
                // screen.
                transactionResponse?.transaction?.cardIssuingBank == "AMEX" &&
                        currentViewState.dataBinding.transactionResult == TransactionResult.APPROVED &&
                        requestTransactionCurrent != null &&
                        isCheckReverse
                -> {
                    viewModelScope.launch {
                        verifyStatusTransactionUpdate(requestTransactionCurrent)
                    }
                }

                else -> {
                    resultIntent.postValue(
                        Lce.Content(CardTransactionResultIntent.VerifyStatusTransaction)
                    )
                }
            }
        }
    }

    private suspend fun verifyStatusTransactionUpdate(request: FinancialTransaction) =
        CardTransactionViewModelVerifyStatusTransaction(this, request).process()

    /**
     * Int value of the stored ErrorCode.
     */
    val errorCode: Int get() {
        return currentViewState.dataBinding.errorTransaction.value
    }

    /**
     * Returns the same error code value as errorCode, not a pin pad setting.
     */
    fun isPinpadEnabled(): Int {
        return currentViewState.dataBinding.errorTransaction.value
    }

    private fun onClickCancel() {
        viewModelScope.launch {
            val statusView = currentViewState.dataBinding.statusView
            // Cancelling while waiting for the card: with the pin pad config on, only the error is
            // recorded; otherwise the transaction finishes at once.
            if (statusView == TransactionStatusView.START_READER) {
                if (storeConfigRepository.getPinPadConfig()) {
                    resultIntent.postValue(Lce.Error(CardTransactionResultIntent.SetCancelErrorByUser))
                } else {
                    resultIntent.postValue(Lce.Error(CardTransactionResultIntent.SetCancelErrorByUserReader))
                }
            } else {
                // From any other screen, cancelling closes the flow with the stored result
                // unchanged.
                resultIntent.postValue(Lce.Content(CardTransactionResultIntent.Close))
            }
        }
    }

    private fun getRefundableTransactionsCandidates(last4Digits: String) {
        viewModelScope.launch {
            val storeUser = storeUserRepository.getStoreUser()
            val token = storeUser?.jwt ?: String()
            val storeId = storeUser?.storeId ?: 0L
            val storeBranchId = storeUser?.storeBranchId ?: 0L
            // Ids are sent as strings; a missing store user gives an empty token and "0" for both
            // ids.
            val storeData = StoreData(token, storeId.toString(), storeBranchId.toString())
            // The search window comes from DateUtils.yesterdayAndSixtyDaysAgo, destructured into
            // from and to.
            val (from, to) = DateUtils.yesterdayAndSixtyDaysAgo()
            // Filters on the last four digits, the statuses NC and C, and the branch id; the other
            // fields stay null.
            val transactionRefund = TransactionRefund(
                from,
                to,
                null,
                null,
                null,
                null,
                last4Digits,
                null,
                listOf("NC", "C"),
                null,
                storeBranchId
            )
            // First page, 10 results
            val pageRequest = PageRequest(0, 10)
            val trxResponse = refundRepository.getRemoteRefundableTransactions(
                storeData,
                transactionRefund,
                pageRequest
            )
            trxResponse.onSuccess {
                // An empty page is reported as a failure carrying the default message of
                // RefundableTransactionsFailure.
                if (it.content.isEmpty()) {
                    resultIntent.postValue(
                        Lce.Content(CardTransactionResultIntent.RefundableTransactionsFailure())
                    )
                } else {
                    resultIntent.postValue(
                        Lce.Content(
                            CardTransactionResultIntent.RefundableTransactionsSuccess(
                                it.toTransactionPage(),
                                transactionRefund
                            )
                        )
                    )
                }
            }
            trxResponse.onFailure {
                // Both outcomes are posted as Lce.Content, so they reach the reducer's Content
                // branches, not the Error branches.
                resultIntent.postValue(
                    Lce.Content(
                        CardTransactionResultIntent.RefundableTransactionsFailure(
                            "No fue posible consultar las transacciones disponibles"
                        )
                    )
                )
            }
        }
    }

}
