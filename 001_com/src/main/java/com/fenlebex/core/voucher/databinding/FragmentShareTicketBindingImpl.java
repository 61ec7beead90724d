/*
 * Connects the share-ticket screen's views to a ShareTicketViewModel and a ShareTicketViewEvents
 * object through a bit mask of dirty flags. The setters, invalidateAll and LiveData change
 * callbacks set bits in mDirtyFlags and schedule a rebind. executeBindings then reads and clears
 * the mask and refreshes only the view groups that depend on the set bits. Texts, hints, enabled
 * states, max length and input type come from the ShareTicketDataBinding held in the view model's
 * viewState LiveData. Click and text-change listeners forward to the view events object. An
 * inverse listener writes edited text from the field held in etSignUpPassword back into that
 * ShareTicketDataBinding through setContact.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.R;

public class FragmentShareTicketBindingImpl extends FragmentShareTicketBinding  {

    /**
     * No included layouts are bound, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids for views that have no binding expression but still need a field; each id maps to a
        // fixed slot in the bindings array (contacts list to 5, divider to 6).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_share_ticket_contacts, 5);
        sViewsWithIds.put(R.id.tv_share_ticket_divider, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;
    // listeners
    private com.fenlebex.core.voucher.databinding.FragmentShareTicketBindingImpl.OnClickListenerImpl shareTicketClickListener;
    /**
     * Listener stubs are created on the first pass that has a non-null viewEvents and are then
     * reused, with setValue only swapping the target, so later passes allocate no new listeners.
     */
    private com.fenlebex.core.voucher.databinding.FragmentShareTicketBindingImpl.OnTextChangedImpl contactTextWatcher;
    private com.fenlebex.core.voucher.databinding.FragmentShareTicketBindingImpl.OnClickListenerImpl1 addContactClickListener;

    /**
     * Seven slots: slot 0 is the root, slots 1 to 4 are views found through their binding tags,
     * and slots 5 and 6 come from sViewsWithIds.
     */
    public FragmentShareTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentShareTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves one observable slot, which is slot 0 used by
        // updateLiveDataRegistration for viewModel.viewState. The casts take the mapped views out
        // of the array by their slot numbers.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Tags used to find views during mapping are cleared once the views are held in fields, so
        // they are not read again as layout tags.
        this.btnShareTicketAddContact.setTag(null);
        this.btnShareTicketSend.setTag(null);
        this.etSignUpPassword.setTag(null);
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.tvShareTicketHead.setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty so the first executeBindings pass fills every view and
        // installs every listener.
        invalidateAll();
    }

    /**
     * Replaces the mask with bit 3 (0x8) alone, and not with an OR. Bit 3 is part of both masks
     * tested in executeBindings, 0xa and 0xd, so every group is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending. No child bindings are checked because this layout includes
     * none.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id other than viewEvents or viewModel, so a caller can tell that the
     * variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewEvents == variableId) {
            setViewEvents((com.fenlebex.core.voucher.ui.share.ShareTicketViewEvents) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenlebex.core.voucher.ui.share.ShareTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 1 (0x2). Only the listener group tests this bit through mask 0xa, so replacing the
     * events object rewires the listeners and leaves view texts untouched.
     */
    @Override
    public void setViewEvents(@Nullable com.fenlebex.core.voucher.ui.share.ShareTicketViewEvents ViewEvents) {
        this.mViewEvents = ViewEvents;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewEvents);
        super.requestRebind();
    }
    /**
     * Sets bit 2 (0x4), which mask 0xd tests. The next pass therefore rereads viewState from the
     * new model and moves the LiveData observation to it. For example, 0x4 & 0xd is 4, but 0x4 &
     * 0xa is 0, so the listeners stay as they are.
     */
    @Override
    public void setViewModel(@Nullable com.fenlebex.core.voucher.ui.share.ShareTicketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only slot 0 is observed, so any other local field id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.share.ShareTicketViewState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0 (0x1) and returns true so that a rebind
     * follows. Any other field id is ignored, which leaves the mask untouched.
     */
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.share.ShareTicketViewState> ViewModelViewState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass with the mask read at its start. Each view group is touched only when its mask
     * overlaps the dirty bits, and the model-driven group always runs before the listener group.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and reset under the lock. A setter that runs during this pass sets a
        // fresh bit and triggers another pass, so its change is not lost when the pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when any link in the model chain is null. For
        // example, with no viewModel both buttons are disabled, the texts, hint and error are
        // null, and max length and input type are 0.
        java.lang.String viewModelShareTicketDataBindingAddContactLabel = null;
        java.lang.String viewModelShareTicketDataBindingTitle = null;
        android.view.View.OnClickListener viewEventsShareTicketClickListener = null;
        com.fenlebex.core.voucher.ui.share.ShareTicketViewEvents viewEvents = mViewEvents;
        java.lang.String viewModelShareTicketDataBindingContact = null;
        com.fenlebex.core.voucher.ui.share.ShareTicketViewState viewModelViewStateGetValue = null;
        androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.share.ShareTicketViewState> viewModelViewState = null;
        java.lang.String viewModelShareTicketDataBindingContactError = null;
        com.fenlebex.core.voucher.ui.share.ShareTicketViewModel viewModel = mViewModel;
        boolean viewModelShareTicketDataBindingEnableBtnSendTicket = false;
        int viewModelShareTicketDataBindingMaxLength = 0;
        java.lang.String viewModelShareTicketDataBindingContactHint = null;
        com.fenlebex.core.voucher.ui.share.ShareTicketDataBinding viewModelShareTicketDataBinding = null;
        int viewModelShareTicketDataBindingInputType = 0;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewEventsContactTextWatcher = null;
        android.view.View.OnClickListener viewEventsAddContactClickListener = null;
        boolean viewModelShareTicketDataBindingEnableBtnAddContact = false;

        // 0xa is bit 1 (viewEvents) or bit 3 (invalidate-all). With viewEvents null, the listener
        // locals stay null and the views below get their listeners removed.
        if ((dirtyFlags & 0xaL) != 0) {



                if (viewEvents != null) {
                    // read viewEvents::onShareTicketClick
                    viewEventsShareTicketClickListener = (((shareTicketClickListener == null) ? (shareTicketClickListener = new com.fenlebex.core.voucher.databinding.FragmentShareTicketBindingImpl.OnClickListenerImpl()) : shareTicketClickListener).setValue(viewEvents));
                    // read viewEvents::onContactTextChanged
                    viewEventsContactTextWatcher = (((contactTextWatcher == null) ? (contactTextWatcher = new com.fenlebex.core.voucher.databinding.FragmentShareTicketBindingImpl.OnTextChangedImpl()) : contactTextWatcher).setValue(viewEvents));
                    // read viewEvents::onAddContactClick
                    viewEventsAddContactClickListener = (((addContactClickListener == null) ? (addContactClickListener = new com.fenlebex.core.voucher.databinding.FragmentShareTicketBindingImpl.OnClickListenerImpl1()) : addContactClickListener).setValue(viewEvents));
                }
        }
        // 0xd covers bit 0 (viewState changed), bit 2 (new viewModel) and bit 3 (invalidate-all),
        // which are the three ways the displayed state can change.
        if ((dirtyFlags & 0xdL) != 0) {



                    // read viewModel.viewState
                    viewModelViewState = null;
                    if (viewModel != null) {
                        // read viewModel.getViewState()
                        viewModelViewState = viewModel.getViewState();
                    }
                // Ties slot 0 to the LiveData of the current model, or to none when it is null.
                // Later updates to it arrive in onFieldChange as localFieldId 0.
                updateLiveDataRegistration(0, viewModelViewState);


                // Each step guards against null, so a model whose LiveData holds no value yet
                // leaves every value below at its default.
                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }

                if (viewModelViewStateGetValue != null) {
                    // read viewModel.viewState.getValue().getShareTicketDataBinding()
                    viewModelShareTicketDataBinding = viewModelViewStateGetValue.getShareTicketDataBinding();
                }

                if (viewModelShareTicketDataBinding != null) {
                    // read viewModel.viewState.getValue().getShareTicketDataBinding().getAddContactLabel()
                    viewModelShareTicketDataBindingAddContactLabel = viewModelShareTicketDataBinding.getAddContactLabel();
                    // read viewModel.viewState.getValue().getShareTicketDataBinding().isEnableBtnSendTicket()
                    viewModelShareTicketDataBindingEnableBtnSendTicket = viewModelShareTicketDataBinding.isEnableBtnSendTicket();
                    // read viewModel.viewState.getValue().getShareTicketDataBinding().getInputType()
                    viewModelShareTicketDataBindingInputType = viewModelShareTicketDataBinding.getInputType();
                    // read viewModel.viewState.getValue().getShareTicketDataBinding().getMaxLength()
                    viewModelShareTicketDataBindingMaxLength = viewModelShareTicketDataBinding.getMaxLength();
                    // read viewModel.viewState.getValue().getShareTicketDataBinding().getTitle()
                    viewModelShareTicketDataBindingTitle = viewModelShareTicketDataBinding.getTitle();
                    // read viewModel.viewState.getValue().getShareTicketDataBinding().getContactHint()
                    viewModelShareTicketDataBindingContactHint = viewModelShareTicketDataBinding.getContactHint();
                    // read viewModel.viewState.getValue().getShareTicketDataBinding().isEnableBtnAddContact()
                    viewModelShareTicketDataBindingEnableBtnAddContact = viewModelShareTicketDataBinding.isEnableBtnAddContact();
                    // read viewModel.viewState.getValue().getShareTicketDataBinding().getContact()
                    viewModelShareTicketDataBindingContact = viewModelShareTicketDataBinding.getContact();
                    // read viewModel.viewState.getValue().getShareTicketDataBinding().getContactError()
                    viewModelShareTicketDataBindingContactError = viewModelShareTicketDataBinding.getContactError();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // These setters run together whenever mask 0xd matches. Fields the data binding object
            // does not supply are reset to their defaults rather than left at their old values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnShareTicketAddContact, viewModelShareTicketDataBindingAddContactLabel);
            this.btnShareTicketAddContact.setEnabled(viewModelShareTicketDataBindingEnableBtnAddContact);
            this.btnShareTicketSend.setEnabled(viewModelShareTicketDataBindingEnableBtnSendTicket);
            this.etSignUpPassword.setHint(viewModelShareTicketDataBindingContactHint);
            // The field's length limit comes from getMaxLength. When the binding object is
            // missing, 0 is passed here.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etSignUpPassword, viewModelShareTicketDataBindingMaxLength);
            this.etSignUpPassword.setError(viewModelShareTicketDataBindingContactError);
            // The contact text is set after the hint, error and max length.
            // TextViewBindingAdapter.setText leaves the field alone when its text already matches,
            // which keeps the write-back through etSignUpPasswordandroidTextAttrChanged from
            // cycling on every keystroke.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSignUpPassword, viewModelShareTicketDataBindingContact);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShareTicketHead, viewModelShareTicketDataBindingTitle);
            // setInputType is applied only when the build SDK int is at least 3.
            if(getBuildSdkInt() >= 3) {
                this.etSignUpPassword.setInputType(viewModelShareTicketDataBindingInputType);
            }
        }
        // The listener group is applied after the model values, so text set during the same pass
        // does not reach the new watcher.
        if ((dirtyFlags & 0xaL) != 0) {

            this.btnShareTicketAddContact.setOnClickListener(viewEventsAddContactClickListener);
            this.btnShareTicketSend.setOnClickListener(viewEventsShareTicketClickListener);
            // Only on-text-changed is forwarded to the view events. The inverse listener is
            // attached alongside it, so two-way editing of the contact field starts with the first
            // full pass, which always reaches this branch through bit 3.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSignUpPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewEventsContactTextWatcher, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSignUpPasswordandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view events object that clicks on the send button are forwarded to.
         */
        private com.fenlebex.core.voucher.ui.share.ShareTicketViewEvents value;
        /**
         * Returns null for a null target, so a view would get no listener instead of one that
         * would fail. This class only calls it with a non-null viewEvents.
         */
        public OnClickListenerImpl setValue(com.fenlebex.core.voucher.ui.share.ShareTicketViewEvents value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged. value is non-null here because the stub is
            // attached only after setValue received a non-null target.
            this.value.onShareTicketClick(arg0);
        }
    }
    /**
     * Adapter from the text-change callback to onContactTextChanged, attached to the contact field
     * through setTextWatcher.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.fenlebex.core.voucher.ui.share.ShareTicketViewEvents value;
        public OnTextChangedImpl setValue(com.fenlebex.core.voucher.ui.share.ShareTicketViewEvents value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // The text and the three int arguments of the text-change callback are passed through
            // in the same order.
            this.value.onContactTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    /**
     * Stub for the add-contact button. It is separate from OnClickListenerImpl because the two
     * buttons call different methods on the same view events object.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fenlebex.core.voucher.ui.share.ShareTicketViewEvents value;
        public OnClickListenerImpl1 setValue(com.fenlebex.core.voucher.ui.share.ShareTicketViewEvents value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is always non-null while this stub is attached, because setValue is only
            // reached with a non-null viewEvents.
            this.value.onAddContactClick(arg0);
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etSignUpPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits the field held in etSignUpPassword. It reads the current text
        // as a String and stores it as the contact on the ShareTicketDataBinding held in
        // viewState.
        @Override
        public void onChange() {
            // Inverse of viewModel.viewState.shareTicketDataBinding.contact
            //         is viewModel.viewState.getValue().getShareTicketDataBinding().setContact((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSignUpPassword);
            // viewModel.viewState.getValue().shareTicketDataBinding
            com.fenlebex.core.voucher.ui.share.ShareTicketDataBinding viewModelShareTicketDataBinding = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.viewState.getValue().shareTicketDataBinding != null
            boolean viewModelShareTicketDataBindingJavaLangObjectNull = false;
            // viewModel
            com.fenlebex.core.voucher.ui.share.ShareTicketViewModel viewModel = mViewModel;
            // viewModel.viewState != null
            boolean viewModelViewStateJavaLangObjectNull = false;
            // viewModel.viewState
            androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.share.ShareTicketViewState> viewModelViewState = null;
            // viewModel.viewState.getValue()
            com.fenlebex.core.voucher.ui.share.ShareTicketViewState viewModelViewStateGetValue = null;
            // viewModel.viewState.getValue() != null
            boolean viewModelViewStateGetValueJavaLangObjectNull = false;



            // The same chain is walked: viewModel, viewState, its value and the data binding
            // object. A null at any step drops the edit without an error and without storing it
            // anywhere else.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelViewState = viewModel.getViewState();

                viewModelViewStateJavaLangObjectNull = (viewModelViewState) != (null);
                if (viewModelViewStateJavaLangObjectNull) {


                    viewModelViewStateGetValue = viewModelViewState.getValue();

                    viewModelViewStateGetValueJavaLangObjectNull = (viewModelViewStateGetValue) != (null);
                    if (viewModelViewStateGetValueJavaLangObjectNull) {


                        viewModelShareTicketDataBinding = viewModelViewStateGetValue.getShareTicketDataBinding();

                        viewModelShareTicketDataBindingJavaLangObjectNull = (viewModelShareTicketDataBinding) != (null);
                        if (viewModelShareTicketDataBindingJavaLangObjectNull) {




                            // The edit changes only that object through setContact. No new value
                            // is set on the LiveData and no rebind is requested here.
                            viewModelShareTicketDataBinding.setContact(((java.lang.String) (callbackArg0)));
                        }
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewEvents
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
