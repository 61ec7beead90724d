/*
 * Implements the share-voucher binding by recording which inputs changed as bits in mDirtyFlags
 * and applying only those changes to cardviewSend in executeBindings. setViewEvents and
 * setViewModel store their value, set a bit and request a rebind. The viewModel's viewState
 * LiveData, observed in slot 0, sets bit 0 each time it emits. executeBindings takes the mask and
 * clears it under the lock. It then rebuilds the click listener from the events object and the
 * enabled flag from viewState.value.voucherDataBinding.shareVoucherEnable.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.R;

public class ViewOnlyShareVoucherBindingImpl extends ViewOnlyShareVoucherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1, the root and cardviewSend,
        // are found by tag instead, which is why the constructor clears those two tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.txvVoucherTitle, 3);
        sViewsWithIds.put(R.id.guideline15, 4);
    }
    /**
     * Created once and reused across rebinds; setValue repoints it at the current events object.
     */
    private OnClickListenerImpl mViewEventsOnClickListener;

    public ViewOnlyShareVoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewOnlyShareVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, used only by viewState in
        // updateLiveDataRegistration(0, …) and onFieldChange case 0.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.cardviewSend.setTag(null);
        this.llVoucherActionsButtons.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, which is in both the 0xa and 0xd masks, so the first pass runs every
        // block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x8 alone already selects every block.
                mDirtyFlags = 8L;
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
        // Returns false for a variable id this layout does not declare; a value of the wrong type
        // throws ClassCastException at the cast.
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
            // Bit 0x2 falls only in mask 0xa, so a new events object rebuilds the listener without
            // re-reading state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewEvents);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fenlebex.core.voucher.ui.voucher.VoucherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xd, so a new model re-reads viewState and re-registers its
            // observer.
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
        // A LiveData change reports BR._all; any other id returns false and schedules nothing.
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
            // Changes arriving after this snapshot set fresh bits and trigger another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState> viewModelViewState = null;
        android.view.View.OnClickListener viewEventsOnClickListener = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents viewEvents = mViewEvents;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewState viewModelViewStateGetValue = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherDataBinding viewModelViewStateVoucherDataBinding = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewModel viewModel = mViewModel;
        boolean viewModelViewStateVoucherDataBindingShareVoucherEnable = false;

        if ((dirtyFlags & 0xaL) != 0) {



                // With null viewEvents the listener stays null, so setOnClickListener(null) drops
                // the previous handler.
                if (viewEvents != null) {
                    // read viewEvents::onShareTicketClick
                    if (mViewEventsOnClickListener == null) {
                    	mViewEventsOnClickListener = new OnClickListenerImpl();
                    }
                    viewEventsOnClickListener = mViewEventsOnClickListener.setValue(viewEvents);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Runs even when viewModelViewState is null, so replacing or clearing the model
                // unregisters the old LiveData.
                updateLiveDataRegistration(0, viewModelViewState);


                // Any null link in this chain leaves the flag false. For example, a model whose
                // viewState has not yet emitted gives getValue() null, so the card ends up
                // disabled.
                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }


                if (viewModelViewStateGetValue != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding
                    viewModelViewStateVoucherDataBinding = viewModelViewStateGetValue.getVoucherDataBinding();
                }


                if (viewModelViewStateVoucherDataBinding != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding.shareVoucherEnable
                    viewModelViewStateVoucherDataBindingShareVoucherEnable = viewModelViewStateVoucherDataBinding.isShareVoucherEnable();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.cardviewSend.setEnabled(viewModelViewStateVoucherDataBindingShareVoucherEnable);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.cardviewSend.setOnClickListener(viewEventsOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewEvents
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents value;
        /**
         * Returns null for a null target, so the card never gets a listener without a target.
         */
        public OnClickListenerImpl setValue(com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onShareTicketClick. value is non-null here because a
            // null target is never attached.
            this.value.onShareTicketClick(arg0); 
        }
    }
}
