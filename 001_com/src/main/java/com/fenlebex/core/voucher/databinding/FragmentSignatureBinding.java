/*
 * Holds typed references to the five views with ids in the fragment_signature layout, filled once
 * by the constructor, together with static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_signature. Both bind overloads end in the
 * static bind lookup for that layout. Each shorter overload supplies DataBindingUtil's default
 * component. The layout declares no variables, so callers reach the views directly through these
 * fields.
 */
package com.fenlebex.core.voucher.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.R;

public abstract class FragmentSignatureBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonContinueSignature;

  @NonNull
  public final ConstraintLayout constraintIdPayAmount;

  @NonNull
  public final LinearLayoutCompat llSignature;

  @NonNull
  public final GestureOverlayView signatureGesture;

  @NonNull
  public final AppCompatTextView tvRepeatSignature;

  /**
   * Subclasses pass views already resolved from the inflated tree. Because the fields are final,
   * they point at the same view objects for the whole life of the binding.
   */
  protected FragmentSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonContinueSignature, ConstraintLayout constraintIdPayAmount,
      LinearLayoutCompat llSignature, GestureOverlayView signatureGesture,
      AppCompatTextView tvRepeatSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinueSignature = buttonContinueSignature;
    this.constraintIdPayAmount = constraintIdPayAmount;
    this.llSignature = llSignature;
    this.signatureGesture = signatureGesture;
    this.tvRepeatSignature = tvRepeatSignature;
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params for the inflated top view. When attachToRoot is true, root
    // is also the parent the tree is added to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it with caution.
   */
  @Deprecated
  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignatureBinding>inflateInternal(inflater, R.layout.fragment_signature, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root, the inflated tree is not attached and its top view's XML layout params are not
    // applied, so the caller must add the view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it with caution.
   */
  @Deprecated
  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignatureBinding>inflateInternal(inflater, R.layout.fragment_signature, null, false, component);
  }

  public static FragmentSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use it with caution.
   */
  @Deprecated
  public static FragmentSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_signature layout, because
    // the lookup picks the concrete binding class from that layout id.
    return (FragmentSignatureBinding)bind(component, view, R.layout.fragment_signature);
  }
}
