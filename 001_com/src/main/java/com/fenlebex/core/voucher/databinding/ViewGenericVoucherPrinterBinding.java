/*
 * Connects the view_generic_voucher_printer layout to a VoucherViewModel in the same way as the
 * plain voucher binding. It keeps final references to the layout's views, including the card-brand
 * ConstraintLayout, the clTransactionId row, two Guidelines and the llPrinterVoucher container. A
 * concrete subclass implements setViewModel and applies model values. Instances come from the
 * inflate overloads, which build the layout, or from bind, which wraps a view already built from
 * it. The short overloads fill in DataBindingUtil.getDefaultComponent() and then delegate to the
 * component-taking forms, which pass R.layout.view_generic_voucher_printer to the base class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel;

public abstract class ViewGenericVoucherPrinterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat cashPadding;

  @NonNull
  public final ConstraintLayout clBankTypeCardBrandCard;

  /**
   * Declared as a LinearLayout despite its prefix, so code that casts it to ConstraintLayout would
   * fail.
   */
  @NonNull
  public final LinearLayout clTransactionId;

  @NonNull
  public final View dotsDivider;

  @NonNull
  public final Guideline guideline30;

  @NonNull
  public final Guideline guideline31;

  @NonNull
  public final ImageView imvVoucherMapLocation;

  @NonNull
  public final ImageView imvVoucherSignature;

  @NonNull
  public final LinearLayout llPrinterVoucher;

  @NonNull
  public final LinearLayout llTransactionStatus;

  @NonNull
  public final LinearLayout llVoucherSignature;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvLblId;

  @NonNull
  public final TextView txvCopyText;

  @NonNull
  public final TextView txvStatusReportTrans;

  /**
   * Null until setViewModel runs in the subclass; getViewModel returns it unchanged and may return
   * null.
   */
  @Bindable
  protected VoucherViewModel mViewModel;

  /**
   * The field parameters follow the field declaration order. Several of them share a type: four
   * LinearLayouts, four TextViews, two Guidelines and two ImageViews. A subclass that passes two
   * of them swapped would compile and silently bind the wrong view. _localFieldCount goes to
   * ViewDataBinding to size its table of observed fields.
   */
  protected ViewGenericVoucherPrinterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat cashPadding, ConstraintLayout clBankTypeCardBrandCard,
      LinearLayout clTransactionId, View dotsDivider, Guideline guideline30, Guideline guideline31,
      ImageView imvVoucherMapLocation, ImageView imvVoucherSignature,
      LinearLayout llPrinterVoucher, LinearLayout llTransactionStatus,
      LinearLayout llVoucherSignature, TextView textView2, TextView tvLblId, TextView txvCopyText,
      TextView txvStatusReportTrans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashPadding = cashPadding;
    this.clBankTypeCardBrandCard = clBankTypeCardBrandCard;
    this.clTransactionId = clTransactionId;
    this.dotsDivider = dotsDivider;
    this.guideline30 = guideline30;
    this.guideline31 = guideline31;
    this.imvVoucherMapLocation = imvVoucherMapLocation;
    this.imvVoucherSignature = imvVoucherSignature;
    this.llPrinterVoucher = llPrinterVoucher;
    this.llTransactionStatus = llTransactionStatus;
    this.llVoucherSignature = llVoucherSignature;
    this.textView2 = textView2;
    this.tvLblId = tvLblId;
    this.txvCopyText = txvCopyText;
    this.txvStatusReportTrans = txvStatusReportTrans;
  }

  public abstract void setViewModel(@Nullable VoucherViewModel viewModel);

  @Nullable
  public VoucherViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With a non-null root, layout params come from that parent; attachToRoot true also adds the
   * inflated view to it.
   */
  @NonNull
  public static ViewGenericVoucherPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_generic_voucher_printer, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewGenericVoucherPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGenericVoucherPrinterBinding>inflateInternal(inflater, R.layout.view_generic_voucher_printer, root, attachToRoot, component);
  }

  /**
   * Builds the layout without a parent, leaving the caller to attach getRoot() and to supply
   * layout params.
   */
  @NonNull
  public static ViewGenericVoucherPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_generic_voucher_printer, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewGenericVoucherPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewGenericVoucherPrinterBinding>inflateInternal(inflater, R.layout.view_generic_voucher_printer, null, false, component);
  }

  /**
   * Works only on a view that is the root of this printer layout; the lookup is keyed on
   * R.layout.view_generic_voucher_printer.
   */
  public static ViewGenericVoucherPrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewGenericVoucherPrinterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base-class result to this type, and would throw if a different binding
    // came back.
    return (ViewGenericVoucherPrinterBinding)bind(component, view, R.layout.view_generic_voucher_printer);
  }
}
