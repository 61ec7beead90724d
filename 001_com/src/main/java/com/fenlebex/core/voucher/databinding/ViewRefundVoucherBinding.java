/*
 * Declares the binding for the view_refund_voucher layout: final references to ten of its views, a
 * bindable VoucherViewModel field, and static factories. The inflate overloads create the layout,
 * and the bind overloads wrap an already inflated view. Both go through the ViewDataBinding base
 * with the layout id fixed. A concrete subclass made for the layout supplies setViewModel.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel;

public abstract class ViewRefundVoucherBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayoutCompat cashPadding;
    @NonNull
    public final View dotsDivider;
    @NonNull
    public final ImageView imvVoucherMapLocation;
    @NonNull
    public final ImageView imvVoucherSignature;
    @NonNull
    public final LinearLayout llTransactionStatus;
    @NonNull
    public final LinearLayout llVoucherSignature;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView trxId;
    @NonNull
    public final TextView txvCopyText;
    @NonNull
    public final TextView txvStatusReportTrans;
    // variables
    @Bindable
    protected VoucherViewModel mViewModel;

    /**
     * _localFieldCount is passed straight to the base class; each view argument is kept in the
     * field of the same name.
     */
    protected ViewRefundVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat cashPadding
        , View dotsDivider
        , ImageView imvVoucherMapLocation
        , ImageView imvVoucherSignature
        , LinearLayout llTransactionStatus
        , LinearLayout llVoucherSignature
        , TextView textView2
        , TextView trxId
        , TextView txvCopyText
        , TextView txvStatusReportTrans
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashPadding = cashPadding;
        this.dotsDivider = dotsDivider;
        this.imvVoucherMapLocation = imvVoucherMapLocation;
        this.imvVoucherSignature = imvVoucherSignature;
        this.llTransactionStatus = llTransactionStatus;
        this.llVoucherSignature = llVoucherSignature;
        this.textView2 = textView2;
        this.trxId = trxId;
        this.txvCopyText = txvCopyText;
        this.txvStatusReportTrans = txvStatusReportTrans;
    }
    public abstract void setViewModel(@Nullable VoucherViewModel viewModel);
    @Nullable
    public VoucherViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ViewRefundVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; root supplies layout params, and the view is
        // added to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewRefundVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal resolves the concrete binding for this layout id; the cast only narrows
        // it to this abstract type.
        return (ViewRefundVoucherBinding)inflateInternal(inflater, R.layout.view_refund_voucher, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewRefundVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewRefundVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewRefundVoucherBinding)inflateInternal(inflater, R.layout.view_refund_voucher, null, false, bindingComponent);
    }
    public static ViewRefundVoucherBinding bind(@NonNull View view) {
        // The view must come from view_refund_voucher, because the lookup below is keyed on that
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewRefundVoucherBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind looks up the binding for this layout id; the result is cast to this
        // abstract type.
        return (ViewRefundVoucherBinding)bind(bindingComponent, view, R.layout.view_refund_voucher);
    }
}
