/*
 * Holds typed, non-null references to the views of the dialog_pin layout: a numeric keypad with
 * clear and delete keys, confirm and cancel controls, and an error panel. Callers can reach these
 * views without looking them up by id. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, which creates the concrete subclass. That subclass resolves each view and
 * passes it into the protected constructor. Every field is final and set once there, so a binding
 * keeps pointing at the views of the one hierarchy it was built on.
 */
package com.fenlebex.core.dspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.fenlebex.core.dspos.R;

@SuppressWarnings("unused")
public abstract class DialogPinBinding extends ViewDataBinding {
  /**
   * Filled from binding slot 48 by the implementation's constructor, so if its declared type
   * changes here, the cast there must change with it.
   */
  @NonNull
  public final Button btnAttempAgaint;

  @NonNull
  public final MaterialCardView btnCancel;

  @NonNull
  public final CardView btnClean;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CardView btnDeleteNumber;

  /**
   * Digit keys are CardViews, and each pairs with the tvKeyboardNumber TextView of the same digit.
   * For example, button5, tvKeyboardNumber5 and flBottomBar5 come from consecutive slots 19, 20
   * and 21.
   */
  @NonNull
  public final CardView button0;

  @NonNull
  public final CardView button1;

  @NonNull
  public final CardView button2;

  @NonNull
  public final CardView button3;

  @NonNull
  public final CardView button4;

  @NonNull
  public final CardView button5;

  @NonNull
  public final CardView button6;

  @NonNull
  public final CardView button7;

  @NonNull
  public final CardView button8;

  @NonNull
  public final CardView button9;

  @NonNull
  public final ConstraintLayout constraintErrorNip;

  @NonNull
  public final ConstraintLayout constraintLayoutPayCancel;

  @NonNull
  public final ConstraintLayout constraintToolbar;

  /**
   * The FrameLayouts run from 1 to 9 only, so the 0 key has no flBottomBar of its own, unlike keys
   * 1 to 9.
   */
  @NonNull
  public final FrameLayout flBottomBar1;

  @NonNull
  public final FrameLayout flBottomBar2;

  @NonNull
  public final FrameLayout flBottomBar3;

  @NonNull
  public final FrameLayout flBottomBar4;

  @NonNull
  public final FrameLayout flBottomBar5;

  @NonNull
  public final FrameLayout flBottomBar6;

  @NonNull
  public final FrameLayout flBottomBar7;

  @NonNull
  public final FrameLayout flBottomBar8;

  @NonNull
  public final FrameLayout flBottomBar9;

  /**
   * Guideline numbering skips 5; only guidelines 4, 6 and 7 carry ids this binding knows about.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  /**
   * Unlike the other fields, this comes from slot 0, which holds the root view the binding was
   * built on rather than a view found by id.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvDigitNip;

  @NonNull
  public final TextView tvKeyboardClean;

  /**
   * Typed as an image view even though its name begins with tv. Code that treats all keypad labels
   * as TextViews must handle this one apart.
   */
  @NonNull
  public final AppCompatImageView tvKeyboardDelete;

  @NonNull
  public final TextView tvKeyboardNumber0;

  @NonNull
  public final TextView tvKeyboardNumber1;

  @NonNull
  public final TextView tvKeyboardNumber2;

  @NonNull
  public final TextView tvKeyboardNumber3;

  @NonNull
  public final TextView tvKeyboardNumber4;

  @NonNull
  public final TextView tvKeyboardNumber5;

  @NonNull
  public final TextView tvKeyboardNumber6;

  @NonNull
  public final TextView tvKeyboardNumber7;

  @NonNull
  public final TextView tvKeyboardNumber8;

  @NonNull
  public final TextView tvKeyboardNumber9;

  @NonNull
  public final TextView txvAmountToPayWpos;

  @NonNull
  public final TextView txvConfirmPayTextWpos;

  @NonNull
  public final TextView txvErrorNip;

  @NonNull
  public final TextView txvInPIN;

  @NonNull
  public final TextView txvPaymentLinksMainTitle;

