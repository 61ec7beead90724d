/*
 * Gives typed access to the views of the view_payment_out_link layout and holds one bindable
 * VoucherViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and every bind overload ends in the inherited bind with the same id. The overloads
 * that take no component pass DataBindingUtil.getDefaultComponent(). A concrete subclass finds the
 * views, passes them to the constructor in a fixed order and implements setViewModel. getViewModel
 * only reads back the field that setter writes.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel;

/**
 * Callers get instances from the static inflate and bind methods, which return the concrete
 * subclass chosen by the data binding library for this layout id.
 */
public abstract class ViewPaymentOutLinkBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor from the argument of the same name,
   * so it cannot be swapped after binding.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgvTansType;

  @NonNull
  public final ImageView imgvVoucherMap;

  @NonNull
  public final TextView txvAmount;

  @NonNull
  public final TextView txvAmountValue;

  @NonNull
  public final TextView txvAuthorization;

  @NonNull
  public final TextView txvAuthorizationValue;

  @NonNull
  public final TextView txvConcept;

  @NonNull
  public final TextView txvConceptValue;

  @NonNull
  public final TextView txvDateVoucher;

  @NonNull
  public final TextView txvIva;

  @NonNull
  public final TextView txvIvaValue;

  @NonNull
  public final TextView txvMembership;

  @NonNull
  public final TextView txvMembershipValue;

  @NonNull
  public final TextView txvOrder;

  @NonNull
  public final TextView txvOrder2;

  @NonNull
  public final TextView txvOrder2Value;

  @NonNull
  public final TextView txvOrderValue;

  @NonNull
  public final TextView txvReceipt;

  @NonNull
  public final TextView txvReceiptValue;

  @NonNull
  public final TextView txvSaleDescrption;

  @NonNull
  public final TextView txvTip;

  @NonNull
  public final TextView txvTipValue;

  @NonNull
  public final TextView txvTotal;

  @NonNull
  public final TextView txvTotalValue;

  @NonNull
  public final TextView txvTransTypeDescription;

  @NonNull
  public final TextView txvTransTypeDescriptionValue;

  /**
   * It stays null until the subclass's setViewModel stores a model. Because it is protected, that
   * setter can write it directly.
   */
  @Bindable
  protected VoucherViewModel mViewModel;

  /**
   * All view arguments are passed by position. Many share the TextView type, so swapping two of
   * them in a caller would still compile but would point the fields at the wrong views.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ViewPaymentOutLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView imgvTansType, ImageView imgvVoucherMap, TextView txvAmount,
      TextView txvAmountValue, TextView txvAuthorization, TextView txvAuthorizationValue,
      TextView txvConcept, TextView txvConceptValue, TextView txvDateVoucher, TextView txvIva,
      TextView txvIvaValue, TextView txvMembership, TextView txvMembershipValue, TextView txvOrder,
      TextView txvOrder2, TextView txvOrder2Value, TextView txvOrderValue, TextView txvReceipt,
      TextView txvReceiptValue, TextView txvSaleDescrption, TextView txvTip, TextView txvTipValue,
      TextView txvTotal, TextView txvTotalValue, TextView txvTransTypeDescription,
      TextView txvTransTypeDescriptionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imgvTansType = imgvTansType;
    this.imgvVoucherMap = imgvVoucherMap;
    this.txvAmount = txvAmount;
    this.txvAmountValue = txvAmountValue;
    this.txvAuthorization = txvAuthorization;
    this.txvAuthorizationValue = txvAuthorizationValue;
    this.txvConcept = txvConcept;
    this.txvConceptValue = txvConceptValue;
    this.txvDateVoucher = txvDateVoucher;
    this.txvIva = txvIva;
    this.txvIvaValue = txvIvaValue;
    this.txvMembership = txvMembership;
    this.txvMembershipValue = txvMembershipValue;
    this.txvOrder = txvOrder;
    this.txvOrder2 = txvOrder2;
    this.txvOrder2Value = txvOrder2Value;
    this.txvOrderValue = txvOrderValue;
    this.txvReceipt = txvReceipt;
    this.txvReceiptValue = txvReceiptValue;
    this.txvSaleDescrption = txvSaleDescrption;
    this.txvTip = txvTip;
    this.txvTipValue = txvTipValue;
    this.txvTotal = txvTotal;
    this.txvTotalValue = txvTotalValue;
    this.txvTransTypeDescription = txvTransTypeDescription;
    this.txvTransTypeDescriptionValue = txvTransTypeDescriptionValue;
  }

  /**
   * Implemented by the subclass, which decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable VoucherViewModel viewModel);

  @Nullable
  public VoucherViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root and attachToRoot keep their LayoutInflater meaning. With attachToRoot false the new view
   * is returned unattached.
   */
  @NonNull
  public static ViewPaymentOutLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ViewPaymentOutLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every overload ends here or in bind below. The layout id is the one link between this class
    // and its XML.
    return ViewDataBinding.<ViewPaymentOutLinkBinding>inflateInternal(inflater, com.fenlebex.core.voucher.R.layout.view_payment_out_link, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the two-argument overload below passes a null root and false for
   * attachToRoot.
   */
  @NonNull
  public static ViewPaymentOutLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ViewPaymentOutLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the inflated root gets no layout params from a parent until it is added to
    // one.
    return ViewDataBinding.<ViewPaymentOutLinkBinding>inflateInternal(inflater, com.fenlebex.core.voucher.R.layout.view_payment_out_link, null, false, component);
  }

  /**
   * Binds a view that was already inflated elsewhere, using the default component.
   */
  public static ViewPaymentOutLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewPaymentOutLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding, so the cast holds only if the view was
    // inflated from view_payment_out_link.
    return (ViewPaymentOutLinkBinding)bind(component, view, com.fenlebex.core.voucher.R.layout.view_payment_out_link);
  }
}
