/*
 * Holds btnContinue and list and the static ways to build a binding around them. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.bottom_sheet_multi_application,
 * and bind casts the binding made for an already inflated view. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.fenlebex.core.dspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlebex.core.dspos.R;

/**
 * View references for the EMV application selector sheet: the list of applications and the continue button.
 */
public abstract class BottomSheetMultiApplicationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final RecyclerView list;

  /**
   * Subclasses pass views already located in the inflated layout; _localFieldCount is how many
   * observable fields the binding watches.
   */
  protected BottomSheetMultiApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnContinue, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.list = list;
  }

  @NonNull
  public static BottomSheetMultiApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetMultiApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view is not added to root, and root only supplies layout
    // params for the inflated root element.
    return ViewDataBinding.<BottomSheetMultiApplicationBinding>inflateInternal(inflater, R.layout.bottom_sheet_multi_application, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetMultiApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetMultiApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent means the root element's layout params from the XML are not applied.
    return ViewDataBinding.<BottomSheetMultiApplicationBinding>inflateInternal(inflater, R.layout.bottom_sheet_multi_application, null, false, component);
  }

  public static BottomSheetMultiApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetMultiApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the bottom_sheet_multi_application layout; the cast assumes the
    // returned binding is of this type.
    return (BottomSheetMultiApplicationBinding)bind(component, view, R.layout.bottom_sheet_multi_application);
  }
}
