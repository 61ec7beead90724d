/*
 * Starts a coroutine in the owner's lifecycleScope, on the IO dispatcher unless another context is
 * given, so it is cancelled when the owner is destroyed.
 */
package com.fenlebex.core.dspos.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun LifecycleOwner.launchIO(
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch(context, block = block)
}
