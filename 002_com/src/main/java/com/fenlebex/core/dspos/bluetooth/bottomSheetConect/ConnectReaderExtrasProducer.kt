/*
 * Function object that supplies ViewModel creation extras: an explicit producer wins when one is
 * given, otherwise the extras come from the lazily resolved owner.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ConnectReaderExtrasProducer<T>(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<T>
) : () -> CreationExtras where T : ViewModelStoreOwner {
    override fun invoke(): CreationExtras {
        // The owner delegate is read only when no producer was passed, so a supplied producer
        // never forces the owner to be created.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    // An owner without default factory support contributes empty extras instead of
                    // failing.
                    CreationExtras.Empty
                }
            }
    }
}
