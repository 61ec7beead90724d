/*
 * Declares the typed view holder for the card-transaction screen layout. It has one final field
 * per view that code needs to reach, plus a bindable slot for the CardTransactionViewModel that
 * drives the screen. Instances come only from the static inflate and bind helpers, which go
 * through the AndroidX data binding runtime and return a concrete subclass, since this type is
 * abstract. Callers set the view model once the holder exists; the subclass then reads the model's
 * view state and pushes it into these views.
 */
package com.fenlebex.core.dspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlebex.core.dspos.R;
import com.fenlebex.core.dspos.transaction.CardTransactionViewModel;

public abstract class FragmentCardTransactionBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final AppCompatButton btnContinueTransactionSuccess;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final LinearLayout flButtons;

  @NonNull
  public final LinearLayout llAmountTransaction;

  @NonNull
  public final LinearLayout llMessageTransaction;

  @NonNull
  public final LinearLayoutCompat llRecoverTransactionsStatus;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvDoNotCloseApp;

  @NonNull
  public final AppCompatTextView tvLblAmount;

  @NonNull
  public final TextView tvRecoverTransactionStatus;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Kept here so getViewModel works for any subclass. Only the concrete setViewModel writes it,
   * which is why it is protected and not final.
   */
  @Bindable
  protected CardTransactionViewModel mViewModel;

  /**
   * Receives views already located and cast by the subclass from the inflated hierarchy. The local
   * field count tells the runtime how many observable sources the subclass will watch.
   */
  protected FragmentCardTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, AppCompatTextView appCompatTextView2, TextView btnCancel,
      AppCompatButton btnContinueTransactionSuccess, ConstraintLayout clParent,
      LinearLayout flButtons, LinearLayout llAmountTransaction, LinearLayout llMessageTransaction,
      LinearLayoutCompat llRecoverTransactionsStatus, AppCompatTextView tvAmount, TextView tvBody,
      TextView tvDoNotCloseApp, AppCompatTextView tvLblAmount, TextView tvRecoverTransactionStatus,
      TextView tvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.appCompatTextView2 = appCompatTextView2;
    this.btnCancel = btnCancel;
    this.btnContinueTransactionSuccess = btnContinueTransactionSuccess;
    this.clParent = clParent;
    this.flButtons = flButtons;
    this.llAmountTransaction = llAmountTransaction;
    this.llMessageTransaction = llMessageTransaction;
    this.llRecoverTransactionsStatus = llRecoverTransactionsStatus;
    this.tvAmount = tvAmount;
    this.tvBody = tvBody;
    this.tvDoNotCloseApp = tvDoNotCloseApp;
    this.tvLblAmount = tvLblAmount;
    this.tvRecoverTransactionStatus = tvRecoverTransactionStatus;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * Abstract so the subclass can mark its bindings dirty and schedule a rebind after storing the
   * model. In the subclass, a null model makes the next pass hand null state to every adapter.
   */
  public abstract void setViewModel(@Nullable CardTransactionViewModel viewModel);

  @Nullable
  public CardTransactionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. root supplies layout params and becomes the parent only
   * when attachToRoot is true.
   */
  @NonNull
  public static FragmentCardTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument lets a caller supply its own set of binding adapter instances in place
   * of the default.
   */
  @Deprecated
  @NonNull
  public static FragmentCardTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardTransactionBinding>inflateInternal(inflater, R.layout.fragment_card_transaction, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentCardTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardTransactionBinding>inflateInternal(inflater, R.layout.fragment_card_transaction, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_card_transaction instead of inflating a new one.
   */
  public static FragmentCardTransactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardTransactionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCardTransactionBinding)bind(component, view, R.layout.fragment_card_transaction);
  }
}
