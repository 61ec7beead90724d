/*
 * Connects the two action views of a refund result layout to a VoucherViewEvents handler through
 * data binding. setViewEvents records dirty bit 0x2 and asks for a rebind. executeBindings then
 * takes and clears the bits under a lock. When the handler or a full rebind is pending, it points
 * two reusable listener objects at the current handler and attaches them to the finish and
 * original-ticket views. The view model is only stored and drives nothing in this binding.
 */
package com.fenlebex.core.voucher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewEvents;
import com.fenlebex.core.voucher.ui.voucher.VoucherViewModel;

public class ViewRefundResultButtonsVoucherBindingImpl extends ViewRefundResultButtonsVoucherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both stay null: the layout has no included layouts and no views looked up by id alone,
        // so mapBindings has no include or id mapping to do.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private OnClickListenerImpl mViewEventsOnFinishClickAndroidViewViewOnClickListener;
    /**
     * Created on first need in executeBindings and kept afterwards; each later pass only re-points
     * them at the current handler.
     */
    private OnClickListenerImpl1 mViewEventsOnShowOriginalTransactionAndroidViewViewOnClickListener;

    // dirty flags: 0x2L = viewEvents, 0x4L = rebind everything
    private long mDirtyFlags = -1L;

    public ViewRefundResultButtonsVoucherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the view array that mapBindings fills and the private constructor reads
        // at indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewRefundResultButtonsVoucherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        this.btnVoucherFinish.setTag(null);
        this.llVoucherActionsButtons.setTag(null);
        this.tvViewOriginalTicket.setTag(null);
        // Each mapped view's tag is cleared first, then setRootTag links the root view back to
        // this binding.
        setRootTag(root);
        // The first executeBindings pass always runs and sets both click listeners, which stay
        // null if no handler has been given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, since 0x4 alone already satisfies the 0x6 mask tested
                // in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a rebind is still due.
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
            setViewModel((VoucherViewModel) variable);
        }
        else if (BR.viewEvents == variableId) {
            setViewEvents((VoucherViewEvents) variable);
        }
        else {
            // An id other than viewModel or viewEvents changes nothing and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VoucherViewModel ViewModel) {
        // Only stores the model; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setViewEvents(@Nullable VoucherViewEvents ViewEvents) {
        this.mViewEvents = ViewEvents;
        synchronized(this) {
            // Set under the same lock executeBindings uses to take and clear the flags, so a
            // handler set during a pass stays pending for the next one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewEvents);
        // The listeners change only when executeBindings later runs, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means bits set after this point are kept for the
        // next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener viewEventsOnFinishClickAndroidViewViewOnClickListener = null;
        VoucherViewEvents viewEvents = mViewEvents;
        View.OnClickListener viewEventsOnShowOriginalTransactionAndroidViewViewOnClickListener = null;

        // 0x6 covers viewEvents (0x2) and full rebind (0x4). For example, flags 0x2 with handler h
        // create any missing listener and re-point both at h. With a null handler this block is
        // skipped, and both locals stay null.
        if (((dirtyFlags & 0x6L) != 0) && (viewEvents != null)) {
            // read viewEvents::onFinishClick
            if (mViewEventsOnFinishClickAndroidViewViewOnClickListener == null) {
                mViewEventsOnFinishClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            viewEventsOnFinishClickAndroidViewViewOnClickListener = mViewEventsOnFinishClickAndroidViewViewOnClickListener.setValue(viewEvents);
            // read viewEvents::onShowOriginalTransaction
            if (mViewEventsOnShowOriginalTransactionAndroidViewViewOnClickListener == null) {
                mViewEventsOnShowOriginalTransactionAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            viewEventsOnShowOriginalTransactionAndroidViewViewOnClickListener = mViewEventsOnShowOriginalTransactionAndroidViewViewOnClickListener.setValue(viewEvents);
        }
        // Also runs for a null handler, so clearing viewEvents removes both click listeners
        // instead of leaving them bound to the previous handler.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnVoucherFinish.setOnClickListener(viewEventsOnFinishClickAndroidViewViewOnClickListener);
            this.tvViewOriginalTicket.setOnClickListener(viewEventsOnShowOriginalTransactionAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private VoucherViewEvents value;
        /**
         * Returns itself only for a non-null handler, so a null handler gives the view a null
         * listener and no click action.
         */
        public OnClickListenerImpl setValue(VoucherViewEvents value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to whatever handler setValue last stored.
            value.onFinishClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private VoucherViewEvents value;
        public OnClickListenerImpl1 setValue(VoucherViewEvents value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Same forwarding as the finish listener, but to onShowOriginalTransaction.
            value.onShowOriginalTransaction(arg0); 
        }
    }
}
