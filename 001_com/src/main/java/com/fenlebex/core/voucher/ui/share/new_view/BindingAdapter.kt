/*
 * Data-binding adapter that sets a ConstraintLayout's outline background from a boolean, using the
 * same selected and unselected drawables as ShareContactAdapter rows.
 */
package com.fenlebex.core.voucher.ui.share.new_view

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

import com.fenlebex.core.voucher.R

@BindingAdapter("backgroundSelected")
fun ConstraintLayout.backgroundSelected(isSelected : Boolean){
    if(isSelected){
        this.setBackgroundResource(R.drawable.bg_cut_type_outline_selected)
    }else{
        this.setBackgroundResource(R.drawable.bg_cut_type_outline_unselected)
    }
}
