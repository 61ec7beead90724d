/*
 * Gives typed access to the views in bottom_sheet_fragment_connect_reader: a Lottie animation,
 * three CardView controls, a connect text, three LinearLayoutCompat panels and a button label. The
 * overloads route through ViewDataBinding with that layout id, and the concrete subclass passes in
 * the nine views.
 */
package com.fenlebex.core.dspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlebex.core.dspos.R;

public abstract class BottomSheetFragmentConnectReaderBinding extends ViewDataBinding {
  /**
   * btAnimation is a LottieAnimationView, so playback is started or stopped through its own
   * methods on this reference.
   */
  @NonNull
  public final LottieAnimationView btAnimation;

  /**
   * Three tappable controls are CardViews, not buttons, so their clicks are set with an ordinary
   * View click listener.
   */
  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final CardView btnCancelSearchView;

  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final CardView btnRetry;

  @NonNull
  public final LinearLayoutCompat llNoReader;

  @NonNull
  public final LinearLayoutCompat llNotDevicesFound;

  @NonNull
  public final LinearLayoutCompat llSearchingDevices;

  @NonNull
  public final TextView tvBtnText;

  /**
   * The nine views arrive already cast, in alphabetical parameter order, from the concrete
   * subclass.
   */
  protected BottomSheetFragmentConnectReaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView btAnimation, CardView btnCancel,
      CardView btnCancelSearchView, TextView btnConnect, CardView btnRetry,
      LinearLayoutCompat llNoReader, LinearLayoutCompat llNotDevicesFound,
      LinearLayoutCompat llSearchingDevices, TextView tvBtnText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAnimation = btAnimation;
    this.btnCancel = btnCancel;
    this.btnCancelSearchView = btnCancelSearchView;
    this.btnConnect = btnConnect;
    this.btnRetry = btnRetry;
    this.llNoReader = llNoReader;
    this.llNotDevicesFound = llNotDevicesFound;
    this.llSearchingDevices = llSearchingDevices;
    this.tvBtnText = tvBtnText;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params. With true, the inflated sheet
   * content is also added to the parent.
   */
  @NonNull
  public static BottomSheetFragmentConnectReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetFragmentConnectReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetFragmentConnectReaderBinding>inflateInternal(inflater, R.layout.bottom_sheet_fragment_connect_reader, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes wait until the view is placed in a
   * container.
   */
  @NonNull
  public static BottomSheetFragmentConnectReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetFragmentConnectReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetFragmentConnectReaderBinding>inflateInternal(inflater, R.layout.bottom_sheet_fragment_connect_reader, null, false, component);
  }

  /**
   * Wraps a view already inflated from bottom_sheet_fragment_connect_reader, which must be that
   * layout's root.
   */
  public static BottomSheetFragmentConnectReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component and casts the result of the base bind call to this type.
   */
  @Deprecated
  public static BottomSheetFragmentConnectReaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomSheetFragmentConnectReaderBinding)bind(component, view, R.layout.bottom_sheet_fragment_connect_reader);
  }
}
