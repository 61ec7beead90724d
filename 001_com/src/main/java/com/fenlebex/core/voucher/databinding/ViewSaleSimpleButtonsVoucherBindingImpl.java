/*
 * Wires the sale buttons layout's two click listeners to the view events: the new-transaction
 * button calls onNewSaleClick and the share-voucher button calls onShowHomeActivity. setViewEvents
 * marks bit 0x2 and requests a rebind. executeBindings takes and clears the dirty bits and sets
 * both listeners again whenever bit 0x2 or the invalidate bit 0x4 is present. No LiveData or
 * observable is watched, so onFieldChange always reports no change.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.R;

public class ViewSaleSimpleButtonsVoucherBindingImpl extends ViewSaleSimpleButtonsVoucherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the Guideline's id to index 3, so mapBindings places it in the bindings array by
        // id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 3);
    }
    /**
     * Both listener objects are created on first bind and retargeted on later binds instead of
     * being allocated again.
     */
    private OnClickListenerImpl mShowHomeActivityClickListener;
    private OnClickListenerImpl1 mNewSaleClickListener;

    public ViewSaleSimpleButtonsVoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewSaleSimpleButtonsVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, so nothing observable is registered. Array indices are 0 for the
        // root, 1 for the share button, 2 for the new-transaction button and 3 for the guideline.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.btnVoucherNewTransaction.setTag(null);
        this.btnVoucherShareVoucher.setTag(null);
        this.llVoucherActionsButtons.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit and part of mask 0x6, so the next pass applies both
                // listeners again.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.fenlebex.core.voucher.ui.voucher.VoucherViewModel) variable);
        }
        else if (BR.viewEvents == variableId) {
            setViewEvents((com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenlebex.core.voucher.ui.voucher.VoucherViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read the model.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setViewEvents(@Nullable com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents ViewEvents) {
        this.mViewEvents = ViewEvents;
        synchronized(this) {
            // Together with the invalidate bit, this bit forms the mask 0x6 checked in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewEvents);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots, no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setter running during this pass leaves its
            // bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener showHomeActivityClickListener = null;
        android.view.View.OnClickListener newSaleClickListener = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents viewEvents = mViewEvents;

        if ((dirtyFlags & 0x6L) != 0) {
                // When viewEvents is null both listener variables stay null, and the buttons below
                // have their listeners cleared.
                if (viewEvents != null) {
                    // read viewEvents::onShowHomeActivity
                    showHomeActivityClickListener = (((mShowHomeActivityClickListener == null) ? (mShowHomeActivityClickListener = new OnClickListenerImpl()) : mShowHomeActivityClickListener).setValue(viewEvents));
                    // read viewEvents::onNewSaleClick
                    newSaleClickListener = (((mNewSaleClickListener == null) ? (mNewSaleClickListener = new OnClickListenerImpl1()) : mNewSaleClickListener).setValue(viewEvents));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnVoucherNewTransaction.setOnClickListener(newSaleClickListener);
            // Example: after setViewEvents(e), dirtyFlags is 0x2 and 0x2 & 0x6 is nonzero, so
            // tapping the share button calls e.onShowHomeActivity.
            this.btnVoucherShareVoucher.setOnClickListener(showHomeActivityClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents value;
        public OnClickListenerImpl setValue(com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents value) {
            this.value = value;
            // A null target yields a null listener, so the button is left without one rather than
            // failing in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShowHomeActivity(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents value;
        public OnClickListenerImpl1 setValue(com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents value) {
            this.value = value;
            // Same contract as OnClickListenerImpl.setValue, but onClick forwards to
            // onNewSaleClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNewSaleClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewEvents
        flag 2 (0x4L): null
    flag mapping end*/
}
