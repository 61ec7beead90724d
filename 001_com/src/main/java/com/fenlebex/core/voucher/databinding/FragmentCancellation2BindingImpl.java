/*
 * Keeps the cancellation result screen in step with a CancellationViewModel. It follows
 * viewmodel.viewState.value.dataBinding.status and hands that status to two binding adapters, one
 * for the finish button and one for the Lottie animation. Pending work sits in mDirtyFlags:
 * setting the view model raises one bit, a change in the observed LiveData raises another, and
 * invalidateAll raises a third. A later executeBindings takes and clears the bits under the object
 * lock, re-registers the LiveData observer and applies the status.
 */
package com.fenlebex.core.voucher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.R;

public class FragmentCancellation2BindingImpl extends FragmentCancellation2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the two text views are found by id, in slots 3 and 4; slots 0 to 2 of the five-slot
        // array hold the root, the animation and the button, which are the views the bindings
        // write to.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompatTextView2, 3);
        sViewsWithIds.put(R.id.txvSuccesCancelationMessage, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCancellation2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCancellation2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used as slot 0 for the viewState LiveData in
        // executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.btnFinishCancelTransaction.setTag(null);
        this.lottieTransactionApproved.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first pass run even before any view model is set, so the adapters start out
        // with a null status.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x4 alone is within the 0x7 mask, so every binding
                // still runs on the next pass.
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
        if (BR.viewmodel == variableId) {
            setViewmodel((com.fenlebex.core.voucher.ui.cancellation.CancellationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.fenlebex.core.voucher.ui.cancellation.CancellationViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as changed; the next pass re-reads viewState
            // from the new object and moves the LiveData observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelViewState((androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.cancellation.CancellationViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelViewState(androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.cancellation.CancellationViewState> ViewmodelViewState, int fieldId) {
        // Only a whole-object notification sets bit 0x1 and returns true, which tells the base
        // class to schedule a rebind; any other field id returns false.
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
            // Taking and zeroing the flags inside the lock means a change that arrives while
            // binding runs sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.cancellation.CancellationViewState> viewmodelViewState = null;
        com.fenlebex.core.voucher.ui.cancellation.CancellationStatus viewmodelViewStateDataBindingStatus = null;
        com.fenlebex.core.voucher.ui.cancellation.CancellationViewState viewmodelViewStateGetValue = null;
        com.fenlebex.core.voucher.ui.cancellation.CancellationDataBinding viewmodelViewStateDataBinding = null;
        com.fenlebex.core.voucher.ui.cancellation.CancellationViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.viewState
                    viewmodelViewState = viewmodel.getViewState();
                }
                // Runs on every pass, with null when no view model is set, so slot 0 always
                // follows the current view model's LiveData.
                updateLiveDataRegistration(0, viewmodelViewState);


                if (viewmodelViewState != null) {
                    // read viewmodel.viewState.getValue()
                    viewmodelViewStateGetValue = viewmodelViewState.getValue();
                }


                if (viewmodelViewStateGetValue != null) {
                    // read viewmodel.viewState.getValue().getDataBinding()
                    viewmodelViewStateDataBinding = viewmodelViewStateGetValue.getDataBinding();
                }


                // Any null link leaves the status null; for example, a view model whose LiveData
                // holds no value yet sends null to both adapters.
                if (viewmodelViewStateDataBinding != null) {
                    // read viewmodel.viewState.getValue().getDataBinding().getStatus()
                    viewmodelViewStateDataBindingStatus = viewmodelViewStateDataBinding.getStatus();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.fenlebex.core.voucher.ui.cancellation.BindingAdapterKt.showCancelButtons(this.btnFinishCancelTransaction, viewmodelViewStateDataBindingStatus);
            com.fenlebex.core.voucher.ui.cancellation.BindingAdapterKt.cancellationStatus(this.lottieTransactionApproved, viewmodelViewStateDataBindingStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.viewState
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
