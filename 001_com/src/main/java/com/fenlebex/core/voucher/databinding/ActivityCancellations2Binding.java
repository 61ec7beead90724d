/*
 * Holds a typed reference into the activity_cancellations2 layout and creates it in one of two
 * ways: by inflating that layout, or by attaching to a view already inflated from it. Every
 * factory ends in the library's inflateInternal or bind with the same layout id, so the layout and
 * this class must change together.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.R;

public abstract class ActivityCancellations2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cancellationsContent;

  /**
   * Called by the concrete binding after it maps the layout's views; the frame is stored once here
   * and never reassigned.
   */
  protected ActivityCancellations2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout cancellationsContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancellationsContent = cancellationsContent;
  }

  @NonNull
  public static ActivityCancellations2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component, and the four-argument overload below does
    // the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancellations2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCancellations2Binding>inflateInternal(inflater, R.layout.activity_cancellations2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancellations2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and gets no layout params from a
    // container; the caller must add it itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCancellations2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCancellations2Binding>inflateInternal(inflater, R.layout.activity_cancellations2, null, false, component);
  }

  public static ActivityCancellations2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancellations2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCancellations2Binding)bind(component, view, R.layout.activity_cancellations2);
  }
}
