/*
 * Holds the voucher screen's state as a data class in which every field has a default, so a
 * no-argument instance is valid.
 */
package com.fenlebex.core.voucher.ui.voucher

import com.fenlebex.repository.io.CustomerContact
import com.fenlebex.repository.io.store_info.StoreResponse
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.PaymentMethod
import com.fenlebex.repository.io.transaction.TransactionResponse

/**
 * nextIntent and voucherEffect start as NoIntent and DoNothingEffect, and the response fields
 * start null. Because data class copy is shallow, a copied state shares the same email and
 * cellphone ArrayList instances.
 */
data class VoucherViewState(
    val voucherDataBinding: VoucherDataBinding = VoucherDataBinding(),
    val nextIntent: VoucherIntent = VoucherIntent.NoIntent,
    val voucherEffect: VoucherEffect = VoucherEffect.DoNothingEffect,

    val transactionResponse: TransactionResponse? = null,
    val storeBranch: StoreResponse? = null,
    val paymentMethod: PaymentMethod? = null,
    val CVR: CVR? = null,
    val mapsLocationUrl: String = "",
    val emailList: ArrayList<CustomerContact> = arrayListOf(),
    val cellphoneList: ArrayList<CustomerContact> = arrayListOf(),

    )
