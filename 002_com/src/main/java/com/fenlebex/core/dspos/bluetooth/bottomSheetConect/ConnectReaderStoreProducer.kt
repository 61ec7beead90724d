/*
 * Function object returning the ViewModel store of the lazily resolved owner; the owner is
 * resolved on first access and reused afterwards.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ConnectReaderStoreProducer<T>(
    private val ownerDelegate: Lazy<T>
) : () -> ViewModelStore where T : ViewModelStoreOwner {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
