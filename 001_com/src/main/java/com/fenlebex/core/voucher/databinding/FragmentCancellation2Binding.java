/*
 * Exposes the views of fragment_cancellation2 and one bindable view model, with factories that
 * inflate the layout or bind an existing view. The concrete subclass writes the view model slot
 * through setViewmodel, which also schedules a rebind; getViewmodel only reads the last value
 * stored. Inflate overloads without a component pass the default component, so every path ends in
 * inflateInternal or bind with the same layout id.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.cancellation.CancellationViewModel;

public abstract class FragmentCancellation2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatButton btnFinishCancelTransaction;

  @NonNull
  public final LottieAnimationView lottieTransactionApproved;

  @NonNull
  public final AppCompatTextView txvSuccesCancelationMessage;

  /**
   * Last value given to setViewmodel, null until then; the subclass reads it on each binding pass.
   */
  @Bindable
  protected CancellationViewModel mViewmodel;

  /**
   * The subclass fills these parameters from fixed slots of its mapped view array, so a reordering
   * here must be matched there; the two AppCompatTextView parameters share a type, so swapping
   * them would still compile.
   */
  protected FragmentCancellation2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView appCompatTextView2,
      AppCompatButton btnFinishCancelTransaction, LottieAnimationView lottieTransactionApproved,
      AppCompatTextView txvSuccesCancelationMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatTextView2 = appCompatTextView2;
    this.btnFinishCancelTransaction = btnFinishCancelTransaction;
    this.lottieTransactionApproved = lottieTransactionApproved;
    this.txvSuccesCancelationMessage = txvSuccesCancelationMessage;
  }

  /**
   * Implementations must store the value in mViewmodel and request a rebind; only then does the
   * layout reflect it.
   */
  public abstract void setViewmodel(@Nullable CancellationViewModel viewmodel);

  @Nullable
  public CancellationViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentCancellation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCancellation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentCancellation2Binding>inflateInternal(inflater, R.layout.fragment_cancellation2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCancellation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCancellation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and has no
    // container layout params.
    return ViewDataBinding.<FragmentCancellation2Binding>inflateInternal(inflater, R.layout.fragment_cancellation2, null, false, component);
  }

  public static FragmentCancellation2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCancellation2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCancellation2Binding)bind(component, view, R.layout.fragment_cancellation2);
  }
}
