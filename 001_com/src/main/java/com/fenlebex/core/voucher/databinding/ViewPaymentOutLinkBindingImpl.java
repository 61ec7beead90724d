/*
 * Concrete binding for view_payment_out_link that looks up the inflated views once and hands them
 * to the parent constructor by index. A static table maps each view id to a slot in a 28-entry
 * array filled by mapBindings, and slot 0 holds the root ConstraintLayout. Pending work is tracked
 * in the long mDirtyFlags, which is read and written only while synchronized on this. The only
 * variable it accepts is viewModel. setViewModel stores the model without setting a flag, and
 * executeBindings only clears the flags and writes nothing to any view.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.R;

public class ViewPaymentOutLinkBindingImpl extends ViewPaymentOutLinkBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is left for the root, so the ids take 1 to 27. The highest index plus one, 28,
        // is the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.txvDateVoucher, 2);
        sViewsWithIds.put(R.id.imgvTansType, 3);
        sViewsWithIds.put(R.id.txvTransTypeDescription, 4);
        sViewsWithIds.put(R.id.txvTransTypeDescriptionValue, 5);
        sViewsWithIds.put(R.id.txvConcept, 6);
        sViewsWithIds.put(R.id.txvConceptValue, 7);
        sViewsWithIds.put(R.id.txvOrder, 8);
        sViewsWithIds.put(R.id.txvOrderValue, 9);
        sViewsWithIds.put(R.id.txvAmount, 10);
        sViewsWithIds.put(R.id.txvAmountValue, 11);
        sViewsWithIds.put(R.id.txvIva, 12);
        sViewsWithIds.put(R.id.txvIvaValue, 13);
        sViewsWithIds.put(R.id.txvTip, 14);
        sViewsWithIds.put(R.id.txvTipValue, 15);
        sViewsWithIds.put(R.id.txvTotal, 16);
        sViewsWithIds.put(R.id.txvTotalValue, 17);
        sViewsWithIds.put(R.id.txvSaleDescrption, 18);
        sViewsWithIds.put(R.id.txvAuthorization, 19);
        sViewsWithIds.put(R.id.txvAuthorizationValue, 20);
        sViewsWithIds.put(R.id.txvReceipt, 21);
        sViewsWithIds.put(R.id.txvReceiptValue, 22);
        sViewsWithIds.put(R.id.txvMembership, 23);
        sViewsWithIds.put(R.id.txvMembershipValue, 24);
        sViewsWithIds.put(R.id.txvOrder2, 25);
        sViewsWithIds.put(R.id.txvOrder2Value, 26);
        sViewsWithIds.put(R.id.imgvVoucherMap, 27);
    }
    /**
     * The root ConstraintLayout, taken from slot 0. No public field exposes it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewPaymentOutLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // If a slot is added to sViewsWithIds, this count must grow with it, or mapBindings has no
        // room for the new view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ViewPaymentOutLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root ConstraintLayout. setRootTag then
        // records this binding on the root view so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits, such as the initial all-ones
                // value, are replaced by the single bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, including the all-ones start value before
            // the constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised. Any other id leaves the binding unchanged and returns
        // false. A value of the wrong type fails at the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenlebex.core.voucher.ui.voucher.VoucherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenlebex.core.voucher.ui.voucher.VoucherViewModel ViewModel) {
        // Only stores the reference: no dirty bit, no notifyPropertyChanged and no rebind request.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a bit set by another thread after
            // this point is kept for the next pass and not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
