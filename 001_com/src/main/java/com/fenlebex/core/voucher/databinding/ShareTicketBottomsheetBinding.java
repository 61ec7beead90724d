/*
 * Declares the typed holder for the share bottom sheet. The send button, the new contact area and
 * field, the result animation, the titles and the two lists are final fields, and two bindable
 * slots hold the event handler and the view model. inflate creates the share_ticket_bottomsheet
 * layout, and bind wraps a view that already exists; both defer to ViewDataBinding to build the
 * concrete subclass. Storing the two slots and updating the views is left to that subclass, while
 * the getters here only return what it stored. This binding itself gives the two lists no content.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.fenlebex.core.voucher.R;
import com.fenlebex.core.voucher.ui.share.new_view.ShareTicketEvents;
import com.fenlebex.core.voucher.ui.share.new_view.ShareTicketViewModel;

public abstract class ShareTicketBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnShareTicketSend;

  @NonNull
  public final ConstraintLayout clNewContactVoucher;

  @NonNull
  public final EditText edtNewContact;

  @NonNull
  public final LottieAnimationView lottieResultVoucher;

  @NonNull
  public final ConstraintLayout mainConstraint;

  @NonNull
  public final CheckedTextView rbSelectedNewContact;

  @NonNull
  public final RecyclerView rvCellphones;

  @NonNull
  public final RecyclerView rvEmails;

  @NonNull
  public final TextView txvShareTicketSuccessTitleVoucher;

  @NonNull
  public final TextView txvShareTicketTitleVoucher;

  /**
   * Receives clicks and text changes from the sheet's views once the subclass wraps it in
   * listeners; it is null until set.
   */
  @Bindable
  protected ShareTicketEvents mViewEvents;

  /**
   * Source of the view state that drives the send button, the new contact text and the selection
   * mark.
   */
  @Bindable
  protected ShareTicketViewModel mViewModels;

  protected ShareTicketBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnShareTicketSend,
      ConstraintLayout clNewContactVoucher, EditText edtNewContact,
      LottieAnimationView lottieResultVoucher, ConstraintLayout mainConstraint,
      CheckedTextView rbSelectedNewContact, RecyclerView rvCellphones, RecyclerView rvEmails,
      TextView txvShareTicketSuccessTitleVoucher, TextView txvShareTicketTitleVoucher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareTicketSend = btnShareTicketSend;
    this.clNewContactVoucher = clNewContactVoucher;
    this.edtNewContact = edtNewContact;
    this.lottieResultVoucher = lottieResultVoucher;
    this.mainConstraint = mainConstraint;
    this.rbSelectedNewContact = rbSelectedNewContact;
    this.rvCellphones = rvCellphones;
    this.rvEmails = rvEmails;
    this.txvShareTicketSuccessTitleVoucher = txvShareTicketSuccessTitleVoucher;
    this.txvShareTicketTitleVoucher = txvShareTicketTitleVoucher;
  }

  /**
   * Subclasses store the handler and rebind only the listeners, not the state-driven views.
   */
  public abstract void setViewEvents(@Nullable ShareTicketEvents viewEvents);

  @Nullable
  public ShareTicketEvents getViewEvents() {
    return mViewEvents;
  }

  /**
   * Subclasses store the model and re-read its view state on the next bind.
   */
  public abstract void setViewModels(@Nullable ShareTicketViewModel viewModels);

  @Nullable
  public ShareTicketViewModel getViewModels() {
    return mViewModels;
  }

  @NonNull
  public static ShareTicketBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload is the one that takes a
    // custom one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareTicketBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding tied to this layout id. root and
    // attachToRoot behave as in LayoutInflater.
    return (ShareTicketBottomsheetBinding)ViewDataBinding.<ShareTicketBottomsheetBinding>inflateInternal(inflater, R.layout.share_ticket_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static ShareTicketBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareTicketBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root has no layout params until a caller adds it to a
    // parent.
    return (ShareTicketBottomsheetBinding)ViewDataBinding.<ShareTicketBottomsheetBinding>inflateInternal(inflater, R.layout.share_ticket_bottomsheet, null, false, component);
  }

  public static ShareTicketBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareTicketBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from share_ticket_bottomsheet instead of inflating a
    // new one.
    return (ShareTicketBottomsheetBinding)bind(component, view, R.layout.share_ticket_bottomsheet);
  }
}
