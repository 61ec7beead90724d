/*
 * Shows the customer contacts as a list where at most one can be selected, and turns row events
 * into ShareTicketIntent events for the view model. Checkbox changes arrive as
 * ItemCustomerContactClick. lastSelectedPosition records the selected row. When another row is
 * picked, the old row is rebound with a false payload so it unchecks. Delete taps send a delete
 * request for the contact at that position.
 */
package com.fenlebex.core.voucher.ui.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.fenlebex.core.voucher.databinding.ItemShareTicketContactBinding
import com.fenlebex.core.voucher.utils.OnItemClickListener
import com.fenlebex.repository.io.CustomerContact

class CustomerContactsAdapter(
    private val viewModel: ShareTicketViewModel
): RecyclerView.Adapter<CustomerContactHolder>() {

    /**
     * Owned by the adapter; setDataSet copies into it rather than keeping the caller's list.
     */
    private var dataSet = ArrayList<CustomerContact>()

    companion object {
        const val NOT_ITEM_SELECTED_POSITION = -1
    }

    /**
     * Stays at the last selected row after an unselect, so checking that row again goes to the
     * third branch below.
     */
    private var lastSelectedPosition = NOT_ITEM_SELECTED_POSITION

    fun getDataSet(): ArrayList<CustomerContact> = dataSet

    fun setDataSet(value: ArrayList<CustomerContact>) {
        dataSet.clear()
        dataSet.addAll(value)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerContactHolder {
        val inflater = LayoutInflater.from(parent.context)

        val itemBinding = ItemShareTicketContactBinding.inflate(inflater, parent, false)

        return CustomerContactHolder(itemBinding, getOnItemClickListener(),
            getOnDeleteItemClickListener())
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: CustomerContactHolder, position: Int) {
        holder.bind(dataSet[position], isSelected(position))
    }

    override fun onBindViewHolder(
        holder: CustomerContactHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A payload rebinds the row and then forces the checkbox to payloads[0], which is the
        // false sent when a selection moves.
        if (payloads.isNotEmpty()) {
            holder.bind(dataSet[position], isSelected(position))
            holder.isChecked(payloads[0] as Boolean)
        } else
            super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * A row's box follows the contact that the view model holds as selected, so rows that are
     * recycled or bound again after scrolling show the selection and nothing else. The row found
     * selected becomes lastSelectedPosition, so it still unchecks after the list is loaded again.
     */
    private fun isSelected(position: Int) =
        (dataSet[position] == viewModel.viewState.value?.selectedContact)
            .also { if (it) lastSelectedPosition = position }

    private fun getOnItemClickListener():OnItemClickListener<ItemCustomerContactClick> {
        return object: OnItemClickListener<ItemCustomerContactClick> {
            override fun onItemClick(value: ItemCustomerContactClick) {
                 // Example: row 2 is selected and the user checks row 5. The view model gets row
                 // 5's contact, row 2 is told to uncheck, and lastSelectedPosition becomes 5. When
                 // row 2 unchecks, its callback carries position 2 and false, which matches no
                 // branch, so nothing more is sent.
                 if (lastSelectedPosition != value.position && value.isChecked) {
                     viewModel.onEvent(ShareTicketIntent.SelectedCustomerContact(dataSet[value.position]))
                     notifyItemChanged(lastSelectedPosition, false)
                     lastSelectedPosition = value.position
                } else if (lastSelectedPosition == value.position && value.isChecked.not()) {
                     viewModel.onEvent(ShareTicketIntent.UnselectedCustomerContact)
                } else if (lastSelectedPosition == value.position && value.isChecked) {
                     viewModel.onEvent(ShareTicketIntent.SelectedCustomerContact(dataSet[value.position]))
                 }
            }
        }
    }

    private fun getOnDeleteItemClickListener():OnItemClickListener<Int> {
        return object: OnItemClickListener<Int> {
            override fun onItemClick(value: Int) {
                if (value == RecyclerView.NO_POSITION) return
                viewModel.onEvent(ShareTicketIntent.RequestDeleteCustomerContact(dataSet[value]))
            }
        }
    }
}
