/*
 * Gives typed access to the Bluetooth device screen in activity_bluetooth_device: a toolbar with a
 * back arrow and title, two device lists with their headings, a progress bar and a floating search
 * button. Each inflate and bind overload routes to ViewDataBinding with that layout id. The
 * concrete subclass assigns the ten view fields through the protected constructor.
 */
package com.fenlebex.core.dspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenlebex.core.dspos.R;

public abstract class ActivityBluetoothDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appBarTitle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FloatingActionButton fabSearchDevices;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final ProgressBar progress;

  /**
   * The two RecyclerView fields are separate lists, and each needs its own adapter and layout
   * manager before it shows any rows.
   */
  @NonNull
  public final RecyclerView rvDevicesFound;

  @NonNull
  public final RecyclerView rvSavedDevices;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActiveDevice;

  @NonNull
  public final TextView tvNearDevices;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The subclass passes 0
   * because it observes no variable.
   */
  protected ActivityBluetoothDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appBarTitle, ConstraintLayout container,
      FloatingActionButton fabSearchDevices, ImageView ivBackArrow, ProgressBar progress,
      RecyclerView rvDevicesFound, RecyclerView rvSavedDevices, Toolbar toolbar,
      TextView tvActiveDevice, TextView tvNearDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarTitle = appBarTitle;
    this.container = container;
    this.fabSearchDevices = fabSearchDevices;
    this.ivBackArrow = ivBackArrow;
    this.progress = progress;
    this.rvDevicesFound = rvDevicesFound;
    this.rvSavedDevices = rvSavedDevices;
    this.toolbar = toolbar;
    this.tvActiveDevice = tvActiveDevice;
    this.tvNearDevices = tvNearDevices;
  }

  /**
   * With a parent and attachToRoot false, the parent only provides layout params. With
   * attachToRoot true, the inflated view is also added to the parent.
   */
  @NonNull
  public static ActivityBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetoothDeviceBinding>inflateInternal(inflater, R.layout.activity_bluetooth_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root take effect only once the view is
   * placed in a container.
   */
  @NonNull
  public static ActivityBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBluetoothDeviceBinding>inflateInternal(inflater, R.layout.activity_bluetooth_device, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_bluetooth_device, which must be that layout's
   * root.
   */
  public static ActivityBluetoothDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluetoothDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBluetoothDeviceBinding)bind(component, view, R.layout.activity_bluetooth_device);
  }
}
