/*
 * Builds curried ViewModel factories. Each function takes a ViewModel constructor and returns a
 * function that captures the arguments. That function yields a NewInstanceFactory whose create
 * call runs the constructor with those captured arguments. The requested model class is ignored
 * and the result is cast without a check, so each factory must only be asked for the ViewModel
 * type it was built for.
 */
package com.fenlebex.core.voucher.utils

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenlebex.repository.io.ContactType

/**
 * Takes two arguments of any type, with no Application bound.
 */
fun <T : ViewModel, A, B> singleArgAndroidViewModelFactory(
    constructor: (A, B) -> T,
): (A, B) -> ViewModelProvider.NewInstanceFactory {
    return { a, b ->
        object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                // A new instance is built on every create call, reusing the same captured
                // arguments.
                return constructor(a, b) as VM
            }
        }
    }
}

/**
 * Four-argument variant, where the first argument must be an Application and the second a
 * ContactType.
 */
fun <T : ViewModel, A : Application, B : ContactType, C, D> shareTicketViewModelFactory(
    constructor: (A, B, C, D) -> T,
): (A, B, C, D) -> ViewModelProvider.NewInstanceFactory {
    return { a, b, c, d ->
        object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                return constructor(a, b, c, d) as VM
            }
        }
    }
}

/**
 * Six-argument variant, where only the first argument is constrained, to Application.
 */
fun <T : ViewModel, A : Application, B, C, D, E, F> voucherViewModelFactory(
    constructor: (A, B, C, D, E, F) -> T,
): (A, B, C, D, E, F) -> ViewModelProvider.NewInstanceFactory {
    return { a, b, c, d, e, f ->
        object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                return constructor(a, b, c, d, e, f) as VM
            }
        }
    }
}
