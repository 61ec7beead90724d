/*
 * Binds a cancel-transaction button, held in a LinearLayout, to a view-events object and to the
 * view model's live view state. The button's visibility and enabled state follow the cancel
 * holder's flag, and its clicks go to the events object. Setters and LiveData callbacks set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and redoes only the parts they select. The constructor ends with invalidateAll, so the
 * first pass binds everything.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlebex.core.voucher.BR;

public class ViewSendAndCancelBindingImpl extends ViewSendAndCancelBinding  {

    /**
     * Both tables stay null, so mapBindings resolves no included layouts and no views by plain id;
     * the two bound views come only from the tagged root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    private OnClickListenerImpl mCancelTransactionClickListener;

    public ViewSendAndCancelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a two-slot array that the private constructor casts by index: slot 1
        // is the cancel TextView and slot 0 the LinearLayout holding it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewSendAndCancelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only field 0, the view model's viewState
        // LiveData, is ever registered.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The tags used to find the views are cleared once the views are held in fields, and the
        // root gets its binding tag.
        this.btnVoucherCancelTransaction.setTag(null);
        this.llVoucherActionsButtons.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings binds the button from whatever
        // variables are set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone forces a full pass because it lies in both masks that
                // executeBindings tests: 0x8 & 0xa and 0x8 & 0xd are both nonzero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a LiveData change not yet bound, means a rebind is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was ignored; a null value for a known id is still stored and clears that part on the
        // next pass.
        boolean variableSet = true;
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

    @Override
    public void setViewEvents(@Nullable com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents ViewEvents) {
        this.mViewEvents = ViewEvents;
        synchronized(this) {
            // Bit 0x2 re-runs only the click-listener part of executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewEvents);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fenlebex.core.voucher.ui.voucher.VoucherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 re-reads the whole viewState chain and re-registers the LiveData, since a
            // new model may carry a different viewState.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the viewState LiveData registered in executeBindings; any other id is
                // not observed and reports no change.
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState> ViewModelViewState, int fieldId) {
        // Only a whole-object change counts: it sets bit 0x1, and returning true makes the
        // framework schedule a rebind.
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
        // The flags are copied and zeroed under the lock, so a setter or LiveData change that
        // arrives mid-pass sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState> viewModelViewState = null;
        int voucherActionsButtonsCancelTransactionVISIBLEVISIBLEGONE = 0;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents viewEvents = mViewEvents;
        com.fenlebex.core.voucher.ui.voucher.VoucherDataBinding viewModelViewStateVoucherDataBinding = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewModel viewModel = mViewModel;
        com.fenlebex.core.voucher.ui.voucher.CancelTransactionHolder viewModelViewStateVoucherDataBindingCancelTransactionHolder = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewState viewModelViewStateGetValue = null;
        boolean voucherActionsButtonsCancelTransactionANDROIDENABLEDBooleanNot = false;
        android.view.View.OnClickListener viewEventsVoucherActionsButtonsCancelTransactionAndroidViewViewOnClickListener = null;
        boolean viewModelViewStateVoucherDataBindingCancelTransactionHolderIsEnableCancelTransactionBtn = false;

        if ((dirtyFlags & 0xaL) != 0) {

                // With no events object the listener stays null, and setOnClickListener below
                // removes any earlier one. Otherwise a single OnClickListenerImpl is created once
                // and then pointed at the current events.
                if (viewEvents != null) {
                    // read viewEvents::onCancelTransactionClick
                    viewEventsVoucherActionsButtonsCancelTransactionAndroidViewViewOnClickListener = (((mCancelTransactionClickListener == null) ? (mCancelTransactionClickListener = new OnClickListenerImpl()) : mCancelTransactionClickListener).setValue(viewEvents));
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Called even when the model or its viewState is null, so field 0 always tracks
                // the current LiveData and an old one stops reaching onFieldChange.
                updateLiveDataRegistration(0, viewModelViewState);


                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }


                // Every link of viewState.value.voucherDataBinding.cancelTransactionHolder is
                // null-checked, and a null anywhere leaves the enabled flag false.
                if (viewModelViewStateGetValue != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding
                    viewModelViewStateVoucherDataBinding = viewModelViewStateGetValue.getVoucherDataBinding();
                }


                if (viewModelViewStateVoucherDataBinding != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding.cancelTransactionHolder
                    viewModelViewStateVoucherDataBindingCancelTransactionHolder = viewModelViewStateVoucherDataBinding.getCancelTransactionHolder();
                }


                if (viewModelViewStateVoucherDataBindingCancelTransactionHolder != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding.cancelTransactionHolder.enableCancelTransactionBtn
                    viewModelViewStateVoucherDataBindingCancelTransactionHolderIsEnableCancelTransactionBtn = viewModelViewStateVoucherDataBindingCancelTransactionHolder.isEnableCancelTransactionBtn();
                }


                // read !viewModel.viewState.getValue().voucherDataBinding.cancelTransactionHolder.isEnableCancelTransactionBtn()
                voucherActionsButtonsCancelTransactionANDROIDENABLEDBooleanNot = !viewModelViewStateVoucherDataBindingCancelTransactionHolderIsEnableCancelTransactionBtn;
            if((dirtyFlags & 0xdL) != 0) {
                if(voucherActionsButtonsCancelTransactionANDROIDENABLEDBooleanNot) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read !viewModel.viewState.getValue().voucherDataBinding.cancelTransactionHolder.isEnableCancelTransactionBtn() ? View.GONE : View.VISIBLE
                voucherActionsButtonsCancelTransactionVISIBLEVISIBLEGONE = ((voucherActionsButtonsCancelTransactionANDROIDENABLEDBooleanNot) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Visibility and enabled come from one flag. True gives VISIBLE and enabled; false, or a
        // null anywhere in the chain, gives GONE and disabled.
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnVoucherCancelTransaction.setVisibility(voucherActionsButtonsCancelTransactionVISIBLEVISIBLEGONE);
            this.btnVoucherCancelTransaction.setEnabled(viewModelViewStateVoucherDataBindingCancelTransactionHolderIsEnableCancelTransactionBtn);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs only for bits 0x2 or 0x8, so a viewState change never touches the listener.
            this.btnVoucherCancelTransaction.setOnClickListener(viewEventsVoucherActionsButtonsCancelTransactionAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents value;
        /**
         * Returns null for a null target so the button gets no listener, which keeps onClick from
         * ever running with a null value.
         */
        public OnClickListenerImpl setValue(com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the events object last given to setValue.
            this.value.onCancelTransactionClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewEvents
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): !viewModel.viewState.getValue().voucherDataBinding.cancelTransactionHolder.isEnableCancelTransactionBtn() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): !viewModel.viewState.getValue().voucherDataBinding.cancelTransactionHolder.isEnableCancelTransactionBtn() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
