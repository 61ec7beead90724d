/*
 * Resolves the ViewModel owner from an untyped producer; the cast throws if the result is not a
 * ViewModelStoreOwner.
 */
package com.fenlebex.core.dspos.transaction

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class CardTransactionOwnerProducer(
    private val ownerProducer: () -> Any?,
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
