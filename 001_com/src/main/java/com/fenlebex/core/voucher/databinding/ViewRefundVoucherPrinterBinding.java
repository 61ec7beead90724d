/*
 * Declares the binding for the printer variant of the refund voucher layout,
 * view_refund_voucher_printer. It holds final references to thirteen of its views, including two
 * ConstraintLayout guidelines and four divider views, plus a bindable VoucherViewModel field.
 * Static inflate and bind methods create or wrap that layout through the ViewDataBinding base,
 * with the layout id fixed. The concrete subclass decides through setViewModel how the model
 * reaches the views.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel;

/**
 * Each field is final and assigned once in the constructor, so these references never change for
 * the life of the binding.
 */
public abstract class ViewRefundVoucherPrinterBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayoutCompat cashPadding;
    @NonNull
    public final LinearLayout clTransactionId;
    @NonNull
    public final View dotsDivider;
    @NonNull
    public final View dotsDivider3;
    @NonNull
    public final View dotsDividerBottom;
    @NonNull
    public final View dotsDividerHeader;
    @NonNull
    public final Guideline guideline30;
    @NonNull
    public final Guideline guideline31;
    @NonNull
    public final LinearLayout llPrinterVoucher;
    @NonNull
    public final LinearLayout llTransactionStatus;
    @NonNull
    public final TextView tvLblId;
    @NonNull
    public final TextView txvCopyText;
    @NonNull
    public final TextView txvStatusReportTrans;
    // variables
    @Bindable
    protected VoucherViewModel mViewModel;

    /**
     * Same layout as the fields: the base class receives _bindingComponent, _root and the observed
     * field count, and each view argument is stored under its own name.
     */
    protected ViewRefundVoucherPrinterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat cashPadding
        , LinearLayout clTransactionId
        , View dotsDivider
        , View dotsDivider3
        , View dotsDividerBottom
        , View dotsDividerHeader
        , Guideline guideline30
        , Guideline guideline31
        , LinearLayout llPrinterVoucher
        , LinearLayout llTransactionStatus
        , TextView tvLblId
        , TextView txvCopyText
        , TextView txvStatusReportTrans
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashPadding = cashPadding;
        this.clTransactionId = clTransactionId;
        this.dotsDivider = dotsDivider;
        this.dotsDivider3 = dotsDivider3;
        this.dotsDividerBottom = dotsDividerBottom;
        this.dotsDividerHeader = dotsDividerHeader;
        this.guideline30 = guideline30;
        this.guideline31 = guideline31;
        this.llPrinterVoucher = llPrinterVoucher;
        this.llTransactionStatus = llTransactionStatus;
        this.tvLblId = tvLblId;
        this.txvCopyText = txvCopyText;
        this.txvStatusReportTrans = txvStatusReportTrans;
    }
    public abstract void setViewModel(@Nullable VoucherViewModel viewModel);
    @Nullable
    public VoucherViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ViewRefundVoucherPrinterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent; the deprecated overload below takes an
        // explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewRefundVoucherPrinterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id here must match the one used by bind, so inflating and wrapping produce
        // the same binding type.
        return (ViewRefundVoucherPrinterBinding)inflateInternal(inflater, R.layout.view_refund_voucher_printer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewRefundVoucherPrinterBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form inflates detached: no parent layout params, nothing attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewRefundVoucherPrinterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller adds the returned root view
        // itself.
        return (ViewRefundVoucherPrinterBinding)inflateInternal(inflater, R.layout.view_refund_voucher_printer, null, false, bindingComponent);
    }
    public static ViewRefundVoucherPrinterBinding bind(@NonNull View view) {
        // The view passed in must have been inflated from view_refund_voucher_printer.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewRefundVoucherPrinterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind resolves the binding for the printer layout id; the result is then cast to
        // this abstract type.
        return (ViewRefundVoucherPrinterBinding)bind(bindingComponent, view, R.layout.view_refund_voucher_printer);
    }
}
