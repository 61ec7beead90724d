/*
 * Holds typed references to the seventeen views with ids in fragment_voucher, plus the layout's
 * two variables. A VoucherViewEvents handles clicks, and a VoucherViewModel supplies the view
 * state that drives the merchant labels and the print and share icons. The setters are abstract so
 * the concrete binding can mark its dirty bits and schedule a rebind; the getters here only return
 * the last value stored. The static inflate and bind overloads resolve R.layout.fragment_voucher.
 * They end in ViewDataBinding.inflateInternal or the static bind lookup, using DataBindingUtil's
 * default component when none is given.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel;

public abstract class FragmentVoucherBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierTitleEnd;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ConstraintLayout constraintLayoutTicket;

  @NonNull
  public final FrameLayout flOriginalTransactionContainer;

  @NonNull
  public final Guideline guideline30;

  @NonNull
  public final Guideline guideline31;

  @NonNull
  public final ImageView ivPrint;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llTransactionsHistory;

  @NonNull
  public final LinearLayout llVoucher;

  @NonNull
  public final LinearLayout llVoucherButtons;

  @NonNull
  public final NestedScrollView nsVoucher;

  @NonNull
  public final TextView titleToolbar;

  @NonNull
  public final TextView tvVoucherMerchantAddress;

  @NonNull
  public final TextView tvVoucherMerchantName;

  /**
   * Refers to the child whose layout id is view. It is a separate view from the binding's root,
   * which getRoot returns.
   */
  @NonNull
  public final View view;

  /**
   * Stored by setViewEvents. The next rebind wraps it in a click listener for the finish icon, and
   * a null value removes that listener.
   */
  @Bindable
  protected VoucherViewEvents mViewEvents;

  /**
   * Stored by setViewModel. The next rebind reads its view state LiveData and registers on it, so
   * later state values re-render the views without the setter being called again.
   */
  @Bindable
  protected VoucherViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the voucher
   * implementation passes 1, for its view state LiveData.
   */
  protected FragmentVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierTitleEnd, ConstraintLayout clToolbar, ConstraintLayout constraintLayoutTicket,
      FrameLayout flOriginalTransactionContainer, Guideline guideline30, Guideline guideline31,
      ImageView ivPrint, ImageView ivShare, LinearLayout llActions,
      LinearLayout llTransactionsHistory, LinearLayout llVoucher, LinearLayout llVoucherButtons,
      NestedScrollView nsVoucher, TextView titleToolbar, TextView tvVoucherMerchantAddress,
      TextView tvVoucherMerchantName, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierTitleEnd = barrierTitleEnd;
    this.clToolbar = clToolbar;
    this.constraintLayoutTicket = constraintLayoutTicket;
    this.flOriginalTransactionContainer = flOriginalTransactionContainer;
    this.guideline30 = guideline30;
    this.guideline31 = guideline31;
    this.ivPrint = ivPrint;
    this.ivShare = ivShare;
    this.llActions = llActions;
    this.llTransactionsHistory = llTransactionsHistory;
    this.llVoucher = llVoucher;
    this.llVoucherButtons = llVoucherButtons;
    this.nsVoucher = nsVoucher;
    this.titleToolbar = titleToolbar;
    this.tvVoucherMerchantAddress = tvVoucherMerchantAddress;
    this.tvVoucherMerchantName = tvVoucherMerchantName;
    this.view = view;
  }

  /**
   * Views are not updated when the value is set. The implementation schedules a rebind for a later
   * frame, and executePendingBindings applies it at once.
   */
  public abstract void setViewEvents(@Nullable VoucherViewEvents viewEvents);

  @Nullable
  public VoucherViewEvents getViewEvents() {
    // Returns the field as last assigned, which is null until setViewEvents or setVariable has
    // run.
    return mViewEvents;
  }

  /**
   * Same timing as setViewEvents: the new model's state reaches the views only on the next binding
   * pass.
   */
  public abstract void setViewModel(@Nullable VoucherViewModel viewModel);

  @Nullable
  public VoucherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params. When attachToRoot is true, root is also the parent the
    // inflated tree joins.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it with caution.
   */
  @Deprecated
  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVoucherBinding>inflateInternal(inflater, R.layout.fragment_voucher, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a root, the tree is left detached and the top view's XML layout params are dropped;
    // the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it with caution.
   */
  @Deprecated
  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVoucherBinding>inflateInternal(inflater, R.layout.fragment_voucher, null, false, component);
  }

  public static FragmentVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it with caution.
   */
  @Deprecated
  public static FragmentVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_voucher layout, since the
    // lookup picks the binding class from that layout id.
    return (FragmentVoucherBinding)bind(component, view, R.layout.fragment_voucher);
  }
}
