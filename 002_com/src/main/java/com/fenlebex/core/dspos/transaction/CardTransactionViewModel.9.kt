package com.fenlebex.core.dspos.transaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlebex.android.repository.data.repository.TransactionRepository
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import com.fenlebex.commons.utils.LogCustom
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
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.Card
import com.fenlebex.repository.io.transaction.EMVTags
import com.fenlebex.repository.io.transaction.EntryMode
import com.fenlebex.repository.io.transaction.FinancialTransaction
import com.fenlebex.repository.io.transaction.TransStatus
import com.fenlebex.repository.io.transaction.TransactionResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.delay
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Hashtable
import javax.inject.Inject

@HiltViewModel
class CardTransactionViewModel @Inject constructor(
    private val storeUserRepository: StoreUserRepository,
    private val transactionRepository: TransactionRepository,
) : ViewModel() {
    companion object

    /**
     * Results are set with postValue, so they can come from coroutines off the main thread. Only
     * the latest pending value before delivery reaches observers.
     */
    private val resultIntent = MutableLiveData<Lce<CardTransactionResultIntent>>()
    private var retryCountReverse: Int = 0
    private val maxRetries = Utils.MAX_RETRIES

    /**
     * Save [requestTransaction] pending to consult.
     */
    private fun saveRequestTransaction(requestTransaction: FinancialTransaction) =
        resultIntent.postValue(Lce.Content(SaveRequestTransaction(requestTransaction)))

    /**
     * Polls the transaction status by control number, retrying by recursion on timeouts or
     * unrecognised statuses until retryCountReverse reaches maxRetries, then reverses or reports
     * an error. Each attempt waits five seconds first, so with maxRetries of 3 the polling spends
     * at least 15 seconds in delays.
     */
    private suspend fun requestTransactionStatus(request: FinancialTransaction) {
        LogCustom.lineBreak("requestTransactionStatus")
        delay(5000)
        transactionRepository.transactionStatus(
            jwt = storeUserRepository.getStoreUser()?.jwt ?: "",
            storeID = storeUserRepository.getStoreUser()?.storeId ?: 0,
            storeBranchID = storeUserRepository.getStoreUser()?.storeBranchId ?: 0,
            controlNumber = request.controlNumber ?: ""
        ).apply {
            onFailure {
                LogCustom.lineBreak("onFailure Response transaccion Status ")
                // The count is raised before it is compared, so the first failure makes it 1.
                // Exactly maxRetries attempts are made before the request is reversed.
                retryCountReverse++
                if (it is SocketTimeoutException) {
                    if (retryCountReverse < maxRetries) {
                        LogCustom.e("SocketTimeoutException Solicitando")
                        requestTransactionStatus(request)
                    } else {
                        // The reverse type is set on the request before sendReverseTransaction
                        // receives it, so the reversal carries the reason it was triggered.
                        request.reverseType = "TIMEOUT"
                        sendReverseTransaction(
                            request,
                            ErrorCode.ERR_SERVER_TIMEOUT
                        )
                    }
                } else if (it is UnknownHostException || it is ConnectException) {
                    // A network failure is reported at once, with no retry and no reversal.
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
                    // Any other failure leaves the outcome unknown, so it is reported as an
                    // operation in progress rather than as a decline.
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
                // The counter is shared with the failure path and is never reset in this class, so
                // timeouts and invalid statuses together use up one budget of maxRetries attempts.
                retryCountReverse++
                if (
                    it.transaction?.authCode == "92"
                    || it.transaction?.responseCode == "68"
                    || it.transaction?.responseCode == "91"
                    || it.transaction?.responseCode == "2002"
                ) {
                    // A response with one of these codes leads to a reversal only when its status
                    // is "R". With any other status it falls through to the normal status handling
                    // below.
                    if (it.transaction?.transStatus == "R") {
                        request.reverseType = "TIMEOUT_TO_HOST"
                        sendReverseTransaction(
                            request,
                            ErrorCode.ERR_TIMEOUT_HOST_TO_HOST
                        )
                        // Returning here stops the "R" status from also being posted as a
                        // not-approved result by the status check below.
                        return@apply
                    }
                }
                if (isValidTransStatus(it)) {
                    LogCustom.e("Estatus valido")
                    // An empty status maps through TransStatus.fromString and falls to the
                    // not-approved branch, although isValidTransStatus already rejects empty
                    // statuses.
                    when (TransStatus.fromString(it.transaction?.transStatus ?: "")) {
                        TransStatus.A,
                        TransStatus.NC,
                        TransStatus.C,
                        -> {
                            // Chip entries get separate ICC result intents, so the screen can
                            // finish the exchange with the card.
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
                    // After the last attempt, a status that is still not recognised is reported as
                    // unsuccessful and no reversal is sent.
                    if (retryCountReverse < maxRetries) {
                        requestTransactionStatus(request)
                    } else {
                        LogCustom.e("Se consultó el maximo de intentos transStatus NOOO valido")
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
        // A null transaction or status is treated as an empty string, which is not in the accepted
        // set.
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
        setStatusView(TransactionStatusView.PROCESSING_TRANSACTION)

        val emvDecoder = EmvTags(tlv)

        // The non-null assertion throws if the TLV has no C0 tag. The same holds for C2 below.
        val decodeNFC = emvDecoder.findByTag(Tag.TAG_C0)!!
        val ksn = decodeNFC.value

        val decodeEmv = emvDecoder.findByTag(Tag.TAG_C2)!!
        val emv = decodeEmv.value

        val emvDecoded = EMVTags(emv)
        val encryptionMode = EntryMode.CONTACTLESS.value
        val cvr = CVR.WITHOUT_AUTHENTICATION
        val card = Card(cvr, encryptionMode, emvTags = emvDecoded)

        // The BIN check receives the raw TLV, not the decoded card.
        checkBIN(tlv, EntryMode.CONTACTLESS)
    }

    private suspend fun processMCR(decodeData: Hashtable<String, String>?) {
        // Every field is null when decodeData is null. The ksn alone falls back to an empty
        // string.
        val services = decodeData?.get("formatID")
        val serviceCodes = decodeData?.get("serviceCode")
        val ksn = decodeData?.get("trackksn") ?: ""
        val encTrack1 = decodeData?.get("encTrack1")
        val encTrack2 = decodeData?.get("encTrack2")

        // A service code starting with 2 or 6 sends the user to the chip interface instead of
        // processing the swipe, and the retry callback restarts the transaction.
        if (serviceCodes?.startsWith("2") == true || serviceCodes?.startsWith("6") == true) {
            resultIntent.postValue(
                Lce.Content(
                    UserICCInterface(
                        onRetryTransaction = {
                            resultIntent.postValue(Lce.Content(RetryTransaction))
                        },
                    ),
                ),
            )
        } else {
            setStatusView(TransactionStatusView.PROCESSING_TRANSACTION)

            // The swipe is completed only after the CVV is entered. Cancelling that entry is
            // reported as an offline transaction error.
            resultIntent.postValue(Lce.Content(
                ShowCVVMCR(
                    onCvvEntered = { cvv2 ->
                        onCvvEntered(
                            encTrack1 = encTrack1,
                            encTrack2 = encTrack2,
                            ksn = ksn,
                            cvv2 = cvv2,
                        )
                    },
                    onCancelCVV2Interface = {
                        resultIntent.postValue(Lce.Error(TransactionErrorOffline))
                    }
                )
            ))
        }
    }

}
