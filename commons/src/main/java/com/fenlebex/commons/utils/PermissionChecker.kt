package com.fenlebex.commons.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CompletableDeferred

/**
 * Asks for runtime permissions from a coroutine. Build it as a field of the fragment or activity:
 * the result launcher must be registered before the screen is created.
 */
class PermissionChecker private constructor(private val context: () -> Context) {

    private lateinit var launcher: ActivityResultLauncher<Array<String>>
    private var pending: CompletableDeferred<Boolean>? = null

    constructor(fragment: Fragment) : this({ fragment.requireContext() }) {
        launcher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(), ::onResult
        )
    }

    constructor(activity: ComponentActivity) : this({ activity }) {
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(), ::onResult
        )
    }

    /**
     * True when every permission is held. Permissions already granted answer at once; otherwise
     * the system dialog is shown and the call suspends until the user answers.
     */
    suspend fun request(permissions: Array<String>): Boolean {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return true
        val answer = CompletableDeferred<Boolean>()
        pending?.cancel()
        pending = answer
        launcher.launch(missing.toTypedArray())
        return answer.await()
    }

    private fun onResult(grants: Map<String, Boolean>) {
        pending?.complete(grants.isNotEmpty() && grants.values.all { it })
        pending = null
    }
}
