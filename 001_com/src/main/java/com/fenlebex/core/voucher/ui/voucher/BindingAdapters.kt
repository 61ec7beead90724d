/*
 * A data-binding adapter builds the voucher's card description line from the issuing bank, product
 * type and brand, and hides the view when no brand is known.
 */
package com.fenlebex.core.voucher.ui.voucher

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("app:textVoucher")
fun textVoucher(textView: TextView, data: VoucherDataBinding) {
    val cardBrand: String = data.transaction?.transaction?.cardBrand ?: ""
    textView.visibility = when (cardBrand.isEmpty()) {
        true -> View.GONE
        false -> View.VISIBLE
    }
    val cardProductType = when (data.cardProductType) {
        "C" -> "CRÉDITO"
        "D" -> "DÉBITO"
        "P" -> "PREPAGO"
        "I" -> "CRÉDITO"
        else -> ""
    }
    val issuingBank = when (data.cardIssuingBank) {
        "INTERNATIONAL" -> "INTERNACIONAL"
        else -> data.cardIssuingBank
    }

    // Only the non-empty parts are joined with slashes, with the bank always first. For example,
    // bank INTERNATIONAL, code D and brand B give INTERNACIONAL / DÉBITO / B.
    textView.text = if (cardProductType.isNotEmpty() && cardBrand.isNotEmpty()) {
        "$issuingBank / $cardProductType / $cardBrand"
    } else {
        if (cardProductType.isNotEmpty()) {
            "$issuingBank / $cardProductType"
        } else {
            if (cardBrand.isNotEmpty()) {
                "$issuingBank / $cardBrand"
            } else {
                issuingBank
            }
        }
    }
}
