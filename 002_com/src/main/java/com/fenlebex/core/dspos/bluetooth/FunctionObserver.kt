/*
 * Adapts a Kotlin function to a lifecycle Observer and defines equality by the wrapped function,
 * so two adapters around one lambda count as the same observer.
 */
package com.fenlebex.core.dspos.bluetooth

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*>
        = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return when {
            // Returns false for anything that is not both an Observer and a FunctionAdapter.
            other !is Observer<*> -> false
            other !is FunctionAdapter -> false
            else -> functionDelegate == other.functionDelegate
        }
    }

    /**
     * Hashes the wrapped function to match equals, so equal adapters give equal hash codes.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
