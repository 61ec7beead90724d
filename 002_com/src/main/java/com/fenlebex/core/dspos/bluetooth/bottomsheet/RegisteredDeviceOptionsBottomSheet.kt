/*
 * Shows one registered device's terminal id in a bottom sheet and lets the user connect,
 * disconnect, or forget it, reporting the choice through a single callback. onViewCreated reads
 * the device's connection flag once to choose which card is visible and which text and
 * confirmation message apply. Connect reports at once; disconnect and forget first open an
 * AcceptCancelDialog and report only on accept. Every button path ends by dismissing the sheet,
 * cancel included. setListener must be called before the user taps, or events go to the default
 * no-op.
 */
package com.fenlebex.core.dspos.bluetooth.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenlebex.android.repository.database.entities.DevicesInfo
import com.fenlebex.commons.utils.DebouncedOnClickListener
import com.fenlebex.core.dspos.R
import com.fenlebex.core.dspos.databinding.BottomSheetRegisteredDevicesOptionsBinding
import com.fenlebex.core.dspos.utils.AcceptCancelDialog

class RegisteredDeviceOptionsBottomSheet(
    private val devicesInfo: DevicesInfo = DevicesInfo()
) : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetRegisteredDevicesOptionsBinding

    /**
     * The default no-op means a tap before setListener is dropped silently, though the sheet still
     * dismisses.
     */
    private var listener: (DeviceOptions) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a turn of the device), the sheet has neither its device nor its
        // listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetRegisteredDevicesOptionsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null isConnected counts as disconnected, so the connect card shows and the combined
        // button reads as forget only.
        val isActiveDevice = devicesInfo.isConnected ?: false

        binding.apply {
            tvDeviceName.text = devicesInfo.terminalId
            cvDisconnect.isVisible = isActiveDevice
            cvConnect.isVisible = isActiveDevice.not()

            // Connected devices keep the layout's own text on this button; only disconnected ones
            // get the forget-device string.
            if (isActiveDevice.not()) {
                tvDisconnectAndForget.text = getString(R.string.forget_device)
            }

            // The 1 * 1000L window equals the 1000 ms used by the disconnect card.
            cvConnect.setOnClickListener(object : DebouncedOnClickListener(1 * 1000L) {
                override fun onDebouncedClick(v: View) {
                    listener.invoke(DeviceOptions.ConnectDevice(devicesInfo))
                    this@RegisteredDeviceOptionsBottomSheet.dismiss()
                }
            })
            tvDisconnectAndForget.setOnClickListener(object : DebouncedOnClickListener(1 * 1000L) {
                override fun onDebouncedClick(v: View) {
                    // isActiveDevice was captured when the view was built, so the message reflects
                    // the state at that moment, not at the time of the click.
                    val message = if (isActiveDevice) {
                        "¿Está seguro de que deseas desconectar y olvidar '${devicesInfo.terminalId}'?"
                    } else {
                        "¿Está seguro de que deseas olvidar '${devicesInfo.terminalId}'?"
                    }

                    // The dialog goes on the activity's fragment manager under this sheet's tag,
                    // and the sheet stays open beneath it until accept or cancel.
                    AcceptCancelDialog.newInstance(
                        message,
                        getString(R.string.forget_device),
                    )
                        .apply {
                            // Only accept emits DisconnectAndForget; both outcomes close the
                            // sheet.
                            setListener(
                                acceptClickListener = {
                                    listener.invoke(DeviceOptions.DisconnectAndForget(devicesInfo))
                                    this@RegisteredDeviceOptionsBottomSheet.dismiss()
                                },
                                cancelClickListener = {
                                    this@RegisteredDeviceOptionsBottomSheet.dismiss()
                                },
                            )
                        }
                        .show(requireActivity().supportFragmentManager, tag)
                }
            })

            cvDisconnect.setOnClickListener(object : DebouncedOnClickListener(1000) {
                override fun onDebouncedClick(v: View) {
                    // Same confirm-then-report flow as forget, but accept emits DisconnectDevice
                    // instead.
                    AcceptCancelDialog.newInstance(
                        "¿Está seguro de que deseas desconectar '${devicesInfo.terminalId}'?",
                        getString(R.string.disconnect_device),
                    )
                        .apply {
                            setListener(
                                acceptClickListener = {
                                    listener.invoke(DeviceOptions.DisconnectDevice(devicesInfo))
                                    this@RegisteredDeviceOptionsBottomSheet.dismiss()
                                },
                                cancelClickListener = {
                                    this@RegisteredDeviceOptionsBottomSheet.dismiss()
                                },
                            )
                        }
                        .show(requireActivity().supportFragmentManager, tag)
                }
            })
        }
    }

    /**
     * Replaces any earlier callback, so only one receiver gets events.
     */
    fun setListener(listener: (DeviceOptions) -> Unit) {
        this.listener = listener
    }

    /**
     * Each event carries the same DevicesInfo the sheet was built with, so the receiver knows
     * which device was chosen.
     */
    sealed interface DeviceOptions {
        data class ConnectDevice(val devicesInfo: DevicesInfo) : DeviceOptions
        data class DisconnectAndForget(val devicesInfo: DevicesInfo) : DeviceOptions
        data class DisconnectDevice(val devicesInfo: DevicesInfo) : DeviceOptions
    }

    companion object {
        /**
         * Takes devicesInfo through the constructor, not arguments, so it is not kept when the
         * system re-creates the fragment; the re-created sheet closes in onCreate.
         */
        fun newInstance(devicesInfo: DevicesInfo) = RegisteredDeviceOptionsBottomSheet(devicesInfo)
    }
}
