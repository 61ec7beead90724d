package com.fenlebex.core.dspos.transaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlebex.android.repository.data.repository.RefundRepository
import com.fenlebex.android.repository.database.repository.StoreConfigRepository
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import com.fenlebex.android.repository.domain.StoreData
import com.fenlebex.commons.utils.DateUtils
import com.fenlebex.core.dspos.mvi.Lce
import com.fenlebex.repository.io.pagination.PageRequest
import com.fenlebex.repository.io.transaction.refund.TransactionRefund
import com.fenlebex.repository.io.transaction.refund.toTransactionPage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class CardTransactionViewModel @Inject constructor(
    private val storeUserRepository: StoreUserRepository,
    private val storeConfigRepository: StoreConfigRepository,
    private val refundRepository: RefundRepository,
) : ViewModel() {

    private var currentViewState: CardTransactionViewState = CardTransactionViewState()
    private val resultIntent = MutableLiveData<Lce<CardTransactionResultIntent>>()
    private var isSendReverse = false

    private fun verifyStatusTransaction(
        isCheckReverse: Boolean = false
    ) {
        viewModelScope.launch {
            // The fixed 200 ms pause runs before isSendReverse and the error code are read, so the
            // checks see state set during that window.
            delay(200)
            // Once a reverse has been sent, no verification result is posted at all.
            if (isSendReverse) {
                return@launch
            }
            // A card blocked by too many PIN tries ends the check here, so the screen never gets
            // VerifyStatusTransaction for it.
            if (currentViewState.dataBinding.errorTransaction == ErrorCode.ERR_BLOCKED_CARD_BY_PIN_TRIES) {
                return@launch
            }
            val requestTransactionCurrent = currentViewState.dataBinding.requestTransaction
            val transactionResponse = currentViewState.dataBinding.transactionResponse
            when {
                // The extra status update runs only for approved AMEX transactions with a stored
                // request, and only when the caller asks for the reverse check; every other case
                // posts VerifyStatusTransaction.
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

    fun getErrorCode(): Int {
        return currentViewState.dataBinding.errorTransaction.value
    }

    /**
     * Returns the same error code value as getErrorCode, not a pin pad setting.
     */
    fun isPinpadEnabled(): Int {
        return currentViewState.dataBinding.errorTransaction.value
    }

    private fun onClickCancel() {
        viewModelScope.launch {
            val statusView = currentViewState.dataBinding.statusView
            // Cancelling while the reader is started is posted as an error, and the pin pad config
            // picks which one; from any other status the screen just closes.
            if (statusView == TransactionStatusView.START_READER) {
                if (storeConfigRepository.getPinPadConfig()) {
                    resultIntent.postValue(Lce.Error(CardTransactionResultIntent.SetCancelErrorByUser))
                } else {
                    resultIntent.postValue(Lce.Error(CardTransactionResultIntent.SetCancelErrorByUserReader))
                }
            } else {
                resultIntent.postValue(Lce.Content(CardTransactionResultIntent.Close))
            }
        }
    }

    private fun getRefundableTransactionsCandidates(last4Digits: String) {
        viewModelScope.launch {
            val storeUser = storeUserRepository.getStoreUser()
            // With no stored user the request still goes out, with an empty token and zero store
            // and branch ids.
            val token = storeUser?.jwt ?: String()
            val storeId = storeUser?.storeId ?: 0L
            val storeBranchId = storeUser?.storeBranchId ?: 0L
            val storeData = StoreData(token, storeId.toString(), storeBranchId.toString())
            // The search window comes from DateUtils.yesterdayAndSixtyDaysAgo and is also returned
            // with a success result, so later pages can reuse the same filter.
            val (from, to) = DateUtils.yesterdayAndSixtyDaysAgo()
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
                // An empty first page is reported as a failure with no message, while a request
                // that fails carries a message for the user.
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

    companion object
}
