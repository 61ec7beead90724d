/*
 * Wraps the view_only_share_voucher layout, whose views are the send card, an image, a title and a
 * guideline inside the action-buttons ConstraintLayout. It exposes two bindable inputs: a
 * VoucherViewEvents that receives clicks and a VoucherViewModel that supplies state. Both setters
 * are abstract, and the subclass decides how each input reaches the views. The inflate overloads
 * build the layout and bind wraps an existing one; the short forms fill in the default component
 * and reach the base class with R.layout.view_only_share_voucher.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel;

public abstract class ViewOnlyShareVoucherBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardviewSend;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout llVoucherActionsButtons;

  @NonNull
  public final TextView txvVoucherTitle;

  /**
   * Holds the click target. It stays null until setViewEvents runs, and the getter returns it
   * unchanged.
   */
  @Bindable
  protected VoucherViewEvents mViewEvents;

  /**
   * Holds the state source. It stays null until setViewModel runs, so getViewModel can return
   * null.
   */
  @Bindable
  protected VoucherViewModel mViewModel;

  /**
   * The three ViewDataBinding arguments come first. The views follow in field order;
   * llVoucherActionsButtons is the layout's root.
   */
  protected ViewOnlyShareVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardviewSend, Guideline guideline15, ImageView imageView2,
      ConstraintLayout llVoucherActionsButtons, TextView txvVoucherTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewSend = cardviewSend;
    this.guideline15 = guideline15;
    this.imageView2 = imageView2;
    this.llVoucherActionsButtons = llVoucherActionsButtons;
    this.txvVoucherTitle = txvVoucherTitle;
  }

  /**
   * Implementations store the value and schedule a rebind. Passing null is allowed and leaves the
   * card without a click handler in the implementation below.
   */
  public abstract void setViewEvents(@Nullable VoucherViewEvents viewEvents);

  @Nullable
  public VoucherViewEvents getViewEvents() {
    return mViewEvents;
  }

  /**
   * Implementations store the value and schedule a rebind; null leaves the share card disabled.
   */
  public abstract void setViewModel(@Nullable VoucherViewModel viewModel);

  @Nullable
  public VoucherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewOnlyShareVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root provides layout params; attachToRoot controls whether the result is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_only_share_voucher, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewOnlyShareVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOnlyShareVoucherBinding>inflateInternal(inflater, R.layout.view_only_share_voucher, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must place getRoot() in a container.
   */
  @NonNull
  public static ViewOnlyShareVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_only_share_voucher, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewOnlyShareVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewOnlyShareVoucherBinding>inflateInternal(inflater, R.layout.view_only_share_voucher, null, false, component);
  }

  /**
   * The view has to be the root of an inflated view_only_share_voucher layout.
   */
  public static ViewOnlyShareVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewOnlyShareVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewOnlyShareVoucherBinding)bind(component, view, R.layout.view_only_share_voucher);
  }
}
