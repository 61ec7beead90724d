/*
 * Supplies CreationExtras for view model creation and prefers the extras from the given producer.
 */
package com.fenlebex.core.dspos.bluetooth

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Falls back to the activity's default extras when the producer is null or returns null.
        return extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }
}
