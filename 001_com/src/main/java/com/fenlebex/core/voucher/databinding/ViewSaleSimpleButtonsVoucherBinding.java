/*
 * Binds the view_sale_simple_buttons_voucher layout: a ConstraintLayout root split by a Guideline,
 * holding a new-transaction button and a share-voucher button, all exposed as public final fields.
 * Two nullable bindable variables, the view events and the view model, live in protected fields
 * that the subclass's setters assign. Every static inflate and bind overload passes this layout's
 * resource id to ViewDataBinding, so each path returns a binding of the concrete subclass.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel;

public abstract class ViewSaleSimpleButtonsVoucherBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnVoucherNewTransaction;

  @NonNull
  public final TextView btnVoucherShareVoucher;

  /**
   * Kept so the layout's Guideline can be reached by field; the subclass finds it through an
   * explicit id mapping.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout llVoucherActionsButtons;

  @Bindable
  protected VoucherViewEvents mViewEvents;

  @Bindable
  protected VoucherViewModel mViewModel;

  /**
   * The views arrive already resolved from the inflated tree; the base constructor keeps the
   * component, the root and the observable slot count.
   */
  protected ViewSaleSimpleButtonsVoucherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnVoucherNewTransaction, TextView btnVoucherShareVoucher,
      Guideline guideline, ConstraintLayout llVoucherActionsButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVoucherNewTransaction = btnVoucherNewTransaction;
    this.btnVoucherShareVoucher = btnVoucherShareVoucher;
    this.guideline = guideline;
    this.llVoucherActionsButtons = llVoucherActionsButtons;
  }

  public abstract void setViewEvents(@Nullable VoucherViewEvents viewEvents);

  @Nullable
  public VoucherViewEvents getViewEvents() {
    return mViewEvents;
  }

  public abstract void setViewModel(@Nullable VoucherViewModel viewModel);

  @Nullable
  public VoucherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewSaleSimpleButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSaleSimpleButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSaleSimpleButtonsVoucherBinding>inflateInternal(inflater, R.layout.view_sale_simple_buttons_voucher, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSaleSimpleButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSaleSimpleButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root unattached.
    return ViewDataBinding.<ViewSaleSimpleButtonsVoucherBinding>inflateInternal(inflater, R.layout.view_sale_simple_buttons_voucher, null, false, component);
  }

  public static ViewSaleSimpleButtonsVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSaleSimpleButtonsVoucherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view inflated from this layout; the cast narrows the general
    // ViewDataBinding that the base method returns.
    return (ViewSaleSimpleButtonsVoucherBinding)bind(component, view, R.layout.view_sale_simple_buttons_voucher);
  }
}
