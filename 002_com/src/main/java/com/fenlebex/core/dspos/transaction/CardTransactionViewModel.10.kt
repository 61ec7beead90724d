package com.fenlebex.core.dspos.transaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlebex.android.repository.data.repository.TransactionRepository
import com.fenlebex.android.repository.data.repository.VoucherRepository
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import com.fenlebex.commons.utils.executeSuspendFunction
import com.fenlebex.core.dspos.mvi.Lce
import com.fenlebex.repository.io.IntegratorType
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.TransType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import javax.inject.Inject

@HiltViewModel
class CardTransactionViewModel @Inject constructor(
    private val storeUserRepository: StoreUserRepository,
    private val transactionRepository: TransactionRepository,
    private val voucherRepository: VoucherRepository,
) : ViewModel() {

    private val resultIntent = MutableLiveData<Lce<CardTransactionResultIntent>>()
    val viewState: LiveData<CardTransactionViewState> = MutableLiveData()
    /**
     * Must be assigned before any method that reads dataBinding runs, or lateinit throws.
     */
    private lateinit var currentViewState: CardTransactionViewState
    private var isSendReverse = false

    private suspend fun getVoucher(imgSignature: ByteArray? = null) {
        // The store user is read three times. Any missing field falls back to an empty string or
        // 0, so the voucher request is still sent.
        val jwt = storeUserRepository.getStoreUser()?.jwt.orEmpty()
        val storeId = storeUserRepository.getStoreUser()?.storeId ?: 0L
        val storeBranchId = storeUserRepository.getStoreUser()?.storeBranchId ?: 0L
        // An empty transaction id is sent when no response has been stored yet.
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
            resultIntent.postValue(
                Lce.Content(
                    CardTransactionResultIntent.GoToVoucher(
                        voucher = it,
                        imgSignature = imgSignature
                    )
                )
            )
        }
    }

    /**
     * Reports the outcome of a reversal sent because the original transaction failed with
     * errorCode. The reversal always carries transType "Reverse"; every other field comes from
     * request. Both outcomes reset isSendReverse and post exactly one result.
     */
    suspend fun sendReverseTransaction(request: FinancialTransaction, errorCode: ErrorCode) {
        val jwt = storeUserRepository.getStoreUser()?.jwt.orEmpty()
        // Store and branch ids are narrowed to Int here, while getVoucher passes them as Long. A
        // missing user gives 0 and an empty jwt rather than stopping the call.
        val storeId = storeUserRepository.getStoreUser()?.storeId?.toInt() ?: 0
        val storeBranchId = storeUserRepository.getStoreUser()?.storeBranchId?.toInt() ?: 0
        val terminalId = currentViewState.dataBinding.terminalId
        transactionRepository.sendReverse(
            jwt = jwt,
            storeId = storeId,
            storeBranchId = storeBranchId,
            terminalId = terminalId,
            transaction = request.copy(transType = "Reverse")
        ).onFailure {
            isSendReverse = false
            // On the host-to-host timeout path the error is the same whether the reversal failed
            // or not. Only the attached response differs: here it is the stored original response,
            // which may be null.
            if (errorCode == ErrorCode.ERR_TIMEOUT_HOST_TO_HOST) {
                val transactionResponse =
                    currentViewState.dataBinding.transactionResponse
                resultIntent.postValue(
                    Lce.Error(
                        CardTransactionResultIntent.TransactionError(
                            errorCode = ErrorCode.ERR_TIMEOUT_HOST_TO_HOST,
                            transactionResult = TransactionResult.ERROR,
                            request = request,
                            transactionResponse = transactionResponse?.transaction
                        )
                    )
                )
            } else {
                // Lookup, connect and socket failures mean the reversal likely never reached the
                // server, so the result is an unsuccessful operation. Any other failure leaves its
                // state unknown and is reported as still in progress.
                when (it) {
                    is UnknownHostException,
                    is ConnectException,
                    is SocketException ->
                        resultIntent.postValue(
                            Lce.Error(
                                CardTransactionResultIntent.TransactionError(
                                    errorCode = ErrorCode.ERR_NETWORK_WHILE_CONSULTING_API,
                                    transactionResult = TransactionResult.UNSUCCESSFUL_OPERATION,
                                    request = request
                                )
                            )
                        )
                    else -> resultIntent.postValue(
                        Lce.Error(
                            CardTransactionResultIntent.TransactionError(
                                errorCode = ErrorCode.ERR_OPERATION_IN_PROGRESS,
                                transactionResult = TransactionResult.OPERATION_IN_PROGRESS,
                                request = request
                            )
                        )
                    )
                }
            }
        }.onSuccess {
            isSendReverse = false
            // Even a successful reversal is reported as an error when the original failed with a
            // host-to-host timeout, so the UI treats the sale as not completed. The reversal's own
            // transaction is attached to the error.
            if (errorCode == ErrorCode.ERR_TIMEOUT_HOST_TO_HOST) {
                resultIntent.postValue(
                    Lce.Error(
                        CardTransactionResultIntent.TransactionError(
                            errorCode = ErrorCode.ERR_TIMEOUT_HOST_TO_HOST,
                            transactionResult = TransactionResult.ERROR,
                            request = request,
                            transactionResponse = it.transaction
                        )
                    )
                )
            } else {
                resultIntent.postValue(
                    Lce.Content(
                        CardTransactionResultIntent.ReverseSuccess(
                            error = errorCode,
                            transactionResult = TransactionResult.APPROVED,
                            reverseResponse = it
                        )
                    )
                )
            }
        }
    }

    /**
     * Acts only when the screen shows a terminal error or a finished transaction; every other
     * status ignores the click.
     */
    private fun onClickContinue() {
        when (currentViewState.dataBinding.statusView) {
            TransactionStatusView.TERMINAL_ERROR,
            TransactionStatusView.TRANSACTION_FINISHED -> {
                if (currentViewState.dataBinding.transactionResult == TransactionResult.APPROVED) {
                    // An approved transaction that is pending a signature goes to signature
                    // capture first. A reversal skips this step and goes straight to the voucher.
                    if (currentViewState.dataBinding.transactionResponse?.transaction?.pendingSignature == true) {
                        currentViewState
                            .dataBinding
                            .transactionResponse?.transaction?.transType.apply {
                                if (this != TransType.Reverse.value) {
                                    resultIntent.postValue(Lce.Content(CardTransactionResultIntent.GoToSignature))
                                    // Returns from onClickContinue, not just from the apply block,
                                    // so no voucher is requested before the signature is taken.
                                    return
                                }
                            }
                    }
                    executeSuspendFunction { getVoucher() }
                } else {
                    when (currentViewState.dataBinding.errorTransaction) {
                        ErrorCode.ERR_OPERATION_IN_PROGRESS ->
                            resultIntent.postValue(Lce.Content(CardTransactionResultIntent.GoToReport))
                        // A server timeout still asks for a voucher, because the transaction may
                        // exist on the server.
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
                            // Reads from viewState rather than currentViewState. Unlisted errors
                            // close the screen for kiosk integrators and offer a retry for all
                            // others.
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
}
