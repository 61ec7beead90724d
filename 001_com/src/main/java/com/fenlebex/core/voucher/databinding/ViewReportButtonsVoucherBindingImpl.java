/*
 * Shows, enables and wires the cancel-transaction button of the report-buttons layout. Setters and
 * the LiveData observer set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, follows viewModel.viewState's value down to the cancel holder, and
 * applies only the view updates whose bits are set. The view-state LiveData uses observable slot
 * 0, so onFieldChange and updateLiveDataRegistration must keep using that same id.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.BR;

public class ViewReportButtonsVoucherBindingImpl extends ViewReportButtonsVoucherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Reused across rebinds: setValue retargets it at the current viewEvents instead of allocating
     * a new listener on every pass.
     */
    private OnClickListenerImpl mCancelTransactionClickListener;

    public ViewReportButtonsVoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a two-entry array: index 0 is the root
        // LinearLayout and index 1 is the cancel TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewReportButtonsVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, matching the single LiveData observed in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.btnVoucherCancelTransaction.setTag(null);
        this.llVoucherActionsButtons.setTag(null);
        setRootTag(root);
        // Called last so the first executeBindings runs every branch; it replaces the all-ones
        // initial flag value with just the invalidate bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both the 0xa and 0xd masks, so every view update runs on the next
                // pass.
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
        // Returns false for ids not declared in this layout, so a caller can tell the variable was
        // ignored.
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
            // Bit 0x2 matches only mask 0xa, so a new events object rewires the click listener
            // without re-reading the view state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewEvents);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fenlebex.core.voucher.ui.voucher.VoucherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xd, so the next pass re-reads viewState from the new model
            // and re-registers the observer on slot 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState> ViewModelViewState, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. Returning true tells the base class
        // to schedule a rebind, and other field ids are ignored.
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
            // Flags are copied and zeroed under the lock, so a setter running during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState> viewModelViewState = null;
        android.view.View.OnClickListener cancelTransactionClickListener = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewState viewState = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents viewEvents = mViewEvents;
        com.fenlebex.core.voucher.ui.voucher.VoucherDataBinding voucherDataBinding = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewModel viewModel = mViewModel;
        com.fenlebex.core.voucher.ui.voucher.CancelTransactionHolder cancelHolder = null;
        int cancelTransactionBtnVisibility = 0;
        boolean cancelHolderIsEnableCancelTransactionBtn = false;
        boolean cancelHolderIsNotEnableCancelTransactionBtn = false;

        // Mask 0xa means viewEvents changed or everything was invalidated. With null viewEvents
        // the listener stays null, which clears any earlier click listener below.
        if ((dirtyFlags & 0xaL) != 0 && viewEvents != null) {
            // read viewEvents::onCancelTransactionClick
            if (mCancelTransactionClickListener == null) {
                mCancelTransactionClickListener = new OnClickListenerImpl();
            }
            cancelTransactionClickListener = mCancelTransactionClickListener.setValue(viewEvents);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
            // Runs even when the model is null; passing null drops the observer on any LiveData
            // watched before.
            updateLiveDataRegistration(0, viewModelViewState);


            // Each link of viewModel.viewState.value.voucherDataBinding.cancelTransactionHolder is
            // null-checked, and a null anywhere leaves the enable flag false.
            if (viewModelViewState != null) {
                // read viewModel.viewState.getValue()
                viewState = viewModelViewState.getValue();
            }


                if (viewState != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding()
                    voucherDataBinding = viewState.getVoucherDataBinding();
                }


                if (voucherDataBinding != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getCancelTransactionHolder()
                    cancelHolder = voucherDataBinding.getCancelTransactionHolder();
                }


                if (cancelHolder != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getCancelTransactionHolder().isEnableCancelTransactionBtn()
                    cancelHolderIsEnableCancelTransactionBtn = cancelHolder.isEnableCancelTransactionBtn();
                }


                // read !viewModel.viewState.getValue().getVoucherDataBinding().getCancelTransactionHolder().isEnableCancelTransactionBtn()
                cancelHolderIsNotEnableCancelTransactionBtn = !cancelHolderIsEnableCancelTransactionBtn;
            if((dirtyFlags & 0xdL) != 0) {
                if(cancelHolderIsNotEnableCancelTransactionBtn) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read !viewModel.viewState.getValue().getVoucherDataBinding().getCancelTransactionHolder().isEnableCancelTransactionBtn() ? View.GONE : View.VISIBLE
            cancelTransactionBtnVisibility = ((cancelHolderIsNotEnableCancelTransactionBtn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // Example: if the holder is missing or reports false, the button is set GONE and
            // disabled. If it reports true, the button becomes VISIBLE and enabled.
            this.btnVoucherCancelTransaction.setVisibility(cancelTransactionBtnVisibility);
            this.btnVoucherCancelTransaction.setEnabled(cancelHolderIsEnableCancelTransactionBtn);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Passing null here removes the listener, so clicks do nothing once viewEvents is
            // cleared.
            this.btnVoucherCancelTransaction.setOnClickListener(cancelTransactionClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents value;
        public OnClickListenerImpl setValue(com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents value) {
            this.value = value;
            // Returning null for a null target lets the caller hand null to setOnClickListener
            // rather than a listener whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to whichever VoucherViewEvents was last
            // passed to setValue.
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
        flag 4 (0x10L): cancel button visible
        flag 5 (0x20L): cancel button gone
    flag mapping end*/
}
