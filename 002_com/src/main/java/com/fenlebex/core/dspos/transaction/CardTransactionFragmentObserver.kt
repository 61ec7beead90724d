/*
 * Adapts a plain function into a LiveData Observer, so two observers built around the same
 * function compare equal.
 */
package com.fenlebex.core.dspos.transaction

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CardTransactionFragmentObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes by the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
