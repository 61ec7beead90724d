/*
 * Renders discovered devices as clickable rows labeled with each device's terminalId. Lists handed
 * to the ListAdapter are diffed through DevicesDiffCallback. onCreateViewHolder inflates a row
 * binding, and onBindViewHolder passes the item at that position to the holder's bind. A debounced
 * tap on the row then hands that device back to the constructor's callback.
 */
package com.fenlebex.core.dspos.bluetooth.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenlebex.android.repository.database.entities.DevicesInfo
import com.fenlebex.commons.utils.DebouncedOnClickListener
import com.fenlebex.core.dspos.databinding.ItemSelectDeviceViewBinding

class DevicesFoundAdapter(private val onClickListener: (DevicesInfo) -> Unit) :
    ListAdapter<DevicesInfo, DevicesFoundAdapter.DevicesViewHolder>(DevicesDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevicesViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DevicesViewHolder(ItemSelectDeviceViewBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: DevicesViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class DevicesViewHolder(private val binding: ItemSelectDeviceViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs again whenever a recycled holder shows another item, so the listener is replaced on
         * each bind and a tap reports the device currently bound.
         */
        fun bind(device: DevicesInfo) {
            binding.tvDeviceName.text = device.terminalId
            // Clicks are debounced for one second
            binding.root.setOnClickListener(object : DebouncedOnClickListener(1000L) {
                override fun onDebouncedClick(v: View) {
                    onClickListener(device)
                }
            })
        }
    }

    object DevicesDiffCallback : DiffUtil.ItemCallback<DevicesInfo>() {
        /**
         * Rows are matched by macAddress, so an entry whose other fields change keeps its row and
         * is only rebound when areContentsTheSame, which relies on DevicesInfo's equals, returns
         * false.
         */
        override fun areItemsTheSame(oldItem: DevicesInfo, newItem: DevicesInfo): Boolean =
            oldItem.macAddress == newItem.macAddress

        override fun areContentsTheSame(oldItem: DevicesInfo, newItem: DevicesInfo): Boolean =
            oldItem == newItem
    }

}
