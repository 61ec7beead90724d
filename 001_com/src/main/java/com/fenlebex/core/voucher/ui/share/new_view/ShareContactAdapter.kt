/*
 * Shows customer contacts in a RecyclerView with single selection. The adapter owns its own item
 * list and the selected id. submitList replaces the items, setSelected sets the id from outside,
 * and a row tap sets it from inside. Every change redraws the whole list so the previously checked
 * row clears, and a tap then reports the chosen contact through onItemSelected.
 */
package com.fenlebex.core.voucher.ui.share.new_view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenlebex.core.voucher.R
import com.fenlebex.repository.io.CustomerContact

class ShareContactAdapter(
    private val iconResId: Int,
    private val onItemSelected: (CustomerContact) -> Unit
) : RecyclerView.Adapter<ShareContactAdapter.Holder>() {

    private val items = mutableListOf<CustomerContact>()
    /**
     * Null means no row is selected; submitList does not reset it, so a selection survives a list
     * refresh if the same id is present.
     */
    private var selectedId: Long? = null

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<CustomerContact>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelected(contactId: Long?) {
        this.selectedId = contactId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_share_contact_option, parent, false)
        return Holder(v)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A row shows as checked only when its id equals selectedId, so with unique ids at most
        // one row is checked.
        holder.bind(items[position], items[position].id == selectedId)
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.iv_icon)
        private val tv: TextView = itemView.findViewById(R.id.tv_contact)
        private val check: CheckedTextView = itemView.findViewById(R.id.cb_selected)

        fun bind(item: CustomerContact, isSelected: Boolean) {
            icon.setImageResource(iconResId)
            tv.text = item.contact ?: ""
            check.isChecked = isSelected
            itemView.setBackgroundResource(
                if (isSelected) R.drawable.bg_cut_type_outline_selected else R.drawable.bg_cut_type_outline_unselected
            )

            // Updates the selection and redraws before the callback runs; tapping an already
            // selected row selects it again and still reports it.
            val toggle = {
                selectedId = item.id
                notifyDataSetChanged()
                onItemSelected(item)
            }

            // Listeners are reset on every bind because a recycled holder must capture the item it
            // is currently showing.
            itemView.setOnClickListener { toggle() }
            check.setOnClickListener { toggle() }
        }
    }
}
