/*
 * Binds the view_send_and_cancel layout, a LinearLayout with a cancel-transaction TextView, and
 * exposes both views as public final fields. It holds two nullable bindable variables for the view
 * events and the view model. The static inflate and bind overloads all pass this layout's resource
 * id to ViewDataBinding, so each returns the concrete binding for that layout. Variables are then
 * supplied through the abstract setters.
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

public abstract class ViewSendAndCancelBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnVoucherCancelTransaction;

  @NonNull
  public final LinearLayout llVoucherActionsButtons;

  @Bindable
  protected VoucherViewEvents mViewEvents;

  /**
   * Assigned by the subclass setter; getViewModel returns it as is, so it gives null before any
   * model is set.
   */
  @Bindable
  protected VoucherViewModel mViewModel;

  /**
   * The views arrive already resolved from the inflated tree, and _localFieldCount tells the base
   * class how many observable slots to track.
   */
  protected ViewSendAndCancelBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ViewSendAndCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated hierarchy is added to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSendAndCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSendAndCancelBinding>inflateInternal(inflater, R.layout.view_send_and_cancel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSendAndCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSendAndCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSendAndCancelBinding>inflateInternal(inflater, R.layout.view_send_and_cancel, null, false, component);
  }

  public static ViewSendAndCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSendAndCancelBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an existing view inflated from this layout; the base bind returns a general
    // ViewDataBinding, hence the cast.
    return (ViewSendAndCancelBinding)bind(component, view, R.layout.view_send_and_cancel);
  }
}
