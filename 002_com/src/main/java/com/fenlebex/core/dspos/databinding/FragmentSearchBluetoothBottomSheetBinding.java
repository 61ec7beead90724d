/*
 * Typed view holder for the Bluetooth search bottom sheet layout. It exposes six views: two
 * LinearLayoutCompat containers, a Lottie animation view and three TextViews. It declares no
 * bindable variables, so it only carries view references. Callers get it through the static
 * inflate or bind helpers, which delegate to the AndroidX data binding runtime, and then work on
 * the fields directly.
 */
package com.fenlebex.core.dspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlebex.core.dspos.R;

public abstract class FragmentSearchBluetoothBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView btAnimation;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCancelSearchView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayoutCompat llNotDevicesFound;

  @NonNull
  public final LinearLayoutCompat llSearchingDevices;

  /**
   * Views arrive already cast by the subclass. _localFieldCount is 0 there because nothing is
   * observed.
   */
  protected FragmentSearchBluetoothBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView btAnimation, TextView btnCancel,
      TextView btnCancelSearchView, TextView btnRetry, LinearLayoutCompat llNotDevicesFound,
      LinearLayoutCompat llSearchingDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAnimation = btAnimation;
    this.btnCancel = btnCancel;
    this.btnCancelSearchView = btnCancelSearchView;
    this.btnRetry = btnRetry;
    this.llNotDevicesFound = llNotDevicesFound;
    this.llSearchingDevices = llSearchingDevices;
  }

  /**
   * root supplies layout params and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentSearchBluetoothBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass its own binding component in place of the default.
   */
  @Deprecated
  @NonNull
  public static FragmentSearchBluetoothBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBluetoothBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_search_bluetooth_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static FragmentSearchBluetoothBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBluetoothBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBluetoothBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_search_bluetooth_bottom_sheet, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating again.
   */
  public static FragmentSearchBluetoothBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBluetoothBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSearchBluetoothBottomSheetBinding)bind(component, view, R.layout.fragment_search_bluetooth_bottom_sheet);
  }
}
