/*
 * Lazily supplies the CreationExtras used when a ViewModel is built for the owner held in
 * ownerDelegate.
 */
package com.fenlebex.core.dspos.transaction

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class CardTransactionExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A given producer wins. Otherwise the owner's default extras are used, or
        // CreationExtras.Empty when the owner has no default factory.
        return extrasProducer?.invoke() ?: run {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
