/*
 * Exposes the four views of the registered-device options layout and the static ways to inflate or
 * bind it. All inflate overloads finish in ViewDataBinding.inflateInternal with
 * R.layout.bottom_sheet_registered_devices_options. Both bind overloads return the binding for an
 * existing view, cast to this type, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenlebex.core.dspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.dspos.R;

/**
 * View references for the options sheet of a registered reader: its name, connect, disconnect and the disconnect-and-forget action.
 */
public abstract class BottomSheetRegisteredDevicesOptionsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvConnect;

  @NonNull
  public final CardView cvDisconnect;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDisconnectAndForget;

  /**
   * Views arrive in the parameter order cvConnect, cvDisconnect, tvDeviceName,
   * tvDisconnectAndForget, which a subclass must match.
   */
  protected BottomSheetRegisteredDevicesOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvConnect, CardView cvDisconnect, TextView tvDeviceName, TextView tvDisconnectAndForget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvConnect = cvConnect;
    this.cvDisconnect = cvDisconnect;
    this.tvDeviceName = tvDeviceName;
    this.tvDisconnectAndForget = tvDisconnectAndForget;
  }

  @NonNull
  public static BottomSheetRegisteredDevicesOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetRegisteredDevicesOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<BottomSheetRegisteredDevicesOptionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_registered_devices_options, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetRegisteredDevicesOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetRegisteredDevicesOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent leaves the root element's XML layout params unused until the view
    // is added somewhere.
    return ViewDataBinding.<BottomSheetRegisteredDevicesOptionsBinding>inflateInternal(inflater, R.layout.bottom_sheet_registered_devices_options, null, false, component);
  }

  public static BottomSheetRegisteredDevicesOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetRegisteredDevicesOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout; the returned binding is cast to this type.
    return (BottomSheetRegisteredDevicesOptionsBinding)bind(component, view, R.layout.bottom_sheet_registered_devices_options);
  }
}
