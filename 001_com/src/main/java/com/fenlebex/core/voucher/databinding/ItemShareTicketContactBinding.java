/*
 * Declares the typed view holder for one contact row in the share list. It exposes the row's
 * checkbox, container and delete label as final fields and keeps the bound contact entry in mData.
 * Callers get an instance through inflate, which creates the item_share_ticket_contact layout, or
 * through bind, which wraps a view that already exists; both hand the work to ViewDataBinding,
 * which builds the concrete subclass. Only the getter is implemented here, so storing data and
 * writing it into the views is left to that subclass.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.share.CustomerContactDataBinding;

public abstract class ItemShareTicketContactBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkboxShareTicketContact;

  @NonNull
  public final ConstraintLayout clShareTicketItem;

  @NonNull
  public final TextView tvShareTicketDeleteContact;

  @Bindable
  protected CustomerContactDataBinding mData;

  protected ItemShareTicketContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkboxShareTicketContact, ConstraintLayout clShareTicketItem,
      TextView tvShareTicketDeleteContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxShareTicketContact = checkboxShareTicketContact;
    this.clShareTicketItem = clShareTicketItem;
    this.tvShareTicketDeleteContact = tvShareTicketDeleteContact;
  }

  /**
   * Subclasses store the value in mData and schedule a rebind; this class never writes to the
   * views itself.
   */
  public abstract void setData(@Nullable CustomerContactDataBinding data);

  @Nullable
  public CustomerContactDataBinding getData() {
    return mData;
  }

  @NonNull
  public static ItemShareTicketContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload is the one that takes a
    // custom one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShareTicketContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding tied to this layout id. root and
    // attachToRoot behave as in LayoutInflater, so a non-null root with false only supplies layout
    // params.
    return (ItemShareTicketContactBinding)ViewDataBinding.<ItemShareTicketContactBinding>inflateInternal(inflater, R.layout.item_share_ticket_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShareTicketContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShareTicketContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root has no layout params until a caller adds it
    // to a parent.
    return (ItemShareTicketContactBinding)ViewDataBinding.<ItemShareTicketContactBinding>inflateInternal(inflater, R.layout.item_share_ticket_contact, null, false, component);
  }

  public static ItemShareTicketContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareTicketContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShareTicketContactBinding)bind(component, view, R.layout.item_share_ticket_contact);
  }
}
