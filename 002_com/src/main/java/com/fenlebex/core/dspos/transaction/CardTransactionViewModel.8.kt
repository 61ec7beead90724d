package com.fenlebex.core.dspos.transaction

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlebex.android.repository.data.repository.TransactionRepository
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import com.fenlebex.core.dspos.mvi.Lce
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.Card
import com.fenlebex.repository.io.transaction.EntryMode
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.PaymentMethod
import com.fenlebex.repository.io.transaction.Promotion
import com.fenlebex.repository.io.transaction.Total
import com.fenlebex.repository.io.transaction.TransStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import javax.inject.Inject
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

@HiltViewModel
class CardTransactionViewModel @Inject constructor(
    private val storeUserRepository: StoreUserRepository,
    private val transactionRepository: TransactionRepository
) : ViewModel() {

    companion object

    private lateinit var currentViewState: CardTransactionViewState
    private val resultIntent = MutableLiveData<Lce<CardTransactionResultIntent>>()

    private suspend fun createEmvMessage(card: Card, ksn: String, promotion: Promotion) {
        // The coordinate pair 0.0, 0.0 is treated as no location. Latitude and longitude are then
        // both sent as null, and longitude is sent only when latitude is.
        var location =
            if (currentViewState.dataBinding.transactionData.locationData.latitude == 0.0 && currentViewState.dataBinding.transactionData.locationData.longitude == 0.0) null else currentViewState.dataBinding.transactionData.locationData.latitude
        var longitude =
            if (location != null) currentViewState.dataBinding.transactionData.locationData.longitude else null

        val total = Total(
            base = currentViewState.dataBinding.transactionData.amount,
            tip = currentViewState.dataBinding.transactionData.tip,
            cashBack = BigDecimal(0.0)
        )
        // The control number is the current epoch milliseconds followed by the terminal id, for
        // example 1700000000000 and "T01" give "1700000000000T01". Two requests from one terminal
        // in the same millisecond would produce the same number.
        val generateControlNumber = (Date().time.toString() + currentViewState.dataBinding.terminalId)
        val chipTransactionRequest = FinancialTransaction(
            description = currentViewState.dataBinding.transactionData.description,
            transType = "Auth",
            pdnData = "",
            card = card,
            ksn = ksn,
            latitude = location,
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
        // Without a stored user the call still goes out, with an empty token and store and branch
        // ids of 0. Each read fetches the store user again.
        val jwt = storeUserRepository.getStoreUser()?.jwt ?: ""
        // toInt throws if the stored id is not numeric.
        val storeId = storeUserRepository.getStoreUser()?.storeId?.toInt() ?: 0
        val storeBranchId = storeUserRepository.getStoreUser()?.storeBranchId?.toInt() ?: 0
        val transactionResponse = transactionRepository.startTransaction(
            authorization = jwt,
            storeId = storeId,
            storeBranchId = storeBranchId,
            terminalId = currentViewState.dataBinding.terminalId,
            chipTransactionRequest = chipTransactionRequest
        )
        // The request is saved whether the call succeeded or failed, before either branch runs, so
        // a later reversal or status check can refer to it.
        saveRequestTransaction(chipTransactionRequest)
        transactionResponse.onSuccess { responseSuccess ->
                Log.e(
                    "TAG_CHIP_TRANS",
                    "   Transacción con ENTRY_MODE ${responseSuccess.transaction?.entryMode} SUCCESS ${responseSuccess.transaction?.transStatus}"
                )
            // A host timeout answered with status "R" must be reversed
            if (responseSuccess.transaction?.authCode == "92" || responseSuccess.transaction?.responseCode == "68"
                || responseSuccess.transaction?.responseCode == "91"
                || responseSuccess.transaction?.responseCode == "2002"
            ) {
                if (responseSuccess.transaction?.transStatus == "R") {
                    chipTransactionRequest.reverseType = "TIMEOUT_TO_HOST"
                    sendReverseTransaction(chipTransactionRequest, ErrorCode.ERR_TIMEOUT_HOST_TO_HOST)
                    // The success and not-approved results are never posted for a reversed
                    // request, so the screen learns the outcome only from the reversal path.
                    return@onSuccess
                }
            }
            // Any status outside A, NC and C, including an empty or unknown one, is reported as
            // not approved. The ICC variants are used only when the host echoes a chip entry mode.
            when (TransStatus.fromString(responseSuccess.transaction?.transStatus ?: "")) {
                TransStatus.A, TransStatus.NC, TransStatus.C -> {
                        if (responseSuccess.transaction?.entryMode == EntryMode.CHIP.value) {
                            // postValue is used because this runs inside a suspend function and
                            // may not be on the main thread.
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
            when (e) {
                is SocketTimeoutException -> {
                    setStatusView(TransactionStatusView.VALIDATE_TRANSACTION)
                    requestTransactionStatus(chipTransactionRequest)
                }

                is UnknownHostException, is ConnectException -> {
                    resultIntent.postValue(
                        Lce.Error(
                            CardTransactionResultIntent.TransactionErrorNetWork(isTransactionICC = (chipTransactionRequest.card?.entryMode == EntryMode.CHIP.value))
                        )
                    )
                }

                is SocketException, is SSLException, is SSLHandshakeException -> {
                    resultIntent.postValue(
                        Lce.Error(
                            CardTransactionResultIntent.TransactionError(
                                setErrorCode = ErrorCode.ERR_NETWORK_WHILE_CONSULTING_API,
                                errorType = TransactionResult.ERROR,
                                chipTransactionRequest
                            )
                        )
                    )
                }
                else -> {
                    resultIntent.postValue(
                        Lce.Error(CardTransactionResultIntent.TransactionError(setErrorCode = ErrorCode.ERR_OPERATION_IN_PROGRESS, errorType = TransactionResult.OPERATION_IN_PROGRESS, chipTransactionRequest))
                    )
                }
            }
        }
    }
}
