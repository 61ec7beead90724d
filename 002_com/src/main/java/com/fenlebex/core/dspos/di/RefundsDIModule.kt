/*
 * Contributes a card transaction launcher to Hilt's singleton component.
 */
package com.fenlebex.core.dspos.di

import com.fenlebex.commons.contract.transactional.CardTransactionLauncher
import com.fenlebex.core.dspos.transaction.launcher.DsposCardTransactionLauncher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

@Module
@InstallIn(SingletonComponent::class)
class RefundsDIModule {

    /**
     * IntoSet adds this instance to an injected Set<CardTransactionLauncher>, so other modules can
     * contribute launchers alongside it.
     */
    @Provides
    @IntoSet
    fun provideDsposCardTransactionLauncher(): CardTransactionLauncher =
        DsposCardTransactionLauncher()
}
