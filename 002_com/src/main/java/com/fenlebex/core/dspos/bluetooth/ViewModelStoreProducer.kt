/*
 * Returns the activity's view model store on each invoke, so view models are scoped to that
 * activity.
 */
package com.fenlebex.core.dspos.bluetooth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val owner: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
