/*
 * Function object that picks the ViewModel factory: the lazily resolved owner's default factory
 * when the owner offers one, otherwise the fragment's own default factory.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ConnectReaderFactoryProducer<T>(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<T>
) : () -> ViewModelProvider.Factory where T : ViewModelStoreOwner {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on first access and reuses that same owner
        // afterwards.
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                // The qualified this reaches the class field from inside the let lambda; the
                // fragment serves only as the fallback.
                this@ConnectReaderFactoryProducer.fragment.defaultViewModelProviderFactory
            }
        }
    }
}
