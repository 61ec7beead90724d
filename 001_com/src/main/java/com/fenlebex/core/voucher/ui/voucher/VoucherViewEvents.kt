/*
 * Declares the click handlers a voucher screen implements; each one receives the View that was
 * clicked.
 */
package com.fenlebex.core.voucher.ui.voucher

import android.view.View

interface VoucherViewEvents {
    fun onShareTicketClick(v: View)
    fun onNewSaleClick(v: View)
    fun onFinishClick(v: View)
    fun onPrintVoucherClick(v: View)
    fun onCancelTransactionClick(v: View)
    fun onRequestRefundClick(v: View)
    fun onShowHomeActivity(v: View)
    fun onShowOriginalTransaction(v:View)
}
