/*
 * Gives typed access to the view_cancel_simple_buttons_voucher layout, the button row of a voucher
 * shown after a cancellation: a TextView with the finish action and its LinearLayout container.
 * It also holds two bindable variables, VoucherViewEvents and VoucherViewModel. The subclass
 * implements both setters, and the getters just return the protected fields. The inflate and bind
 * overloads all resolve to this layout id, and those that take no component pass
 * DataBindingUtil.getDefaultComponent().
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

import com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel;

public abstract class ViewCancelSimpleButtonsVoucherBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnVoucherFinish;

  @NonNull
  public final LinearLayout llVoucherActionsButtons;

  /**
   * Holds the handler object whose methods the layout's click bindings call. It is null until
   * setViewEvents stores one.
   */
  @Bindable
  protected VoucherViewEvents mViewEvents;

  /**
   * Stored for the layout's use. It is null until setViewModel runs.
   */
  @Bindable
  protected VoucherViewModel mViewModel;

  /**
   * The views are positional: the TextView comes first and the LinearLayout second.
   */
  protected ViewCancelSimpleButtonsVoucherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnVoucherFinish, LinearLayout llVoucherActionsButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVoucherFinish = btnVoucherFinish;
    this.llVoucherActionsButtons = llVoucherActionsButtons;
  }

  /**
   * The subclass decides how storing the handler schedules a rebind.
   */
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

  /**
   * Behaves as in the other bindings: root and attachToRoot keep their LayoutInflater meaning.
   */
  @NonNull
  public static ViewCancelSimpleButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ViewCancelSimpleButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call with view_cancel_simple_buttons_voucher as the
    // layout.
    return ViewDataBinding.<ViewCancelSimpleButtonsVoucherBinding>inflateInternal(inflater, com.fenlebex.core.voucher.R.layout.view_cancel_simple_buttons_voucher, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCancelSimpleButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ViewCancelSimpleButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned view has no parent.
    return ViewDataBinding.<ViewCancelSimpleButtonsVoucherBinding>inflateInternal(inflater, com.fenlebex.core.voucher.R.layout.view_cancel_simple_buttons_voucher, null, false, component);
  }

  public static ViewCancelSimpleButtonsVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewCancelSimpleButtonsVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_cancel_simple_buttons_voucher.
    return (ViewCancelSimpleButtonsVoucherBinding)bind(component, view, com.fenlebex.core.voucher.R.layout.view_cancel_simple_buttons_voucher);
  }
}
