/*
 * Wraps an untyped producer and casts its result to the owner type T; the unchecked-cast warning
 * is suppressed.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("UNCHECKED_CAST")
internal class ConnectReaderOwnerProducer<T>(
    private val ownerProducer: () -> Any?
) : () -> T where T : ViewModelStoreOwner {
    override fun invoke() = ownerProducer.invoke() as T
}
