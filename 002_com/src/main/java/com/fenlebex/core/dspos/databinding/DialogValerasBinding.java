/*
 * Holds final references to the five id-bearing views of the dialog_valeras layout: two
 * AppCompatButtons, an ImageView and two TextViews. The static inflate and bind methods pass that
 * layout id to ViewDataBinding, which creates the concrete subclass and supplies the views through
 * the protected constructor. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package com.fenlebex.core.dspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.dspos.R;

@SuppressWarnings("unused")
public abstract class DialogValerasBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirmPurchase;

  @NonNull
  public final ImageView ivCreditCard;

  @NonNull
  public final TextView tvConfirmPurchase;

  @NonNull
  public final TextView tvValerasDescription;

  /**
   * Subclasses must pass views in this order. btnCancel comes first here even though it takes the
   * last slot in the implementation's id table.
   */
  protected DialogValerasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnConfirmPurchase, ImageView ivCreditCard,
      TextView tvConfirmPurchase, TextView tvValerasDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirmPurchase = btnConfirmPurchase;
    this.ivCreditCard = ivCreditCard;
    this.tvConfirmPurchase = tvConfirmPurchase;
    this.tvValerasDescription = tvValerasDescription;
  }

  @NonNull
  public static DialogValerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new layout is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogValerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogValerasBinding>inflateInternal(inflater, R.layout.dialog_valeras, root, attachToRoot, component);
  }

  @NonNull
  public static DialogValerasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container or dialog itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogValerasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogValerasBinding>inflateInternal(inflater, R.layout.dialog_valeras, null, false, component);
  }

  public static DialogValerasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogValerasBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on dialog_valeras having a binding class that extends DialogValerasBinding;
    // the view passed must be that layout's root.
    return (DialogValerasBinding)bind(component, view, R.layout.dialog_valeras);
  }
}