  /**
   * Only subclasses call this, and they must pass views in exactly this parameter order.
   * _localFieldCount sizes the parent's table of observed fields.
   */
  protected DialogPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAttempAgaint, MaterialCardView btnCancel, CardView btnClean,
      AppCompatButton btnConfirm, CardView btnDeleteNumber, CardView button0, CardView button1,
      CardView button2, CardView button3, CardView button4, CardView button5, CardView button6,
      CardView button7, CardView button8, CardView button9, ConstraintLayout constraintErrorNip,
      ConstraintLayout constraintLayoutPayCancel, ConstraintLayout constraintToolbar,
      FrameLayout flBottomBar1, FrameLayout flBottomBar2, FrameLayout flBottomBar3,
      FrameLayout flBottomBar4, FrameLayout flBottomBar5, FrameLayout flBottomBar6,
      FrameLayout flBottomBar7, FrameLayout flBottomBar8, FrameLayout flBottomBar9,
      Guideline guideline4, Guideline guideline6, Guideline guideline7,
      ConstraintLayout layoutRoot, LinearLayout linearLayout, LinearLayout linearLayout2,
      TextView tvDigitNip, TextView tvKeyboardClean, AppCompatImageView tvKeyboardDelete,
      TextView tvKeyboardNumber0, TextView tvKeyboardNumber1, TextView tvKeyboardNumber2,
      TextView tvKeyboardNumber3, TextView tvKeyboardNumber4, TextView tvKeyboardNumber5,
      TextView tvKeyboardNumber6, TextView tvKeyboardNumber7, TextView tvKeyboardNumber8,
      TextView tvKeyboardNumber9, TextView txvAmountToPayWpos, TextView txvConfirmPayTextWpos,
      TextView txvErrorNip, TextView txvInPIN, TextView txvPaymentLinksMainTitle) {
    // Java requires this call first; it stores the root view and binding component in
    // ViewDataBinding before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAttempAgaint = btnAttempAgaint;
    this.btnCancel = btnCancel;
    this.btnClean = btnClean;
    this.btnConfirm = btnConfirm;
    this.btnDeleteNumber = btnDeleteNumber;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.constraintErrorNip = constraintErrorNip;
    this.constraintLayoutPayCancel = constraintLayoutPayCancel;
    this.constraintToolbar = constraintToolbar;
    this.flBottomBar1 = flBottomBar1;
    this.flBottomBar2 = flBottomBar2;
    this.flBottomBar3 = flBottomBar3;
    this.flBottomBar4 = flBottomBar4;
    this.flBottomBar5 = flBottomBar5;
    this.flBottomBar6 = flBottomBar6;
    this.flBottomBar7 = flBottomBar7;
    this.flBottomBar8 = flBottomBar8;
    this.flBottomBar9 = flBottomBar9;
    this.guideline4 = guideline4;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.layoutRoot = layoutRoot;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.tvDigitNip = tvDigitNip;
    this.tvKeyboardClean = tvKeyboardClean;
    this.tvKeyboardDelete = tvKeyboardDelete;
    this.tvKeyboardNumber0 = tvKeyboardNumber0;
    this.tvKeyboardNumber1 = tvKeyboardNumber1;
    this.tvKeyboardNumber2 = tvKeyboardNumber2;
    this.tvKeyboardNumber3 = tvKeyboardNumber3;
    this.tvKeyboardNumber4 = tvKeyboardNumber4;
    this.tvKeyboardNumber5 = tvKeyboardNumber5;
    this.tvKeyboardNumber6 = tvKeyboardNumber6;
    this.tvKeyboardNumber7 = tvKeyboardNumber7;
    this.tvKeyboardNumber8 = tvKeyboardNumber8;
    this.tvKeyboardNumber9 = tvKeyboardNumber9;
    this.txvAmountToPayWpos = txvAmountToPayWpos;
    this.txvConfirmPayTextWpos = txvConfirmPayTextWpos;
    this.txvErrorNip = txvErrorNip;
    this.txvInPIN = txvInPIN;
    this.txvPaymentLinksMainTitle = txvPaymentLinksMainTitle;
  }

  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root. When false, root only
   * supplies layout params, and with a null root none are applied.
   */
  @Deprecated
  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPinBinding>inflateInternal(inflater, R.layout.dialog_pin, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and detached, so the caller must add getRoot() to a window or
   * container itself, for example as a dialog's content view.
   */
  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPinBinding>inflateInternal(inflater, R.layout.dialog_pin, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_pin; the view passed must be that layout's root.
   */
  public static DialogPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed is dialog_pin, whose binding class extends
    // DialogPinBinding.
    return (DialogPinBinding)bind(component, view, R.layout.dialog_pin);
  }
}
