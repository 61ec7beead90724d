/*
 * Binds the view_card_nip_voucher layout, the line added to a card voucher authorised with the PIN:
 * the authorisation label. It holds one bindable variable, the VoucherViewModel whose viewState the
 * values come from. The static inflate and bind overloads all pass this layout's resource id to
 * ViewDataBinding, so each returns the concrete binding for that layout.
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

public abstract class ViewCardNipVoucherBinding extends ViewDataBinding {
  @NonNull
  public final TextView txvAuthorizationLabel;

  /**
   * Assigned by the subclass setter; getViewModel returns it as is, so it gives null before any
   * model is set.
   */
  @Bindable
  protected VoucherViewModel mViewModel;

  protected ViewCardNipVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txvAuthorizationLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txvAuthorizationLabel = txvAuthorizationLabel;
  }

  public abstract void setViewModel(@Nullable VoucherViewModel viewModel);

  @Nullable
  public VoucherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewCardNipVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCardNipVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCardNipVoucherBinding>inflateInternal(inflater, R.layout.view_card_nip_voucher, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCardNipVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCardNipVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCardNipVoucherBinding>inflateInternal(inflater, R.layout.view_card_nip_voucher, null, false, component);
  }

  public static ViewCardNipVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCardNipVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCardNipVoucherBinding)bind(component, view, R.layout.view_card_nip_voucher);
  }
}
