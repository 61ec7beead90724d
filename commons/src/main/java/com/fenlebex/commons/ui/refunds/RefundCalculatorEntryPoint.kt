package com.fenlebex.commons.ui.refunds

import com.fenlebex.android.repository.database.repository.StoreUserRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** What the refund calculator takes from the app's Hilt graph (it is not a Hilt fragment). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface RefundCalculatorEntryPoint {
    fun storeUserRepository(): StoreUserRepository
}
