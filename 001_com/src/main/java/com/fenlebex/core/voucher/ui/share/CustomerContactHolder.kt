/*
 * Binds one contact row and sends its user actions back to the adapter through the two optional
 * listeners. Tapping the row only flips the checkbox, so taps on the row and on the box both reach
 * the adapter through the one checked-change listener. The delete label reports the row position.
 * Positions are read when the click happens, not when the row is bound, so they follow items that
 * have moved.
 */
package com.fenlebex.core.voucher.ui.share

import androidx.recyclerview.widget.RecyclerView

import com.fenlebex.core.voucher.BR
import com.fenlebex.core.voucher.databinding.ItemShareTicketContactBinding
import com.fenlebex.core.voucher.utils.OnItemClickListener
import com.fenlebex.repository.io.CustomerContact

class CustomerContactHolder(
    private val itemBinding: ItemShareTicketContactBinding,
    private val itemClickListener: OnItemClickListener<ItemCustomerContactClick>?,
    private val itemDeleteClickListener: OnItemClickListener<Int>?,
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Called on every full or payload rebind; each call replaces the three click listeners set by
     * the previous one.
     */
    fun bind(customerContact: CustomerContact, isSelected: Boolean){
        itemBinding.apply {
            // Binding is pushed right away so the row shows the new contact before the listeners
            // are attached.
            setVariable(BR.data, CustomerContactDataBinding(customerContact))
            executePendingBindings()
        }

        // A recycled row still holds the box of the contact it showed before; the box is set to
        // this contact's selection while no listener can take it for a user tap.
        itemBinding.checkboxShareTicketContact.setOnCheckedChangeListener(null)
        isChecked(isSelected)
        itemBinding.checkboxShareTicketContact
            .setOnCheckedChangeListener { _, isChecked ->
                itemClickListener?.onItemClick(ItemCustomerContactClick(adapterPosition, isChecked))
            }

        itemBinding.clShareTicketItem.setOnClickListener {
            isChecked(!itemBinding.checkboxShareTicketContact.isChecked)
        }

        itemBinding.tvShareTicketDeleteContact.setOnClickListener {
            itemDeleteClickListener?.onItemClick(adapterPosition)
        }
    }

    /**
     * The adapter calls this with a payload to force the box state, and the change fires the
     * checked listener like a user tap.
     */
    fun isChecked(isChecked: Boolean) {
        itemBinding.checkboxShareTicketContact.isChecked = isChecked
    }
}
