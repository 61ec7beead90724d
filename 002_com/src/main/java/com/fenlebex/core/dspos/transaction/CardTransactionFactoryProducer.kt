/*
 * Supplies the ViewModel factory for a lazily created ViewModel, resolving it again on every
 * invoke.
 */
package com.fenlebex.core.dspos.transaction

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class CardTransactionFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<Factory>(0), Function0<Factory> {
    override fun invoke(): Factory {
        // Prefers the owner's default factory. If the owner does not implement
        // HasDefaultViewModelProviderFactory, the fragment's own default factory is used.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
