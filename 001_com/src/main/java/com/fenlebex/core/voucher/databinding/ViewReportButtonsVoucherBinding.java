/*
 * Binds the view_report_buttons_voucher layout: a LinearLayout holding a cancel-transaction
 * TextView, both exposed as public final fields, plus two nullable bindable variables for the view
 * events and the view model. The static inflate and bind methods all pass this layout's resource
 * id to ViewDataBinding and return the concrete binding. Callers then assign variables through the
 * abstract setters, whose implementation records the change and schedules a rebind.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel;

public abstract class ViewReportButtonsVoucherBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnVoucherCancelTransaction;

  @NonNull
  public final LinearLayout llVoucherActionsButtons;

  /**
   * Written by the implementing subclass's setter; the getter below only returns it, so reading it
   * never triggers a rebind.
   */
  @Bindable
  protected VoucherViewEvents mViewEvents;

  @Bindable
  protected VoucherViewModel mViewModel;

  /**
   * The two views arrive already resolved from the inflated tree, and _localFieldCount is the
   * number of observable slots the subclass watches.
   */
  protected ViewReportButtonsVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnVoucherCancelTransaction, LinearLayout llVoucherActionsButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVoucherCancelTransaction = btnVoucherCancelTransaction;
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
  public static ViewReportButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this is the usual entry point when no custom
    // component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewReportButtonsVoucherBinding>inflateInternal(inflater, R.layout.view_report_buttons_voucher, root, attachToRoot, component);
  }

  @NonNull
  public static ViewReportButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewReportButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root comes back detached and without
    // parent layout params.
    return ViewDataBinding.<ViewReportButtonsVoucherBinding>inflateInternal(inflater, R.layout.view_report_buttons_voucher, null, false, component);
  }

  public static ViewReportButtonsVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewReportButtonsVoucherBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // For a view already inflated from this layout; the cast is needed because the base bind
    // returns a general ViewDataBinding.
    return (ViewReportButtonsVoucherBinding)bind(component, view, R.layout.view_report_buttons_voucher);
  }
}
