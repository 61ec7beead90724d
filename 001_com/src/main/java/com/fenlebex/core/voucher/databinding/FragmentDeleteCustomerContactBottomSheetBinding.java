/*
 * Exposes the three text views of fragment_delete_customer_contact_bottom_sheet and one bindable
 * DeleteCustomerContactBottomSheetViewEvents, with factories that inflate the layout or attach to
 * a view built from it. The events object is written only through the subclass's setViewEvents,
 * which turns it into click listeners on the yes and no labels; getViewEvents returns the last
 * value stored. Every factory ends in inflateInternal or bind with this layout id, and the
 * overloads without a component use the default one.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.share.DeleteCustomerContactBottomSheetViewEvents;

public abstract class FragmentDeleteCustomerContactBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLblShareTicketDeleteContactTitle;

  @NonNull
  public final TextView tvShareTicketDeleteContactNo;

  @NonNull
  public final TextView tvShareTicketDeleteContactYes;

  /**
   * Null until setViewEvents runs; while it is null, the yes and no labels have no click listener.
   */
  @Bindable
  protected DeleteCustomerContactBottomSheetViewEvents mViewEvents;

  /**
   * The parameter order matches the order in which the subclass takes views from its mapped array:
   * title, no, yes. All three are TextView, so a swap would compile without error.
   */
  protected FragmentDeleteCustomerContactBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLblShareTicketDeleteContactTitle,
      TextView tvShareTicketDeleteContactNo, TextView tvShareTicketDeleteContactYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLblShareTicketDeleteContactTitle = tvLblShareTicketDeleteContactTitle;
    this.tvShareTicketDeleteContactNo = tvShareTicketDeleteContactNo;
    this.tvShareTicketDeleteContactYes = tvShareTicketDeleteContactYes;
  }

  /**
   * Implementations must store the value and request a rebind before the listeners change.
   */
  public abstract void setViewEvents(@Nullable DeleteCustomerContactBottomSheetViewEvents viewEvents);

  @Nullable
  public DeleteCustomerContactBottomSheetViewEvents getViewEvents() {
    return mViewEvents;
  }

  @NonNull
  public static FragmentDeleteCustomerContactBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeleteCustomerContactBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentDeleteCustomerContactBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_delete_customer_contact_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeleteCustomerContactBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeleteCustomerContactBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentDeleteCustomerContactBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_delete_customer_contact_bottom_sheet, null, false, component);
  }

  public static FragmentDeleteCustomerContactBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeleteCustomerContactBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDeleteCustomerContactBottomSheetBinding)bind(component, view, R.layout.fragment_delete_customer_contact_bottom_sheet);
  }
}
