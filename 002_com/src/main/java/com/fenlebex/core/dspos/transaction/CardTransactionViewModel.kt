package com.fenlebex.core.dspos.transaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fenlebex.android.repository.data.repository.RefundRepository
import com.fenlebex.android.repository.data.repository.TransactionRepository
import com.fenlebex.android.repository.data.repository.VoucherRepository
import com.fenlebex.android.repository.database.repository.DevicesInfoRepository
import com.fenlebex.android.repository.database.repository.StoreConfigRepository
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import com.fenlebex.android.repository.framework.transaction.TransactionRemoteDataSource
import com.fenlebex.android.repository.framework.voucher.VoucherRemoteDataSource
import com.fenlebex.core.dspos.mvi.Lce
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CardTransactionViewModel @Inject constructor(
    private val storeUserRepository: StoreUserRepository,
    private val storeConfigRepository: StoreConfigRepository,
    private val devicesInfoRepository: DevicesInfoRepository,
    private val refundRepository: RefundRepository
) : ViewModel() {

    companion object {
        /**
         * Five seconds, in milliseconds (1000 * 5 = 5000).
         */
        private const val DELAY_SERVICE: Long = 1000 * 5

        private const val TIME_OUT_AMEX = "2002"
    }

    private var currentViewState = CardTransactionViewState()
    private val resultIntent = MutableLiveData<Lce<CardTransactionResultIntent>>()

    /**
     * Every result pushed to resultIntent is folded onto currentViewState, so each screen state
     * keeps the fields of earlier ones unless a branch overwrites them.
     */
    val viewState: LiveData<CardTransactionViewState> = resultIntent.map {
        when (it) {
            is Lce.Content -> {
                val resultIntent = it.packet
                var state = when (resultIntent) {
                    is CardTransactionResultIntent.CancelTransactionIntent
                    -> currentViewState.transactionState(CardTransactionState.CANCEL)

                    is CardTransactionResultIntent.ResponseIntent -> {

                        when(resultIntent.state) {
                            CardTransactionState.PRINTING -> {
                                // A missing or non-Boolean PRINTING_REFUND_RESULT extra counts as
                                // a failed refund rather than throwing.
                                val isRefundSuccess =
                                    it.extra["PRINTING_REFUND_RESULT"] as? Boolean
                                        ?: false
                                currentViewState.transactionState(CardTransactionState.PRINTING).apply {
                                    this.isRefundSuccess = isRefundSuccess
                                }
                            }
                            else -> currentViewState.transactionState(resultIntent.state).apply {
                                // Only non-PRINTING responses carry transactionId into the state;
                                // the PRINTING branch sets only isRefundSuccess and keeps the
                                // transactionId already held.
                                transactionId = resultIntent.transactionId
                            }
                        }
                    }

                    is CardTransactionResultIntent.CardPreResultIntent ->
                        currentViewState.accountVisibility(true)
                            .transactionMessage(resultIntent.message)
                            .transactionState(CardTransactionState.WAITING_CARD_REMOVED)
                    is CardTransactionResultIntent.DoTransactionIntent ->
                        currentViewState.transactionState(CardTransactionState.PROCESSING)

                    is CardTransactionResultIntent.ErrorIntent -> currentViewState
                            .transactionError(resultIntent.transactionError)
                            .transactionState(CardTransactionState.ERROR)

                    is CardTransactionResultIntent.CompleteIntent -> currentViewState
                            .fillTransactionCompleteData(it.extra)
                            .transactionState(CardTransactionState.COMPLETE)

                    is CardTransactionResultIntent.QueryTxnStatus -> currentViewState
                        .transactionState(CardTransactionState.IN_PROGRESS)

                }
                // Only Content results are stored back into currentViewState; the Error and
                // Loading branches derive a state from it without saving it, so the next Content
                // result builds on the last Content-derived state.
                currentViewState = state
                state
            }

            is Lce.Error -> currentViewState
                .transactionState(CardTransactionState.ERROR)

            // Loading always shows PREPARING regardless of the previous state.
            Lce.Loading -> currentViewState
                .transactionState(CardTransactionState.PREPARING)
        }
    }

    /**
     * These two repositories are built here with their own remote data sources instead of being
     * injected through the constructor.
     */
    private val transactionRepository = TransactionRepository(TransactionRemoteDataSource())
    private val voucherRepository = VoucherRepository(VoucherRemoteDataSource())
    /**
     * Counts reverse attempts and is compared against maxRetries, so it must start at zero for
     * each new ViewModel.
     */
    private var retryCountReverse = 0
    private val maxRetries = 5
    private var isSendReverse = false
}
