/*
 * Implements the share bottom sheet binding: it caches the sheet's views, keeps the event handler
 * and the view model in the base fields, and pushes state and listeners into the views on each
 * rebind. Setters and the LiveData callback only raise bits in mDirtyFlags and ask for a rebind.
 * executeBindings later clears the bits under the lock and updates only the group of views each
 * bit covers. Event bits refresh the click and text listeners, while model and state bits re-read
 * the current state and set the send button, the new contact area and field, and the selection
 * mark.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.R;

public class ShareTicketBottomsheetBindingImpl extends ShareTicketBottomsheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached by id take slots 5 to 9. Slots 0 to 4 are the root and the four tagged
        // views that the bindings write to.
        sViewsWithIds.put(R.id.lottieResultVoucher, 5);
        sViewsWithIds.put(R.id.txvShareTicketSuccessTitleVoucher, 6);
        sViewsWithIds.put(R.id.txvShareTicketTitleVoucher, 7);
        sViewsWithIds.put(R.id.rv_cellphones, 8);
        sViewsWithIds.put(R.id.rv_emails, 9);
    }
    /**
     * Each listener object is created once and reused on every rebind; only its target handler is
     * swapped.
     */
    private OnClickListenerImpl mViewEventsShareTicketAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewEventsRegisterContactAndroidViewViewOnClickListener;
    private OnTextChangedImpl mViewEventsOnContactTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    public ShareTicketBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, matching indexes 0 to 9 read by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShareTicketBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed field, slot 0, which executeBindings fills with the view
        // state LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.CheckedTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.btnShareTicketSend.setTag(null);
        this.clNewContactVoucher.setTag(null);
        this.edtNewContact.setTag(null);
        this.mainConstraint.setTag(null);
        this.rbSelectedNewContact.setTag(null);
        setRootTag(root);
        // Sets the full refresh bit, so the first bind applies the default state and clears the
        // listeners even before a handler or model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both the 0xa and the 0xd masks, so a full invalidate rewrites
                // the listeners and the state together.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewEvents == variableId) {
            setViewEvents((com.fenlebex.core.voucher.ui.share.new_view.ShareTicketEvents) variable);
        }
        else if (BR.viewModels == variableId) {
            setViewModels((com.fenlebex.core.voucher.ui.share.new_view.ShareTicketViewModel) variable);
        }
        else {
            // Any other variable id returns false, so callers can tell that this layout does not
            // declare it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewEvents(@Nullable com.fenlebex.core.voucher.ui.share.new_view.ShareTicketEvents ViewEvents) {
        this.mViewEvents = ViewEvents;
        synchronized(this) {
            // Only the events bit is raised. Since 0x2 & 0xd is 0, swapping the handler rebinds
            // the listeners without re-reading the view state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewEvents);
        super.requestRebind();
    }
    @Override
    public void setViewModels(@Nullable com.fenlebex.core.voucher.ui.share.new_view.ShareTicketViewModel ViewModels) {
        this.mViewModels = ViewModels;
        synchronized(this) {
            // Raising 0x4 makes executeBindings fetch viewState again from the new model and move
            // the LiveData registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModels);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the view state LiveData; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelsViewState((androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.share.new_view.ShareTicketViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelsViewState(androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.share.new_view.ShareTicketViewState> ViewModelsViewState, int fieldId) {
        // A LiveData emission arrives as BR._all. Marking 0x1 and returning true makes the base
        // class schedule a rebind that re-reads the state; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock means a setter call or an emission
            // during the bind triggers another pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelsViewStateDataBindingEmailNewContact = null;
        com.fenlebex.core.voucher.ui.share.new_view.ShareTicketEvents viewEvents = mViewEvents;
        android.view.View.OnClickListener viewEventsShareTicketAndroidViewViewOnClickListener = null;
        boolean viewModelsViewStateDataBindingValidForm = false;
        com.fenlebex.core.voucher.ui.share.new_view.ShareTicketDataBinding viewModelsViewStateDataBinding = null;
        android.view.View.OnClickListener viewEventsRegisterContactAndroidViewViewOnClickListener = null;
        com.fenlebex.core.voucher.ui.share.new_view.ShareTicketViewModel viewModels = mViewModels;
        androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.share.new_view.ShareTicketViewState> viewModelsViewState = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewEventsOnContactTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        com.fenlebex.core.voucher.ui.share.new_view.ShareTicketViewState viewModelsViewStateGetValue = null;
        boolean viewModelsViewStateDataBindingSelectedNewContact = false;

        // 0xa is the events bit 0x2 or the full refresh bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                // If viewEvents is null, the three listener locals stay null, so the views below
                // get their listeners removed.
                if (viewEvents != null) {
                    // read viewEvents::shareTicket
                    viewEventsShareTicketAndroidViewViewOnClickListener = (((mViewEventsShareTicketAndroidViewViewOnClickListener == null) ? (mViewEventsShareTicketAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewEventsShareTicketAndroidViewViewOnClickListener).setValue(viewEvents));
                    // read viewEvents::registerContact
                    viewEventsRegisterContactAndroidViewViewOnClickListener = (((mViewEventsRegisterContactAndroidViewViewOnClickListener == null) ? (mViewEventsRegisterContactAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewEventsRegisterContactAndroidViewViewOnClickListener).setValue(viewEvents));
                    // read viewEvents::onContactTextChanged
                    viewEventsOnContactTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mViewEventsOnContactTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewEventsOnContactTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mViewEventsOnContactTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewEvents));
                }
        }
        // 0xd combines state 0x1, model 0x4 and full refresh 0x8. The same mask guards both
        // reading and applying, so the two steps always run together.
        if ((dirtyFlags & 0xdL) != 0) {



                // A null model leaves viewState null; the registration below then drops any
                // earlier observer and the default values are applied.
                if (viewModels != null) {
                    // read viewModels.viewState
                    viewModelsViewState = viewModels.getViewState();
                }
                // Registering under slot 0 routes LiveData emissions to onFieldChange; a different
                // LiveData replaces the earlier one in that slot.
                updateLiveDataRegistration(0, viewModelsViewState);


                if (viewModelsViewState != null) {
                    // read viewModels.viewState.getValue()
                    viewModelsViewStateGetValue = viewModelsViewState.getValue();
                }


                if (viewModelsViewStateGetValue != null) {
                    // read viewModels.viewState.getValue().dataBinding
                    viewModelsViewStateDataBinding = viewModelsViewStateGetValue.getDataBinding();
                }


                // Any null level, such as a state that holds no value yet, leaves emailNewContact
                // null and both booleans false.
                if (viewModelsViewStateDataBinding != null) {
                    // read viewModels.viewState.getValue().dataBinding.emailNewContact
                    viewModelsViewStateDataBindingEmailNewContact = viewModelsViewStateDataBinding.getEmailNewContact();
                    // read viewModels.viewState.getValue().dataBinding.validForm
                    viewModelsViewStateDataBindingValidForm = viewModelsViewStateDataBinding.isValidForm();
                    // read viewModels.viewState.getValue().dataBinding.selectedNewContact
                    viewModelsViewStateDataBindingSelectedNewContact = viewModelsViewStateDataBinding.isSelectedNewContact();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With the default values this disables send, clears the field, unselects the area and
            // unchecks the mark.
            this.btnShareTicketSend.setEnabled(viewModelsViewStateDataBindingValidForm);
            com.fenlebex.core.voucher.ui.share.new_view.BindingAdapterKt.backgroundSelected(this.clNewContactVoucher, viewModelsViewStateDataBindingSelectedNewContact);
            // The library adapter skips the update when the text already equals what the field
            // shows, so the cursor stays put while typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtNewContact, viewModelsViewStateDataBindingEmailNewContact);
            this.rbSelectedNewContact.setChecked(viewModelsViewStateDataBindingSelectedNewContact);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.btnShareTicketSend.setOnClickListener(viewEventsShareTicketAndroidViewViewOnClickListener);
            this.clNewContactVoucher.setOnClickListener(viewEventsRegisterContactAndroidViewViewOnClickListener);
            // The container, the field and the mark share one register contact listener, so a tap
            // on any of them calls registerContact with the tapped view.
            this.edtNewContact.setOnClickListener(viewEventsRegisterContactAndroidViewViewOnClickListener);
            // Only the on-change callback is installed. With a null handler no callback is added,
            // and any watcher that this adapter set earlier is replaced.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtNewContact, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewEventsOnContactTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                        , (androidx.databinding.InverseBindingListener)null);
            this.rbSelectedNewContact.setOnClickListener(viewEventsRegisterContactAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The target handler. onClick uses it without a null check, so it depends on setValue
         * having received a non-null value.
         */
        private com.fenlebex.core.voucher.ui.share.new_view.ShareTicketEvents value;
        public OnClickListenerImpl setValue(com.fenlebex.core.voucher.ui.share.new_view.ShareTicketEvents value) {
            this.value = value;
            // Returning null for a null handler lets executeBindings clear the view's listener
            // instead of attaching one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to shareTicket; this listener is attached only to the send
            // button.
            value.shareTicket(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fenlebex.core.voucher.ui.share.new_view.ShareTicketEvents value;
        public OnClickListenerImpl1 setValue(com.fenlebex.core.voucher.ui.share.new_view.ShareTicketEvents value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to registerContact; the same instance serves the container,
            // the field and the mark.
            value.registerContact(arg0);
        }
    }
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.fenlebex.core.voucher.ui.share.new_view.ShareTicketEvents value;
        public OnTextChangedImpl setValue(com.fenlebex.core.voucher.ui.share.new_view.ShareTicketEvents value) {
            this.value = value;
            // As with the click listeners, a null handler yields null, so no text callback is
            // installed.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes the text and the start, before and count values from the text watcher to
            // onContactTextChanged unchanged.
            value.onContactTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModels.viewState
        flag 1 (0x2L): viewEvents
        flag 2 (0x4L): viewModels
        flag 3 (0x8L): null
    flag mapping end*/
}
