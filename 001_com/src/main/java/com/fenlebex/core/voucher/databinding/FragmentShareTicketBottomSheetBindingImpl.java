/*
 * Implements the bottom sheet binding, which has only one variable, a
 * ShareTicketBottomSheetViewEvents, and no observable fields. setViewEvents and invalidateAll set
 * bits in mDirtyFlags and schedule a rebind. executeBindings then attaches two click stubs that
 * forward to onSmsClick and onEmailClick, or removes them when the events object is null. The
 * title view is only mapped and gets no binding.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.R;

public class FragmentShareTicketBottomSheetBindingImpl extends FragmentShareTicketBottomSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. The title view is located by id into slot 3 because it carries no
        // binding expression.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_lbl_share_ticket_delete_contact_title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;
    // listeners
    private com.fenlebex.core.voucher.databinding.FragmentShareTicketBottomSheetBindingImpl.OnClickListenerImpl smsClickListener;
    /**
     * Both stubs are created on the first pass with a non-null viewEvents, then reused for later
     * passes through setValue.
     */
    private com.fenlebex.core.voucher.databinding.FragmentShareTicketBottomSheetBindingImpl.OnClickListenerImpl1 emailClickListener;

    public FragmentShareTicketBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root, slots 1 and 2 are the tagged views, and slot 3 is the
        // title found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentShareTicketBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 means no observable fields are registered, so onFieldChange never
        // receives a change to act on.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        // Only the views that were found through tags get their tags cleared. The title view was
        // found by id.
        this.tvShareTicketDeleteContactNo.setTag(null);
        this.tvShareTicketDeleteContactYes.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 (0x2), which is inside mask 0x3 tested in executeBindings, so the
                // first pass always installs the click handlers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is due. There are no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // viewEvents is the only variable this layout accepts, and any other id returns false.
        boolean variableSet = true;
        if (BR.viewEvents == variableId) {
            setViewEvents((com.fenlebex.core.voucher.ui.share.ShareTicketBottomSheetViewEvents) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewEvents(@Nullable com.fenlebex.core.voucher.ui.share.ShareTicketBottomSheetViewEvents ViewEvents) {
        // Sets bit 0 (0x1). For example, 0x1 & 0x3 is 1, so the next pass rewires both click
        // handlers to the new target.
        this.mViewEvents = ViewEvents;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewEvents);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is snapshotted and cleared under the lock, so a setViewEvents call during the
        // pass schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlebex.core.voucher.ui.share.ShareTicketBottomSheetViewEvents viewEvents = mViewEvents;
        android.view.View.OnClickListener viewEventsOnSMSClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewEventsOnEmailClickAndroidViewViewOnClickListener = null;

        // 0x3 covers bit 0 (viewEvents) and bit 1 (invalidate-all). When viewEvents is null, both
        // listener locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewEvents != null) {
                    // read viewEvents::onSmsClick
                    viewEventsOnSMSClickAndroidViewViewOnClickListener = (((smsClickListener == null) ? (smsClickListener = new com.fenlebex.core.voucher.databinding.FragmentShareTicketBottomSheetBindingImpl.OnClickListenerImpl()) : smsClickListener).setValue(viewEvents));
                    // read viewEvents::onEmailClick
                    viewEventsOnEmailClickAndroidViewViewOnClickListener = (((emailClickListener == null) ? (emailClickListener = new com.fenlebex.core.voucher.databinding.FragmentShareTicketBottomSheetBindingImpl.OnClickListenerImpl1()) : emailClickListener).setValue(viewEvents));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The view in tvShareTicketDeleteContactNo forwards to onSmsClick, and the one in
            // tvShareTicketDeleteContactYes forwards to onEmailClick. Passing null removes any
            // earlier listener.
            this.tvShareTicketDeleteContactNo.setOnClickListener(viewEventsOnSMSClickAndroidViewViewOnClickListener);
            this.tvShareTicketDeleteContactYes.setOnClickListener(viewEventsOnEmailClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenlebex.core.voucher.ui.share.ShareTicketBottomSheetViewEvents value;
        public OnClickListenerImpl setValue(com.fenlebex.core.voucher.ui.share.ShareTicketBottomSheetViewEvents value) {
            this.value = value;
            // Returns null for a null target, which would leave the view without a listener. In
            // this class it is only reached with a non-null viewEvents.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here because the stub is attached only after a non-null setValue
            // call.
            this.value.onSmsClick(arg0);
        }
    }
    /**
     * Separate stub class because this view calls onEmailClick instead of onSmsClick on the same
     * events object.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fenlebex.core.voucher.ui.share.ShareTicketBottomSheetViewEvents value;
        public OnClickListenerImpl1 setValue(com.fenlebex.core.voucher.ui.share.ShareTicketBottomSheetViewEvents value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through unchanged to the events object.
            this.value.onEmailClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewEvents
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
