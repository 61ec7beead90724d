package com.fenlebex.core.dspos.transaction

import androidx.lifecycle.ViewModel
import com.fenlebex.android.repository.database.repository.StoreConfigRepository
import com.fenlebex.commons.ui.msi.MsiModel
import com.fenlebex.repository.io.transaction.bines.PromotionMsi
import com.fenlebex.repository.io.transaction.bines.PromotionMsi.Companion.PROMOTION_12MSI
import com.fenlebex.repository.io.transaction.bines.PromotionMsi.Companion.PROMOTION_18MSI
import com.fenlebex.repository.io.transaction.bines.PromotionMsi.Companion.PROMOTION_24MSI
import com.fenlebex.repository.io.transaction.bines.PromotionMsi.Companion.PROMOTION_3MSI
import com.fenlebex.repository.io.transaction.bines.PromotionMsi.Companion.PROMOTION_6MSI
import com.fenlebex.repository.io.transaction.bines.PromotionMsi.Companion.PROMOTION_9MSI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies the StoreConfigRepository that havePromotions reads for each installment term.
 */
@HiltViewModel
class CardTransactionViewModel @Inject constructor(
    private val storeConfigRepository: StoreConfigRepository
) :
    ViewModel() {

    companion object

    /**
     * This is lateinit, so it has no value until it is assigned, and reading it before then
     * throws.
     */
    private lateinit var currentViewState: CardTransactionViewState

    /**
     * Builds the MSI model for the current total: an installment plan is active
     * when its promotion is activated and the store config enables it
     *
     * @param promotions List the loaded promotions
     *
     */
    private suspend fun havePromotions(promotions: ArrayList<PromotionMsi>?): MsiModel {
        // The total includes the tip. This throws if currentViewState has not been assigned yet,
        // so it must be set before this method runs.
        val total = this.currentViewState.dataBinding.transactionData.totalWithTip()
        // A null promotions list, a missing code or a null activated flag all leave that term off.
        // If several promotions share a code, only the first one found counts. The store config is
        // fetched again for each term, and a null config turns the term off.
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
            isActive24MSI = promotions?.find { it.code == PROMOTION_24MSI.code }?.activated
        )
    }
}
