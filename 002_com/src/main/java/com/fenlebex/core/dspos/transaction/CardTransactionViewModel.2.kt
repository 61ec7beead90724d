package com.fenlebex.core.dspos.transaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlebex.commons.utils.LogCustom
import com.fenlebex.commons.utils.executeSuspendFunction
import com.fenlebex.core.dspos.mvi.Lce
import com.fenlebex.repository.io.transaction.TransStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class CardTransactionViewModel : ViewModel() {

    /**
     * Intents that read the view state assume InitView has already set it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var currentViewState: CardTransactionViewState

    /**
     * Results are sent with postValue, so they may be delivered later on the main thread, and a
     * value that has not yet been delivered is replaced by a newer one.
     */
    private val resultIntent = MutableLiveData<Lce<CardTransactionResultIntent>>()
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
            CardTransactionIntent.VerifyConnectionMPos -> executeSuspendFunction { verifyConnectionMPos() }
            CardTransactionIntent.OpenCommunication -> openCommunication()
            CardTransactionIntent.OpenCommunicationBLUE -> executeSuspendFunction { openCommunicationBLUE() }
            is CardTransactionIntent.SetTerminalId -> setTerminalId(intent.terminalId)
            CardTransactionIntent.StartReader -> startReader()
            is CardTransactionIntent.ErrorTerminal -> errorTerminal(intent.errorCode)
            is CardTransactionIntent.ErrorTerminalUnknown -> errorTerminalUnknown(intent.errorCode)
            is CardTransactionIntent.OnEmvICCExceptionData -> onEmvICCExceptionData(intent.tlv)
            is CardTransactionIntent.CheckBIN ->
                viewModelScope.launch(Dispatchers.IO) {
                    // BIN checking runs on the IO dispatcher in viewModelScope and is cancelled
                    // when the ViewModel is cleared.
                    checkBIN(intent.tlv)
                }

            is CardTransactionIntent.ProcessNFC -> executeSuspendFunction { processNFC(intent.tlv) }
            is CardTransactionIntent.ProcessMCR -> executeSuspendFunction {
                processMCR(intent.decodeData)
            }

            CardTransactionIntent.BtnContinue -> onClickContinue()
            // Cancellation is posted as Lce.Error rather than Content, so observers handle it on
            // their error path.
            CardTransactionIntent.CancelTrade -> resultIntent.postValue(
                Lce.Error(
                    data = CardTransactionResultIntent.CancelTrade
                )
            )

            is CardTransactionIntent.SendReverseIntent -> {
                LogCustom.e("vm coloca isSendReverse en true")
                // The flag is set before the status check, so it stays true even when no reversal
                // is sent and the else branch asks for a status check instead.
                isSendReverse = true
                // A missing response or status is passed as an empty string, so the branch taken
                // then depends on how TransStatus.fromString maps it.
                val trxStatus = TransStatus.fromString(currentViewState.dataBinding.transactionResponse?.transaction?.transStatus ?: "")

                // A reversal is only sent for transactions in status A, NC or C.
                when (trxStatus) {
                    TransStatus.A,
                    TransStatus.NC,
                    TransStatus.C -> {
                        executeSuspendFunction {
                            // With no stored request the block returns early: nothing is sent and
                            // no result is posted.
                            sendReverseTransaction(
                                request = currentViewState.dataBinding.requestTransaction?.copy(
                                    reverseType = intent.reverseType.name
                                ) ?: return@executeSuspendFunction,
                                errorCode = intent.errorCode
                            )
                        }
                    }

                    else -> {
                        resultIntent.postValue(
                            Lce.Content(
                                data = CardTransactionResultIntent.VerifyStatusTransaction
                            )
                        )
                    }
                }
            }

            is CardTransactionIntent.VerifyStatusTransaction -> {
                verifyStatusTransaction()
            }

            is CardTransactionIntent.VerifyStatusTransactionWhenReverse -> {
                // The true argument marks this status check as one made during a reversal.
                verifyStatusTransaction(true)
            }

            is CardTransactionIntent.GetVoucher -> executeSuspendFunction {
                getVoucher(intent.imgSignature)
            }

            is CardTransactionIntent.OnClickCancel -> onClickCancel()

            is CardTransactionIntent.UpdateSuccessTrxView -> {
                // Only statuses A, NC and C post the success update; any other status posts
                // nothing.
                val trxStatus = TransStatus.fromString(currentViewState.dataBinding.transactionResponse?.transaction?.transStatus ?: "")
                when (trxStatus) {
                    TransStatus.A,
                    TransStatus.NC,
                    TransStatus.C -> {
                        resultIntent.postValue(
                            Lce.Content(
                                data = CardTransactionResultIntent.UpdateSuccessTrxView
                            )
                        )
                    }

                    else -> {}
                }
            }

            is CardTransactionIntent.RefundableTransactionsCandidates -> {
                getRefundableTransactionsCandidates(intent.last4Digits)
            }

            else -> {}
        }
    }
    companion object
}
