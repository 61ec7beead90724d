/*
 * Shows a Bluetooth search sheet in one of two states: a searching view with a playing animation,
 * or a no-devices-found view. Its buttons turn into RetrySearch or CancelSearch events for a
 * single callback. onCreateView always starts the sheet in the searching state. The host switches
 * it to the other state with setNotDevicesFoundView and can close it with closeDialog.
 */
package com.fenlebex.core.dspos.bluetooth.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenlebex.core.dspos.databinding.FragmentSearchBluetoothBottomSheetBinding

class SearchBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentSearchBluetoothBottomSheetBinding
    /**
     * Defaults to a no-op, so clicks made before setListener only dismiss the sheet.
     */
    private var listener: (SearchListener) -> Unit = {}

    sealed interface SearchListener {
        object RetrySearch : SearchListener
        object CancelSearch : SearchListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchBluetoothBottomSheetBinding.inflate(inflater)
        setSearchingDevicesView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(false)

        binding.btnRetry.setOnClickListener {
            listener(SearchListener.RetrySearch)
            dismiss()
        }
        // This cancel button closes the sheet without reporting any event to the listener.
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnCancelSearchView.setOnClickListener {
            listener(SearchListener.CancelSearch)
            dismiss()
        }
    }

    fun setListener(listener: (SearchListener) -> Unit) {
        this.listener = listener
    }

    fun closeDialog() {
        dismiss()
    }

    /**
     * Reads the lateinit binding, so it must run only after onCreateView has set it.
     */
    fun setNotDevicesFoundView() {
        binding.llSearchingDevices.visibility = View.GONE
        binding.llNotDevicesFound.visibility = View.VISIBLE
    }

    private fun setSearchingDevicesView() {
        binding.btAnimation.playAnimation()
        binding.llSearchingDevices.visibility = View.VISIBLE
        binding.llNotDevicesFound.visibility = View.GONE
    }
}
