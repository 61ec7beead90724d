package com.fenlebex.commons.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs [block] off the main thread in the view model's scope, so it is cancelled when the view
 * model is cleared. Results go back to the UI through postValue.
 */
fun ViewModel.executeSuspendFunction(block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch(Dispatchers.IO, block = block)
}

/** The same, with the view model passed explicitly. */
@JvmName("executeSuspendFunctionIn")
fun executeSuspendFunction(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit) {
    viewModel.executeSuspendFunction(block)
}
