/*
 * Shows a bottom sheet that walks the user through connecting a card reader, drawing one of three
 * panels from the view model's search state and reacting to the effect carried in the same state.
 * Buttons send intents to ConnectReaderViewModel, and the effects it emits drive the rest of the
 * flow: permission checks, a toast, dismissal, or callbacks to the host through listener. The
 * permission check runs permissions, then location, then Bluetooth, and only then asks the view
 * model to start searching. The host should call setListener before effects fire, because the
 * default listener does nothing.
 */
package com.fenlebex.core.dspos.bluetooth.bottomSheetConect

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenlebex.commons.ui.popups.FenlebexAlert
import com.fenlebex.commons.utils.LogCustom
import com.fenlebex.commons.utils.PermissionChecker
import com.fenlebex.commons.utils.SnackBarFenlebex
import com.fenlebex.commons.utils.showFenlebexToast
import com.fenlebex.core.dspos.databinding.BottomSheetFragmentConnectReaderBinding
import com.fenlebex.core.dspos.utils.getPermissions
import com.fenlebex.core.dspos.utils.isEnableBluetooth
import com.fenlebex.core.dspos.utils.isLocationEnable
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class ConnectReaderBottomSheet : Hilt_ConnectReaderBottomSheet() {

    private lateinit var binding: BottomSheetFragmentConnectReaderBinding
    private val viewModel: ConnectReaderViewModel by viewModels()
    private val permissionChecker = PermissionChecker(this)


    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. Only RESULT_OK sends InitView again so the flow re-runs with
     * Bluetooth on; a refusal leaves the sheet unchanged.
     */
    private val launcherBluetooth =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.onIntent(ConnectReaderIntent.InitView)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            BottomSheetFragmentConnectReaderBinding.inflate(inflater)
        // Ties data-binding observation to the view's lifecycle, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps cannot close the sheet, so it closes only through the
        // effects below or the permission-denied alert.
        dialog?.setCancelable(false)
        setupListener()

        // Connect and Retry both send InitView, restarting the whole flow.
        binding.btnConnect.setOnClickListener {
            viewModel.onIntent(ConnectReaderIntent.InitView)
        }

        binding.btnRetry.setOnClickListener {
            viewModel.onIntent(ConnectReaderIntent.InitView)
        }

        binding.btnCancelSearchView.setOnClickListener {
            viewModel.onIntent(ConnectReaderIntent.CancelSearch)
        }

        binding.btnCancel.setOnClickListener {
            viewModel.onIntent(ConnectReaderIntent.CancelSearch)
        }
    }

    private fun setupListener() {
        // Each panel is visible only when searchState matches it exactly, so at most one shows;
        // for example NOT_FOUND shows only llNotDevicesFound, and any other state hides all three.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.llNoReader.isVisible = state.dataBinding.searchState == SearchState.NOT_READER
            binding.llSearchingDevices.isVisible = state.dataBinding.searchState == SearchState.SEARCH
            binding.llNotDevicesFound.isVisible = state.dataBinding.searchState == SearchState.NOT_FOUND

            when (state.effect) {
                ConnectReaderEffect.DoNotEffect -> Unit
                ConnectReaderEffect.CheckPermission -> {
                    checkPermission()
                }

                ConnectReaderEffect.ErrorRegisterTerminal -> {
                    showFenlebexToast("Error al registrar la terminal")
                }

                // The host is told about the cancel before the sheet closes.
                ConnectReaderEffect.CancelSearch -> {
                    LogCustom.e("Cancel")
                    listener.invoke(ConnectReaderListener.CancelDeviceSearch)
                    dismiss()
                }

                // Waits 5000 ms before closing and then notifies the host; the coroutine belongs
                // to lifecycleScope, so if the fragment is destroyed during the wait, neither step
                // runs.
                ConnectReaderEffect.SuccessRegisterTerminal -> {
                    lifecycleScope.launch {
                        LogCustom.e("Success")
                        delay(5000)
                        dismiss()
                        listener.invoke(ConnectReaderListener.DeviceConnectedSuccessfully)
                    }
                }

                ConnectReaderEffect.OpenBluetoothConfig -> {
                    lifecycleScope.launch {
                        openDeviceSettingsAfterDelay()
                    }
                }
            }
        }
    }

    /**
     * Each failed check stops the chain, and StartSearch is sent only when all three pass.
     */
    private fun checkPermission() {
        lifecycleScope.launch {
            val granted = permissionChecker.request(getPermissions())
            if (granted) {
                LogCustom.e("Tiene permisos")

                // With location off, only a snackbar shows; nothing retries until the user presses
                // a button again.
                if (!isLocationEnable(requireContext())) {
                    SnackBarFenlebex.build(binding.root, requireContext())
                        .setTitle(SpannableStringBuilder("Es necesario activar la localizacion"))
                        .create().show()
                    return@launch
                }

                // With Bluetooth off, the system enable dialog opens, and its result arrives in
                // launcherBluetooth.
                if (!isEnableBluetooth()) {
                    val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    launcherBluetooth.launch(enableBtIntent)
                    return@launch
                }

                viewModel.onIntent(ConnectReaderIntent.StartSearch)

            } else {
                // If permissions are denied, the alert's action closes the sheet without calling
                // listener.
                FenlebexAlert(
                    requireContext(),
                    "Requiere permisos de bluetooth y localizacion"
                ) { dismiss() }.show()
            }
        }
    }

    /**
     * Defaults to a no-op, so effects that fire before setListener are lost.
     */
    internal var listener: (ConnectReaderListener) -> Unit = {}

    fun setListener(listener: (ConnectReaderListener) -> Unit) {
        this.listener = listener
    }

    sealed interface ConnectReaderListener {
        object DeviceConnectedSuccessfully : ConnectReaderListener
        object CancelDeviceSearch : ConnectReaderListener
        object OpenDeviceSettings : ConnectReaderListener
    }

    companion object {
        /**
         * Creates an instance of [ConnectReaderBottomSheet].
         */
        fun newInstance(): ConnectReaderBottomSheet {
            // The bundle is empty; newInstance passes no arguments.
            val arg = Bundle()
            val frg = ConnectReaderBottomSheet()
            frg.arguments = arg
            return frg
        }
    }
}
