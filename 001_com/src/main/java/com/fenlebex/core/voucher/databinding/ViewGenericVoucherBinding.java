/*
 * Connects the view_generic_voucher layout to a VoucherViewModel by holding final references to
 * the layout's views and a bindable view model. A concrete subclass supplies setViewModel and the
 * work of pushing model values into the views. Callers get an instance in one of two ways: an
 * inflate overload, which builds the layout, or bind, which wraps a view already built from that
 * layout. Every path ends in the base class's inflateInternal or bind with
 * R.layout.view_generic_voucher. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so both forms reach the same code.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel;

public abstract class ViewGenericVoucherBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat cashPadding;

  @NonNull
  public final View dotsDivider;

  @NonNull
  public final ImageView imvVoucherMapLocation;

  @NonNull
  public final ImageView imvVoucherSignature;

  @NonNull
  public final LinearLayout llTransactionStatus;

  @NonNull
  public final LinearLayout llVoucherSignature;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView trxId;

  @NonNull
  public final TextView txvCopyText;

  @NonNull
  public final TextView txvStatusReportTrans;

  /**
   * Stays null until the subclass's setViewModel stores a value, so getViewModel can return null
   * on a fresh binding.
   */
  @Bindable
  protected VoucherViewModel mViewModel;

  /**
   * The first three arguments go to ViewDataBinding, and _localFieldCount sizes its table of
   * observed fields. Several parameters share a type (four TextViews, two ImageViews, two
   * LinearLayouts), so a swapped argument would still compile but wire a field to the wrong view.
   */
  protected ViewGenericVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat cashPadding, View dotsDivider, ImageView imvVoucherMapLocation,
      ImageView imvVoucherSignature, LinearLayout llTransactionStatus,
      LinearLayout llVoucherSignature, TextView textView2, TextView trxId, TextView txvCopyText,
      TextView txvStatusReportTrans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashPadding = cashPadding;
    this.dotsDivider = dotsDivider;
    this.imvVoucherMapLocation = imvVoucherMapLocation;
    this.imvVoucherSignature = imvVoucherSignature;
    this.llTransactionStatus = llTransactionStatus;
    this.llVoucherSignature = llVoucherSignature;
    this.textView2 = textView2;
    this.trxId = trxId;
    this.txvCopyText = txvCopyText;
    this.txvStatusReportTrans = txvStatusReportTrans;
  }

  public abstract void setViewModel(@Nullable VoucherViewModel viewModel);

  @Nullable
  public VoucherViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When root is non-null, attachToRoot decides whether the inflated hierarchy is added to it;
   * root still supplies layout params either way.
   */
  @NonNull
  public static ViewGenericVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_generic_voucher, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewGenericVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGenericVoucherBinding>inflateInternal(inflater, R.layout.view_generic_voucher, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ViewGenericVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_generic_voucher, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewGenericVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewGenericVoucherBinding>inflateInternal(inflater, R.layout.view_generic_voucher, null, false, component);
  }

  /**
   * The view must be the root of an inflated view_generic_voucher layout, because the lookup is
   * keyed on that layout id.
   */
  public static ViewGenericVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewGenericVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-class result; a binding of another type here would throw
    // ClassCastException.
    return (ViewGenericVoucherBinding)bind(component, view, R.layout.view_generic_voucher);
  }
}
