/*
 * Connects the finish TextView's click to VoucherViewEvents.onFinishClick. setViewEvents
 * stores the handler, sets bit 0x2 and requests a rebind, and invalidateAll sets bit 0x4.
 * executeBindings acts when either bit is in the mask 0x6. It then installs one reused
 * OnClickListenerImpl that forwards to the current handler, or null when no handler is set. The
 * view model is stored but no view reads it.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.BR;

public class ViewCancelSimpleButtonsVoucherBindingImpl extends ViewCancelSimpleButtonsVoucherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id alone. mapBindings reads both from their tags into 2 slots:
        // slot 0 is the LinearLayout root and slot 1 is the TextView.
        sViewsWithIds = null;
    }
    @Nullable
    private OnClickListenerImpl mViewEventsOnFinishClickAndroidViewViewOnClickListener;

    public ViewCancelSimpleButtonsVoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewCancelSimpleButtonsVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tags mapBindings used to find both views. setRootTag then records this
        // binding on the root.
        this.btnVoucherFinish.setTag(null);
        this.llVoucherActionsButtons.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full rebind. Assigning it drops the initial all-ones value.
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
        // Accepts viewModel and viewEvents. Any other id returns false and changes nothing.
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
        // Only stores the model: it sets no flag and requests no rebind.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setViewEvents(@Nullable com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents ViewEvents) {
        // The field is written before the flag is set and the rebind requested, so the pass that
        // follows reads the new handler.
        this.mViewEvents = ViewEvents;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass uses one handler even if setViewEvents runs
        // again meanwhile.
        com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents viewEvents = mViewEvents;
        android.view.View.OnClickListener viewEventsOnFinishClickAndroidViewViewOnClickListener = null;

        // After setViewEvents the flags hold 0x2, and 0x2 & 0x6 = 2, so the listener is rebuilt.
        // After invalidateAll they hold 0x4, and 0x4 & 0x6 = 4, so it is rebuilt too.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewEvents::onFinishClick
            if (viewEvents != null) {
                if (mViewEventsOnFinishClickAndroidViewViewOnClickListener == null) {
                    mViewEventsOnFinishClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the listener itself for a non-null handler, so the local holds
                // the cached instance.
                viewEventsOnFinishClickAndroidViewViewOnClickListener = mViewEventsOnFinishClickAndroidViewViewOnClickListener.setValue(viewEvents);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null handler the local is still null here, so any earlier listener is removed
            // from the button.
            this.btnVoucherFinish.setOnClickListener(viewEventsOnFinishClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * A single listener type whose target can be swapped, so a rebind does not have to allocate a
     * new listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents value;
        public OnClickListenerImpl setValue(com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener rather than one
            // that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view. value is set to a non-null handler before this listener
            // is ever installed.
            this.value.onFinishClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
