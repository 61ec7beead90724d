/*
 * Exposes the four views of the registered-device row as typed fields, and provides the static
 * entry points that create or attach a binding for that layout. Every inflate overload ends in
 * inflateInternal with R.layout.item_registered_device. Each bind overload hands an existing view
 * to the data binding library together with that layout id. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.fenlebex.core.dspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.dspos.R;

/**
 * Row of a registered reader: icon, terminal id, connection label and the options button.
 */
public abstract class ItemRegisteredDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvDeviceRegistered;

  /**
   * Subclasses pass in the views already found in the inflated tree; the fields are final, so they
   * stay fixed for the life of the binding.
   */
  protected ItemRegisteredDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBluetooth, ImageView ivOptions, TextView tvActive, TextView tvDeviceRegistered) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBluetooth = ivBluetooth;
    this.ivOptions = ivOptions;
    this.tvActive = tvActive;
    this.tvDeviceRegistered = tvDeviceRegistered;
  }

  @NonNull
  public static ItemRegisteredDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRegisteredDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRegisteredDeviceBinding>inflateInternal(inflater, R.layout.item_registered_device, root, attachToRoot, component);
  }

  /**
   * With no parent given, the row comes back detached and gets no layout params from a container,
   * so the caller must add it to one.
   */
  @NonNull
  public static ItemRegisteredDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRegisteredDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRegisteredDeviceBinding>inflateInternal(inflater, R.layout.item_registered_device, null, false, component);
  }

  public static ItemRegisteredDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRegisteredDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build the binding registered for item_registered_device, and
    // the cast narrows that result to this type.
    return (ItemRegisteredDeviceBinding)bind(component, view, R.layout.item_registered_device);
  }
}
