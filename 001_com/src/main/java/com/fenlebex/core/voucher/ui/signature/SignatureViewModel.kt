/*
 * Uploads a signature image for a transaction, then fetches that transaction's voucher and exposes
 * the outcome as screen state. onEvent starts the upload. sendSignatureImage posts Loading and,
 * once the upload succeeds, calls getVoucher, whose callbacks post Content or Error into
 * resultIntent; a failed upload posts Error. viewState maps each posted Lce through the reducer
 * resultIntent(result), which folds it into the shared currentState. Because that mutation happens inside a LiveData map,
 * state only advances while viewState has an active observer.
 */
package com.fenlebex.core.voucher.ui.signature

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import com.fenlebex.commons.utils.LogCustom
import com.fenlebex.commons.utils.executeSuspendFunction
import com.fenlebex.core.voucher.mvi.Lce
import com.fenlebex.repository.io.ErrorResponse
import com.fenlebex.repository.io.Message
import com.fenlebex.repository.io.transaction.TransactionResponse
import com.fenlebex.repository.servicies.transactions.TransactionsService
import com.fenlebex.repository.servicies.transactions.TransactionsServiceImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import okhttp3.MultipartBody
import retrofit2.Response

@HiltViewModel
class SignatureViewModel @Inject constructor(
    val storeUserRepository: StoreUserRepository
) : ViewModel() {

    /**
     * Last state produced by the reducer. Every update copies from it, so dataBinding fields other
     * than isLoading carry over unchanged between updates.
     */
    private var currentState: SignatureViewState = SignatureViewState()
    /**
     * Raw results from the service callbacks, written with postValue so callbacks on any thread
     * can publish. Values posted in quick succession before the main thread runs may collapse into
     * the last one.
     */
    internal val resultIntent = MutableLiveData<Lce<SignatureResultIntent>>()
    val viewState: LiveData<SignatureViewState> = resultIntent.map { result ->
        resultIntent(result)
    }

    /**
     * Only SendSignature triggers work; every other intent falls into the empty else branch and is
     * ignored.
     */
    fun onEvent(intent: SignatureIntent) {
        when (intent) {
            is SignatureIntent.SendSignature -> {
                executeSuspendFunction {
                    sendSignatureImage(
                        transactionId = intent.transactionId,
                        digitalSignature = intent.digitalSignature
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Reducer: every branch resets nextIntent to NoIntent. Every branch except Loading clears
     * isLoading. Only a voucher success sets a non-default effect.
     */
    private fun resultIntent(result: Lce<SignatureResultIntent>): SignatureViewState {
        currentState = when (result) {
            is Lce.Loading -> {
                currentState.copy(
                    dataBinding = currentState.dataBinding.copy(
                        isLoading = true
                    ),
                    nextIntent = SignatureIntent.NoIntent,
                    effect = SignatureEffect.DoNotEffect
                )
            }
            is Lce.Content -> {
                when (result.packet) {
                    is SignatureResultIntent.SuccessGetVoucherResultIntent -> {
                        // The effect carries response.body()?.data, so the transaction is null
                        // when the voucher reply had no body.
                        currentState.copy(
                            dataBinding = currentState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = SignatureIntent.NoIntent,
                            effect = SignatureEffect.SuccessSignature(
                                response = result.packet.response
                            )
                        )
                    }
                    else -> {
                        // Content packets other than a voucher success end loading without any
                        // effect.
                        currentState.copy(
                            dataBinding = currentState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = SignatureIntent.NoIntent,
                            effect = SignatureEffect.DoNotEffect
                        )
                    }
                }
            }
            is Lce.Error -> {
                // All errors, VoucherError included, are handled alike. Loading stops and no
                // effect is set, so the screen gets no distinct error signal.
                when (result.packet) {
                    else -> {
                        currentState.copy(
                            dataBinding = currentState.dataBinding.copy(
                                isLoading = false
                            ),
                            nextIntent = SignatureIntent.NoIntent,
                            effect = SignatureEffect.DoNotEffect
                        )
                    }
                }
            }
        }
        return currentState
    }

    private suspend fun sendSignatureImage(
        transactionId: String,
        digitalSignature: MultipartBody.Part,
    ) {
        // Posted before the request so the first reduced state shows the loading flag.
        resultIntent.postValue(Lce.Loading())
        // The store user is read once per argument. With no stored user, branch and store ids
        // become 0L and jwt is null, and these are passed on as they are.
        TransactionsServiceImpl.INSTANCE.sendSignatureImage(
            branchId = storeUserRepository.getStoreUser()?.storeBranchId ?: 0L,
            storeId = storeUserRepository.getStoreUser()?.storeId ?: 0L,
            transactionId = transactionId,
            jwt = storeUserRepository.getStoreUser()?.jwt,
            digitalSignature = digitalSignature,
            // The voucher is fetched only after a successful upload
            listener = object : TransactionsService.SendSignatureImageServiceListener {
                override fun onSuccess(response: Response<Message<String>>) {
                    LogCustom.e("onSuccess\nsend signature response $response")
                    getVoucher(transactionId)
                }

                override fun onError(error: ErrorResponse) {
                    // An upload error is logged and posted as an error; no voucher is fetched.
                    LogCustom.e("OnErrorVoucher \n${error.message}\n${error.exception}")
                    resultIntent.postValue(Lce.Error(SignatureResultIntent.VoucherError))
                }

                override fun onFailure(t: Throwable) {
                    // A transport failure is handled like an error: logged, then posted as an
                    // error.
                    LogCustom.e("onFailure\n message: ${t.message}\n t: $t")
                    resultIntent.postValue(Lce.Error(SignatureResultIntent.VoucherError))
                }
            }
        )
    }

    /**
     * Runs the voucher request in its own suspend call and reads the store user again. Here a
     * missing jwt becomes an empty string rather than null.
     */
    internal fun getVoucher(transactionId: String) {
        executeSuspendFunction {
            TransactionsServiceImpl.INSTANCE.getVoucher(
                jwt = storeUserRepository.getStoreUser()?.jwt.orEmpty(),
                storeId = storeUserRepository.getStoreUser()?.storeId ?: 0L,
                branchId = storeUserRepository.getStoreUser()?.storeBranchId ?: 0L,
                transactionId = transactionId,
                listener = object : TransactionsService.TransactionsGetVoucherServiceListener {
                    // Posts Content on any successful callback, even when the body is null.
                    override fun onSuccess(response: Response<Message<TransactionResponse>>) {
                        resultIntent.postValue(
                            Lce.Content(
                                SignatureResultIntent.SuccessGetVoucherResultIntent(
                                    response = response.body()?.data
                                )
                            )
                        )
                    }

                    // Error and failure both map to the same VoucherError, so the reducer cannot
                    // tell them apart.
                    override fun onError(error: ErrorResponse) {
                        resultIntent.postValue(Lce.Error(SignatureResultIntent.VoucherError))
                    }

                    override fun onFailure(t: Throwable) {
                        resultIntent.postValue(Lce.Error(SignatureResultIntent.VoucherError))
                    }
                }
            )
        }
    }
}
