/*
 * Connects a DeleteCustomerContactBottomSheetViewEvents to the bottom sheet's two answer labels:
 * clicks on yes go to onOkClick and clicks on no go to onCancelClick. setViewEvents stores the
 * object, raises bit 0x1 in mDirtyFlags and asks for a rebind, while invalidateAll raises bit 0x2.
 * executeBindings then takes and clears the bits and, if any bit is set, rebuilds both listeners.
 * The two listener stubs are created once and reused, and each pass swaps in the current target.
 */
package com.fenlebex.core.voucher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.R;

public class FragmentDeleteCustomerContactBottomSheetBindingImpl extends FragmentDeleteCustomerContactBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by id, in slot 3; slots 0 to 2 of the four-slot array hold the
        // root and the two answer labels that receive listeners.
        sViewsWithIds.put(R.id.tv_lbl_share_ticket_delete_contact_title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewEventsOnOkClickAndroidViewViewOnClickListener;
    /**
     * Kept across passes, so a new events object reuses the same stub instead of allocating a
     * listener on every rebind.
     */
    private OnClickListenerImpl1 mViewEventsOnCancelClickAndroidViewViewOnClickListener;

    public FragmentDeleteCustomerContactBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDeleteCustomerContactBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because nothing bound here is LiveData or observable; that is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvShareTicketDeleteContactNo.setTag(null);
        this.tvShareTicketDeleteContactYes.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the next pass sets both listeners even when no
                // events object has been set.
                mDirtyFlags = 0x2L;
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
            setViewEvents((com.fenlebex.core.voucher.ui.share.DeleteCustomerContactBottomSheetViewEvents) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewEvents(@Nullable com.fenlebex.core.voucher.ui.share.DeleteCustomerContactBottomSheetViewEvents ViewEvents) {
        this.mViewEvents = ViewEvents;
        synchronized(this) {
            // Bit 0x1 marks the events object as changed; notifyPropertyChanged informs observers
            // of this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewEvents);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock keeps a concurrent setViewEvents from
            // being lost, because its bit stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlebex.core.voucher.ui.share.DeleteCustomerContactBottomSheetViewEvents viewEvents = mViewEvents;
        android.view.View.OnClickListener viewEventsOnOkClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewEventsOnCancelClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null events object both locals stay null, so the labels below receive a
                // null listener and stop responding to clicks.
                if (viewEvents != null) {
                    // read viewEvents::onOkClick
                    viewEventsOnOkClickAndroidViewViewOnClickListener = (((mViewEventsOnOkClickAndroidViewViewOnClickListener == null) ? (mViewEventsOnOkClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewEventsOnOkClickAndroidViewViewOnClickListener).setValue(viewEvents));
                    // read viewEvents::onCancelClick
                    viewEventsOnCancelClickAndroidViewViewOnClickListener = (((mViewEventsOnCancelClickAndroidViewViewOnClickListener == null) ? (mViewEventsOnCancelClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewEventsOnCancelClickAndroidViewViewOnClickListener).setValue(viewEvents));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // No is routed to onCancelClick and yes to onOkClick; swapping these two lines would
            // swap what the answers do.
            this.tvShareTicketDeleteContactNo.setOnClickListener(viewEventsOnCancelClickAndroidViewViewOnClickListener);
            this.tvShareTicketDeleteContactYes.setOnClickListener(viewEventsOnOkClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenlebex.core.voucher.ui.share.DeleteCustomerContactBottomSheetViewEvents value;
        /**
         * Returning null for a null value lets the caller use the result directly as "no
         * listener"; the stored value is still replaced.
         */
        public OnClickListenerImpl setValue(com.fenlebex.core.voucher.ui.share.DeleteCustomerContactBottomSheetViewEvents value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on unchanged; value is the events object set by the latest
            // binding pass.
            value.onOkClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fenlebex.core.voucher.ui.share.DeleteCustomerContactBottomSheetViewEvents value;
        public OnClickListenerImpl1 setValue(com.fenlebex.core.voucher.ui.share.DeleteCustomerContactBottomSheetViewEvents value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onCancelClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewEvents
        flag 1 (0x2L): null
    flag mapping end*/
}
