/*
 * Binds the view_card_voucher layout, the card part of a voucher: the masked card number and the
 * total. It holds one bindable variable, the VoucherViewModel whose viewState the values come from.
 * The static inflate and bind overloads all pass this layout's resource id to ViewDataBinding, so
 * each returns the concrete binding for that layout.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel;

public abstract class ViewCardVoucherBinding extends ViewDataBinding {
  @NonNull
  public final TextView txvLastFourCardNumber;

  @NonNull
  public final TextView txvTotal;

  /**
   * Assigned by the subclass setter; getViewModel returns it as is, so it gives null before any
   * model is set.
   */
  @Bindable
  protected VoucherViewModel mViewModel;

  protected ViewCardVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txvLastFourCardNumber, TextView txvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txvLastFourCardNumber = txvLastFourCardNumber;
    this.txvTotal = txvTotal;
  }

  public abstract void setViewModel(@Nullable VoucherViewModel viewModel);

  @Nullable
  public VoucherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewCardVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCardVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCardVoucherBinding>inflateInternal(inflater, R.layout.view_card_voucher, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCardVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCardVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCardVoucherBinding>inflateInternal(inflater, R.layout.view_card_voucher, null, false, component);
  }

  public static ViewCardVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCardVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCardVoucherBinding)bind(component, view, R.layout.view_card_voucher);
  }
}
