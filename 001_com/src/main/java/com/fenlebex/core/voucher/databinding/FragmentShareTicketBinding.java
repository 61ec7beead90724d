/*
 * Exposes the views of fragment_share_ticket: the contact list, the send and add-contact buttons,
 * a text input, a heading and a divider. It also holds two bindable variables, a
 * ShareTicketViewEvents and a ShareTicketViewModel. Both are written only through abstract setters
 * implemented by the concrete subclass, and those setters schedule layout updates; the getters
 * just return the last stored value. The factories inflate the layout or attach to a view already
 * built from it, and the overloads without a component pass the default one.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.share.ShareTicketViewEvents;
import com.fenlebex.core.voucher.ui.share.ShareTicketViewModel;

public abstract class FragmentShareTicketBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnShareTicketAddContact;

  @NonNull
  public final AppCompatButton btnShareTicketSend;

  @NonNull
  public final TextInputEditText etSignUpPassword;

  @NonNull
  public final RecyclerView rvShareTicketContacts;

  /**
   * Typed as a plain View, so only View methods are available on the divider.
   */
  @NonNull
  public final View tvShareTicketDivider;

  @NonNull
  public final TextView tvShareTicketHead;

  /**
   * Null until setViewEvents is called; it is held apart from mViewModel, and each has its own
   * setter.
   */
  @Bindable
  protected ShareTicketViewEvents mViewEvents;

  @Bindable
  protected ShareTicketViewModel mViewModel;

  /**
   * The two AppCompatButton parameters share a type, so swapping them would compile but would wire
   * add-contact and send the wrong way round.
   */
  protected FragmentShareTicketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnShareTicketAddContact,
      AppCompatButton btnShareTicketSend, TextInputEditText etSignUpPassword,
      RecyclerView rvShareTicketContacts, View tvShareTicketDivider, TextView tvShareTicketHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareTicketAddContact = btnShareTicketAddContact;
    this.btnShareTicketSend = btnShareTicketSend;
    this.etSignUpPassword = etSignUpPassword;
    this.rvShareTicketContacts = rvShareTicketContacts;
    this.tvShareTicketDivider = tvShareTicketDivider;
    this.tvShareTicketHead = tvShareTicketHead;
  }

  /**
   * Implementations store the value and request a rebind; storing alone would leave the views
   * unchanged.
   */
  public abstract void setViewEvents(@Nullable ShareTicketViewEvents viewEvents);

  @Nullable
  public ShareTicketViewEvents getViewEvents() {
    return mViewEvents;
  }

  /**
   * Same contract as setViewEvents, applied to the view model.
   */
  public abstract void setViewModel(@Nullable ShareTicketViewModel viewModel);

  @Nullable
  public ShareTicketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentShareTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentShareTicketBinding>inflateInternal(inflater, R.layout.fragment_share_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentShareTicketBinding>inflateInternal(inflater, R.layout.fragment_share_ticket, null, false, component);
  }

  public static FragmentShareTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareTicketBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShareTicketBinding)bind(component, view, R.layout.fragment_share_ticket);
  }
}
