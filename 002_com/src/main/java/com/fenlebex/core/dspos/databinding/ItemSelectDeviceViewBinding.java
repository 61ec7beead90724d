/*
 * Exposes the single text view of the nearby-device row, and provides the static entry points that
 * inflate item_select_device_view or attach a binding to an existing view of it. Each overload
 * without a component argument forwards DataBindingUtil's default component. As a result, all
 * inflation meets in inflateInternal, and all attaching meets in the library's bind with this
 * layout id.
 */
package com.fenlebex.core.dspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.dspos.R;

/**
 * Row of a reader found nearby; the whole root is clickable.
 */
public abstract class ItemSelectDeviceViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeviceName;

  /**
   * tvDeviceName is final and set once, from the view the subclass found in the inflated tree.
   */
  protected ItemSelectDeviceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static ItemSelectDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectDeviceViewBinding>inflateInternal(inflater, R.layout.item_select_device_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the row detached, for the caller to add to a container.
    return ViewDataBinding.<ItemSelectDeviceViewBinding>inflateInternal(inflater, R.layout.item_select_device_view, null, false, component);
  }

  public static ItemSelectDeviceViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDeviceViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectDeviceViewBinding)bind(component, view, R.layout.item_select_device_view);
  }
}
