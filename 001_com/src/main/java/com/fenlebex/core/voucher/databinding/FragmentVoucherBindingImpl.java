/*
 * Turns the view model's voucher state and the click events object into view properties. Setters
 * and the LiveData callback only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes those bits, recomputes just the affected groups and applies them. Bit 0x1 marks a
 * new value in the view state LiveData, 0x2 a new viewEvents, 0x4 a new viewModel and 0x8 a full
 * invalidation. The listener group therefore runs under mask 0xa and the state group under 0xd.
 */
package com.fenlebex.core.voucher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.R;

public class FragmentVoucherBindingImpl extends FragmentVoucherBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 belong to the views that expressions reach: the finish icon, share, print,
        // merchant name and merchant address. Ids start at slot 6. The constructor reads each
        // index back with a fixed cast, so this table and those casts must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_toolbar, 6);
        sViewsWithIds.put(R.id.title_toolbar, 7);
        sViewsWithIds.put(R.id.barrier_title_end, 8);
        sViewsWithIds.put(R.id.ll_actions, 9);
        sViewsWithIds.put(R.id.constraint_layout_ticket, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.ns_voucher, 12);
        sViewsWithIds.put(R.id.ll_voucher, 13);
        sViewsWithIds.put(R.id.guideline30, 14);
        sViewsWithIds.put(R.id.guideline31, 15);
        sViewsWithIds.put(R.id.ll_transactions_history, 16);
        sViewsWithIds.put(R.id.fl_original_transaction_container, 17);
        sViewsWithIds.put(R.id.ll_voucher_buttons, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private OnClickListenerImpl mOnFinishClickListener;

    public FragmentVoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root, five expression views and thirteen id-only views from the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves the single observable slot, index 0, used for the view state
        // LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[11]
            );
        // Clears the plain tags left on the expression views once they have been resolved into
        // slots.
        this.ivPrint.setTag(null);
        this.ivShare.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvVoucherMerchantAddress.setTag(null);
        this.tvVoucherMerchantName.setTag(null);
        // Records this binding on the root, so a lookup from the root view returns it.
        setRootTag(root);
        // Sets the flags to 0x8, so the first pass runs both the listener group and the state
        // group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks, 0xa and 0xd, so a full invalidation recomputes
                // every group.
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
        // Routes a BR variable id to its typed setter. A value of the wrong type fails the cast,
        // and an unknown id returns false so the caller can tell that nothing was set.
        if (BR.viewEvents == variableId) {
            setViewEvents((com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fenlebex.core.voucher.ui.voucher.VoucherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewEvents(@Nullable com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents ViewEvents) {
        this.mViewEvents = ViewEvents;
        synchronized(this) {
            // Bit 0x2 reruns only the listener group (mask 0xa), leaving the texts and icon sizes
            // untouched.
            mDirtyFlags |= 0x2L;
        }
        // The binding is itself observable, so observers of its viewEvents property hear of the
        // change.
        notifyPropertyChanged(BR.viewEvents);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.fenlebex.core.voucher.ui.voucher.VoucherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 reruns the state group. That pass re-reads viewState from the new model and
            // moves the slot 0 registration to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds only the view state LiveData registered in executeBindings, which
                // is what makes this cast hold.
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState> ViewModelViewState, int fieldId) {
        // LiveData reports every new value as BR._all, so each one marks bit 0x1. Returning true
        // tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other field id leaves the flags alone and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step lets setters on other threads add
            // bits for the next pass without losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults cover a null anywhere in the read chain. With no model, state or voucher
        // data, the texts stay null and the booleans false. Both icons then get the
        // non-sale-ticket sizing, ivShare is disabled and both merchant labels stay visible.
        java.lang.String viewModelViewStateVoucherDataBindingStoreBranchName = null;
        java.lang.String viewModelViewStateVoucherDataBindingStoreBranchAddress = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherDataBinding viewModelViewStateVoucherDataBinding = null;
        boolean viewModelViewStateVoucherDataBindingStoreBranchNameJavaLangStringEmpty = false;
        boolean viewModelViewStateVoucherDataBindingSaleTicket = false;
        int viewModelViewStateVoucherDataBindingStoreBranchNameJavaLangStringEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelViewStateVoucherDataBindingStoreBranchAddressJavaLangStringEmpty = false;
        int viewModelViewStateVoucherDataBindingStoreBranchAddressJavaLangStringEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelViewStateVoucherDataBindingShareVoucherEnable = false;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents viewEvents = mViewEvents;
        androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState> viewModelViewState = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewEventsOnFinishClickAndroidViewViewOnClickListener = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewState viewModelViewStateGetValue = null;

        // Runs when viewEvents changed or on a full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null viewEvents the listener stays null, so the finish icon's click
                // handler is cleared further down.
                if (viewEvents != null) {
                    // read viewEvents::onFinishClick
                    viewEventsOnFinishClickAndroidViewViewOnClickListener = (((mOnFinishClickListener == null) ? (mOnFinishClickListener = new OnClickListenerImpl()) : mOnFinishClickListener).setValue(viewEvents));
                }
        }
        // Runs for a new state value, a new viewModel or a full invalidation. Each read below is
        // guarded, so the chain stops at the first null.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
            // Called even with null, so changing or clearing the model drops the registration on
            // the previous LiveData and slot 0 tracks only the current one.
            updateLiveDataRegistration(0, viewModelViewState);


            if (viewModelViewState != null) {
                // read viewModel.viewState.getValue()
                viewModelViewStateGetValue = viewModelViewState.getValue();
            }


            if (viewModelViewStateGetValue != null) {
                // read viewModel.viewState.getValue().voucherDataBinding
                viewModelViewStateVoucherDataBinding = viewModelViewStateGetValue.getVoucherDataBinding();
            }


            if (viewModelViewStateVoucherDataBinding != null) {
                // read viewModel.viewState.getValue().voucherDataBinding.storeBranchName
                viewModelViewStateVoucherDataBindingStoreBranchName = viewModelViewStateVoucherDataBinding.getStoreBranchName();
                // read viewModel.viewState.getValue().voucherDataBinding.isSaleTicket()
                viewModelViewStateVoucherDataBindingSaleTicket = viewModelViewStateVoucherDataBinding.isSaleTicket();
                // read viewModel.viewState.getValue().voucherDataBinding.storeBranchAddress
                viewModelViewStateVoucherDataBindingStoreBranchAddress = viewModelViewStateVoucherDataBinding.getStoreBranchAddress();
                // read viewModel.viewState.getValue().voucherDataBinding.isShareVoucherEnable()
                viewModelViewStateVoucherDataBindingShareVoucherEnable = viewModelViewStateVoucherDataBinding.isShareVoucherEnable();
            }


            // A null name leaves isEmpty false. For example, a null name gives VISIBLE with no
            // text, "" gives GONE, and "North" gives VISIBLE.
            if (viewModelViewStateVoucherDataBindingStoreBranchName != null) {
                // read viewModel.viewState.getValue().voucherDataBinding.storeBranchName.empty
                viewModelViewStateVoucherDataBindingStoreBranchNameJavaLangStringEmpty = viewModelViewStateVoucherDataBindingStoreBranchName.isEmpty();
            }
            // These bits go into the local copy only, after mDirtyFlags has been cleared, and
            // record which side of the visibility choice this pass took.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelViewStateVoucherDataBindingStoreBranchNameJavaLangStringEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.viewState.getValue().voucherDataBinding.storeBranchName.empty ? View.GONE : View.VISIBLE
                viewModelViewStateVoucherDataBindingStoreBranchNameJavaLangStringEmptyViewGONEViewVISIBLE = ((viewModelViewStateVoucherDataBindingStoreBranchNameJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


            // Same rule as the name: a null address leaves the label visible, while an empty one
            // hides it.
            if (viewModelViewStateVoucherDataBindingStoreBranchAddress != null) {
                // read viewModel.viewState.getValue().voucherDataBinding.storeBranchAddress.empty
                viewModelViewStateVoucherDataBindingStoreBranchAddressJavaLangStringEmpty = viewModelViewStateVoucherDataBindingStoreBranchAddress.isEmpty();
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelViewStateVoucherDataBindingStoreBranchAddressJavaLangStringEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.viewState.getValue().voucherDataBinding.storeBranchAddress.empty ? View.GONE : View.VISIBLE
                viewModelViewStateVoucherDataBindingStoreBranchAddressJavaLangStringEmptyViewGONEViewVISIBLE = ((viewModelViewStateVoucherDataBindingStoreBranchAddressJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Applies the state group. Both icons pass through setDynamicSize and setDynamicPadding
        // with the sale ticket flag, and only ivShare also goes through setDynamicMarginEnd.
        if ((dirtyFlags & 0xdL) != 0) {

            com.fenlebex.core.voucher.utils.VoucherUtils.setDynamicSize(this.ivPrint, viewModelViewStateVoucherDataBindingSaleTicket);
            com.fenlebex.core.voucher.utils.VoucherUtils.setDynamicPadding(this.ivPrint, viewModelViewStateVoucherDataBindingSaleTicket);
            // Only ivShare's enabled state is bound here, and it comes from isShareVoucherEnable.
            this.ivShare.setEnabled(viewModelViewStateVoucherDataBindingShareVoucherEnable);
            com.fenlebex.core.voucher.utils.VoucherUtils.setDynamicSize(this.ivShare, viewModelViewStateVoucherDataBindingSaleTicket);
            com.fenlebex.core.voucher.utils.VoucherUtils.setDynamicPadding(this.ivShare, viewModelViewStateVoucherDataBindingSaleTicket);
            com.fenlebex.core.voucher.utils.VoucherUtils.setDynamicMarginEnd(this.ivShare, viewModelViewStateVoucherDataBindingSaleTicket);
            // Each label gets its string and the GONE or VISIBLE value computed from that same
            // string, so the text and the visibility stay consistent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVoucherMerchantAddress, viewModelViewStateVoucherDataBindingStoreBranchAddress);
            this.tvVoucherMerchantAddress.setVisibility(viewModelViewStateVoucherDataBindingStoreBranchAddressJavaLangStringEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVoucherMerchantName, viewModelViewStateVoucherDataBindingStoreBranchName);
            this.tvVoucherMerchantName.setVisibility(viewModelViewStateVoucherDataBindingStoreBranchNameJavaLangStringEmptyViewGONEViewVISIBLE);
        }
        // A null listener here detaches any earlier click handler from the finish icon.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView1.setOnClickListener(viewEventsOnFinishClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The events object that clicks are forwarded to; it is replaced on each pass instead of a
         * new listener being made.
         */
        private com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents value;
        public OnClickListenerImpl setValue(com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener at all, rather
            // than one that would call onFinishClick on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through. value is non-null here, because the caller installs
            // this listener only after setValue has received a non-null events object.
            this.value.onFinishClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
