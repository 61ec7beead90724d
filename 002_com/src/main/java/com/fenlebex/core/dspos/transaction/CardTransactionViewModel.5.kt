package com.fenlebex.core.dspos.transaction

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlebex.android.repository.data.repository.TransactionRepository
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import com.fenlebex.commons.ui.msi.MsiModel
import com.fenlebex.commons.utils.executeSuspendFunction
import com.fenlebex.core.dspos.mvi.Lce
import com.fenlebex.core.dspos.utils.EmvTags
import com.fenlebex.core.dspos.utils.Tag
import com.fenlebex.core.dspos.utils.getCVM
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.Card
import com.fenlebex.repository.io.transaction.EMVTags
import com.fenlebex.repository.io.transaction.EntryMode
import com.fenlebex.repository.io.transaction.tlv.BinCardRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CardTransactionViewModel @Inject constructor(
    private val storeUserRepository: StoreUserRepository,
    private val transactionRepository: TransactionRepository,
) : ViewModel() {

    companion object

    private var currentViewState = CardTransactionViewState()

    val resultIntent = MutableLiveData<Lce<CardTransactionResultIntent>>()

    // Decodes the EMV tags, queries the BIN service and then routes the result to the vale sheet,
    // the promotions check or the payment step.
    private suspend fun checkBIN(tlv: String, entryModeDefault: EntryMode) {
        val emvDecoder = EmvTags(tlv)
        val cvr = emvDecoder.findByTag(Tag.TAG_9F34)?.value?.let { getCVM(it) }
        // The `!!` makes a missing C0 or C2 tag throw before any request is sent, so both tags
        // must be present in the TLV.
        val ksnValue = emvDecoder.findByTag(Tag.TAG_C0)!!.value
        val body = emvDecoder.findByTag(Tag.TAG_C2)!!.value
        val tagEntryMode = emvDecoder.findByTag(Tag.TAG_9F39)?.value

        // Falls back to the given entry mode when the tag is missing or blank
        val entryMode = if (!tagEntryMode.isNullOrBlank()) EntryMode.fromTagValue(tagEntryMode).value else entryModeDefault.value

        val emvTags = EMVTags(body)
        // With no 9F34 tag, or a value getCVM cannot map, the card is sent as
        // WITHOUT_AUTHENTICATION.
        val card = Card(cvr ?: CVR.WITHOUT_AUTHENTICATION, entryMode, emvTags = emvTags)
        // A missing store user leaves an empty jwt and zero ids, and the request is still sent
        // with them.
        val jwt = storeUserRepository.getStoreUser()?.jwt ?: String()
        val storeId = storeUserRepository.getStoreUser()?.storeId ?: 0L
        val storeBranchId = storeUserRepository.getStoreUser()?.storeBranchId ?: 0L

        val terminalId = currentViewState.dataBinding.terminalId
        val binCardRequest = BinCardRequest(card, ksnValue, brandId = "00219")
        val result = transactionRepository.binCard(jwt, storeId, storeBranchId, terminalId, binCardRequest)


        result.onSuccess { response ->
            Log.e("utils", "Bines success")
            // `== true` treats a null isVale or merchantSupportValeCard as false, so an incomplete
            // response is handled as a non-vale card or an unsupported vale card.
            if (response.isVale == true) {
                if (response.merchantSupportValeCard == true) {
                    resultIntent.postValue(Lce.Content(CardTransactionResultIntent.ShowValesBottomSheet(onContinue = {
                        executeSuspendFunction {
                            // The vale path defers the next step to the bottom sheet callback, so
                            // nothing continues until the user picks an option.
                            valeConfirmation(response, card, ksnValue)
                        }
                    }, onChangePaymentMethod = {
                        resultIntent.postValue(Lce.Error(CardTransactionResultIntent.ChangePaymentMethod))
                    })))
                } else {
                    // An unsupported vale card ends here as an error, with no fallback to payment.
                    resultIntent.postValue(Lce.Error(CardTransactionResultIntent.ValeCardNotSupported))
                }
            } else if (entryMode == EntryMode.CONTACTLESS.value) {
                // Bypass promotions check for contactless payments
                continuationPayment(card, ksnValue, configMSI = MsiModel(currentViewState.dataBinding.transactionData.totalWithTip(), false, false, false, false, false, false))
            } else {
                // Proceed with promotions check for other payment methods
                val promotions = response.promotions
                // The MSI config for the payment step is built from the promotions in the BIN
                // response.
                val data = havePromotions(promotions = promotions)

                continuationPayment((card), ksnValue, data)
            }
        }
        // Any BIN lookup failure still continues to payment instead of aborting, using the plain
        // total with every MSI flag false, which is the same config the contactless branch uses.
        result.onFailure {
            Log.e("utils", "Bines error")
            continuationPayment((card), ksnValue, configMSI = MsiModel(currentViewState.dataBinding.transactionData.totalWithTip(), false, false, false, false, false, false))
        }
    }

}
