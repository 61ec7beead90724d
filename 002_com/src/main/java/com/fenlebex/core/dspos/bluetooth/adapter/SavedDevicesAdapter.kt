/*
 * Renders saved devices as rows showing terminalId and a connection status. bind turns isConnected
 * into a label and one color, which is used for both the status text and the Bluetooth icon tint.
 * It also wires a debounced click on the options icon to the constructor's callback. Submitted
 * lists are diffed through DevicesDiffCallback, which matches rows by macAddress.
 */
package com.fenlebex.core.dspos.bluetooth.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenlebex.android.repository.database.entities.DevicesInfo
import com.fenlebex.commons.R
import com.fenlebex.commons.utils.DebouncedOnClickListener
import com.fenlebex.commons.utils.changeTextColor
import com.fenlebex.core.dspos.databinding.ItemRegisteredDeviceBinding

class SavedDevicesAdapter(
    private val onClickListener: (DevicesInfo) -> Unit
) : ListAdapter<DevicesInfo, SavedDevicesAdapter.DevicesViewHolder>(DevicesDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevicesViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DevicesViewHolder(ItemRegisteredDeviceBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: DevicesViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class DevicesViewHolder(
        private val binding: ItemRegisteredDeviceBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(device: DevicesInfo) {
            binding.tvDeviceRegistered.text = device.terminalId

            // isConnected is compared with true, so a null value shows as disconnected, just like
            // false.
            val label = if (device.isConnected == true) "Conectado" else "Desconectado"
            // The connected color comes from the commons resources and the disconnected gray from
            // this module's resources. Both are color resource ids, resolved to actual colors only
            // where they are applied.
            val activeColor = if (device.isConnected == true) R.color.colorPrimary else com.fenlebex.core.dspos.R.color.d60_gray_disabled

            binding.tvActive.text = label
            binding.tvActive.changeTextColor(activeColor)
            // SRC_IN replaces the icon's color with the resolved one while keeping its shape, so
            // the icon matches the status text.
            binding.ivBluetooth.setColorFilter(
                ContextCompat.getColor(binding.root.context, activeColor),
                PorterDuff.Mode.SRC_IN
            )

            // Clicks are debounced for one second
            binding.ivOptions.setOnClickListener(
                object : DebouncedOnClickListener(1000L) {
                    // Only the options icon carries a listener here, so tapping elsewhere on the
                    // row does not reach the callback.
                    override fun onDebouncedClick(v: View) {
                        onClickListener(device)
                    }
                }
            )
        }
    }

    /**
     * The diffing matches DevicesFoundAdapter's: rows are identified by macAddress and rebound
     * when DevicesInfo equality fails, for example when only isConnected changes.
     */
    object DevicesDiffCallback : DiffUtil.ItemCallback<DevicesInfo>() {
        override fun areItemsTheSame(oldItem: DevicesInfo, newItem: DevicesInfo): Boolean =
            oldItem.macAddress == newItem.macAddress

        override fun areContentsTheSame(oldItem: DevicesInfo, newItem: DevicesInfo): Boolean =
            oldItem == newItem
    }
}
