/*
 * Binds the view_cash_voucher layout, the cash part of a voucher: the total and the location map
 * image, which VoucherFragment fills with Picasso. It holds one bindable variable, the
 * VoucherViewModel whose viewState the values come from. The static inflate and bind overloads all
 * pass this layout's resource id to ViewDataBinding, so each returns the concrete binding for that
 * layout.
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

import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel;

public abstract class ViewCashVoucherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imvVoucherMapLocation;

  @NonNull
  public final TextView txvTotal;

  /**
   * Assigned by the subclass setter; getViewModel returns it as is, so it gives null before any
   * model is set.
   */
  @Bindable
  protected VoucherViewModel mViewModel;

  protected ViewCashVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imvVoucherMapLocation, TextView txvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvVoucherMapLocation = imvVoucherMapLocation;
    this.txvTotal = txvTotal;
  }

  public abstract void setViewModel(@Nullable VoucherViewModel viewModel);

  @Nullable
  public VoucherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewCashVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCashVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCashVoucherBinding>inflateInternal(inflater, R.layout.view_cash_voucher, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCashVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCashVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCashVoucherBinding>inflateInternal(inflater, R.layout.view_cash_voucher, null, false, component);
  }

  public static ViewCashVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCashVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCashVoucherBinding)bind(component, view, R.layout.view_cash_voucher);
  }
}
