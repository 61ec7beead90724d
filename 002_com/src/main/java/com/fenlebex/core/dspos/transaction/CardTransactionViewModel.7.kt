package com.fenlebex.core.dspos.transaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlebex.android.repository.database.entities.MsiConfig
import com.fenlebex.android.repository.database.repository.StoreConfigRepository
import com.fenlebex.commons.ui.msi.MsiModel
import com.fenlebex.core.dspos.mvi.Lce
import com.fenlebex.repository.io.transaction.Card
import com.fenlebex.repository.io.transaction.Promotion
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CardTransactionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val storeConfigRepository: StoreConfigRepository,
) : ViewModel() {

    private val resultIntent = MutableLiveData<Lce<CardTransactionResultIntent>>()

    /**
     * A missing "transactionData" entry is still passed to copyOf, so restoration relies on how
     * copyOf handles null.
     */
    private var currentViewState = CardTransactionViewState(
        dataBinding = DataBinding(
            transactionData = TransactionData.copyOf(
                savedStateHandle.get<TransactionData>("transactionData")
            )
        )
    )

    // Offers the MSI promotion only when MSI is enabled, configured for this amount and the
    // pin pad config is off; otherwise continues with a normal EMV message.
    suspend fun continuationPayment(card: Card, ksn: String, configMSI: MsiModel) {
        // Both the model's flag and the stored store setting must be on; if either is off, the
        // store's MSI config is never read.
        if (configMSI.hasMsiEnable() && storeConfigRepository.getMsi()) {
            val config: MsiConfig? = storeConfigRepository.getMsiConfig()
            if (config != null &&
                config.isAmountMsiCandidate(currentViewState.dataBinding.transactionData.totalWithTip().toDouble()) &&
                !storeConfigRepository.getPinPadConfig()
            ) {
                displayMsiPromotion(card, ksn, configMSI)
            } else {
                createEmvMessage(card, ksn, Promotion.A_NORMAL)
            }
        } else {
            createEmvMessage(card, ksn, Promotion.A_NORMAL)
        }
    }

    private fun displayMsiPromotion(
        card: Card,
        ksn: String,
        msiModel: MsiModel
    ) {
        // postValue is used rather than setValue because this can run off the main thread inside a
        // suspend call; only the latest value reaches the observer if several arrive before it
        // runs.
        resultIntent.postValue(
            Lce.Content(
                CardTransactionResultIntent.ShowMSIBottomSheet(
                    msiModel = msiModel,
                    confirmPromotion = { promotion ->
                        viewModelScope.launch {
                            // Runs in viewModelScope because the callback fires later from the
                            // sheet; if the view model is cleared before confirmation, the EMV
                            // message is never created.
                            createEmvMessage(
                                card = card,
                                ksn = ksn,
                                promotion = promotion
                            )
                        }
                    }
                )
            )
        )
    }

}
