/*
 * Gives typed access to the views of the accept_cancel_dialog layout: an accept button, a cancel
 * text and a title. Callers either inflate the layout through this class or wrap a view already
 * inflated from that layout. Every overload ends in ViewDataBinding's inflate or bind with
 * R.layout.accept_cancel_dialog, and the concrete subclass fills the fields through the protected
 * constructor.
 */
package com.fenlebex.core.dspos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.dspos.R;

public abstract class AcceptCancelDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView tvTitle;

  protected AcceptCancelDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAccept, TextView btnCancel, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params for the inflated root. With
   * true, the new view is also added to that parent.
   */
  @NonNull
  public static AcceptCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcceptCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcceptCancelDialogBinding>inflateInternal(inflater, R.layout.accept_cancel_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until the view is
   * added to a container.
   */
  @NonNull
  public static AcceptCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcceptCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AcceptCancelDialogBinding>inflateInternal(inflater, R.layout.accept_cancel_dialog, null, false, component);
  }

  /**
   * Wraps a view already inflated from accept_cancel_dialog, which must be that layout's root
   * view.
   */
  public static AcceptCancelDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcceptCancelDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (AcceptCancelDialogBinding)bind(component, view, R.layout.accept_cancel_dialog);
  }
}
