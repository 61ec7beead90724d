/*
 * Exposes the CVV dialog's edit field and two buttons, and the static ways to get a binding for
 * it. The inflate overloads all reach ViewDataBinding.inflateInternal with R.layout.dialog_cvv,
 * and bind wraps an existing view. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenlebex.core.dspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.dspos.R;

/**
 * View references for the CVV2 sheet of a swiped card: the code field and the confirm and cancel buttons.
 */
public abstract class DialogCvvBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final EditText edtCvv;

  /**
   * A subclass must pass btnCancel, btnConfirm and edtCvv in this order.
   */
  protected DialogCvvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnConfirm, EditText edtCvv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.edtCvv = edtCvv;
  }

  @NonNull
  public static DialogCvvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCvvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root or whether root only supplies layout
    // params.
    return ViewDataBinding.<DialogCvvBinding>inflateInternal(inflater, R.layout.dialog_cvv, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCvvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCvvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a parent itself.
    return ViewDataBinding.<DialogCvvBinding>inflateInternal(inflater, R.layout.dialog_cvv, null, false, component);
  }

  public static DialogCvvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCvvBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_cvv.
    return (DialogCvvBinding)bind(component, view, R.layout.dialog_cvv);
  }
}
