/*
 * Typed view holder for the item_application layout, made of a MaterialCardView, a RadioButton and
 * a TextView, with no bindable variables. It is created only through the static inflate and bind
 * helpers, which hand the layout to the AndroidX data binding runtime. Callers then set the text
 * and checked state on these fields themselves.
 */
package com.fenlebex.core.dspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.fenlebex.core.dspos.R;

public abstract class ItemApplicationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView text;

  /**
   * Receives the three views already located and cast by the concrete subclass.
   */
  protected ItemApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cv, RadioButton radioButton, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cv = cv;
    this.radioButton = radioButton;
    this.text = text;
  }

  /**
   * root supplies layout params and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemApplicationBinding>inflateInternal(inflater, R.layout.item_application, root, attachToRoot, component);
  }

  @NonNull
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemApplicationBinding>inflateInternal(inflater, R.layout.item_application, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_application, avoiding a second inflation.
   */
  public static ItemApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemApplicationBinding)bind(component, view, R.layout.item_application);
  }
}
