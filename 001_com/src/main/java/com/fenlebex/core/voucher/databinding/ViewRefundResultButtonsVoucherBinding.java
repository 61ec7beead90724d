/*
 * Gives typed access to the view_refund_result_buttons_voucher layout: a TextView with the finish
 * action, its LinearLayout container and an AppCompatTextView. It also holds two bindable
 * variables, VoucherViewEvents and VoucherViewModel, whose setters a subclass implements and whose
 * getters return the protected fields. The inflate and bind overloads all end in inflateInternal
 * or the inherited bind with this layout id, and those without a component pass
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel;

public abstract class ViewRefundResultButtonsVoucherBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnVoucherFinish;

  @NonNull
  public final LinearLayout llVoucherActionsButtons;

  /**
   * Typed as AppCompatTextView rather than plain TextView, so callers get that class's API without
   * casting.
   */
  @NonNull
  public final AppCompatTextView tvViewOriginalTicket;

  /**
   * The handler the layout's click bindings call into. It is null until setViewEvents runs.
   */
  @Bindable
  protected VoucherViewEvents mViewEvents;

  /**
   * Holds the model for the layout. It is null until setViewModel runs.
   */
  @Bindable
  protected VoucherViewModel mViewModel;

  /**
   * The views are positional in this order: finish TextView, LinearLayout, AppCompatTextView. A
   * subclass must pass them the same way.
   */
  protected ViewRefundResultButtonsVoucherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnVoucherFinish, LinearLayout llVoucherActionsButtons,
      AppCompatTextView tvViewOriginalTicket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVoucherFinish = btnVoucherFinish;
    this.llVoucherActionsButtons = llVoucherActionsButtons;
    this.tvViewOriginalTicket = tvViewOriginalTicket;
  }

  /**
   * The subclass decides whether storing the handler flags a rebind.
   */
  public abstract void setViewEvents(@Nullable VoucherViewEvents viewEvents);

  @Nullable
  public VoucherViewEvents getViewEvents() {
    return mViewEvents;
  }

  /**
   * The subclass implements this, and getViewModel reads back whatever it stores.
   */
  public abstract void setViewModel(@Nullable VoucherViewModel viewModel);

  @Nullable
  public VoucherViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root and attachToRoot keep their LayoutInflater meaning here.
   */
  @NonNull
  public static ViewRefundResultButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ViewRefundResultButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this call with view_refund_result_buttons_voucher as the
    // layout.
    return ViewDataBinding.<ViewRefundResultButtonsVoucherBinding>inflateInternal(inflater, com.fenlebex.core.voucher.R.layout.view_refund_result_buttons_voucher, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRefundResultButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which passes a null root and false below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ViewRefundResultButtonsVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, the returned view is unattached and has no parent layout params.
    return ViewDataBinding.<ViewRefundResultButtonsVoucherBinding>inflateInternal(inflater, com.fenlebex.core.voucher.R.layout.view_refund_result_buttons_voucher, null, false, component);
  }

  /**
   * Binds a view that was already inflated, using the default component.
   */
  public static ViewRefundResultButtonsVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewRefundResultButtonsVoucherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from view_refund_result_buttons_voucher.
    return (ViewRefundResultButtonsVoucherBinding)bind(component, view, com.fenlebex.core.voucher.R.layout.view_refund_result_buttons_voucher);
  }
}
