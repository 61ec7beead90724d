/*
 * Fills in the contact row binding by mapping the row's views into an array, caching them, and
 * copying the bound entry's contact text into the untagged-by-id text view. setData and
 * invalidateAll only raise bits in mDirtyFlags and ask for a rebind. executeBindings later reads
 * and clears those bits under the lock and then writes the text. The checkbox and the delete label
 * are exposed to callers but never written here.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.R;

public class ItemShareTicketContactBindingImpl extends ItemShareTicketContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id rather than by a binding tag take these array slots, after the root at
        // 0 and the tagged text view at 1.
        sViewsWithIds.put(R.id.checkbox_share_ticket_contact, 2);
        sViewsWithIds.put(R.id.tv_share_ticket_delete_contact, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemShareTicketContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemShareTicketContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.clShareTicketItem.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the text view is filled even before any data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; it falls inside the 0x3 mask in executeBindings,
                // so everything is rewritten.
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
        if (BR.data == variableId) {
            setData((com.fenlebex.core.voucher.ui.share.CustomerContactDataBinding) variable);
        }
        else {
            // Any other variable id returns false, which tells callers that this layout does not
            // declare it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.fenlebex.core.voucher.ui.share.CustomerContactDataBinding Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
            // Taking and zeroing the flags under the lock means a setData that arrives during the
            // bind marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String dataContact = null;
        com.fenlebex.core.voucher.ui.share.CustomerContactDataBinding data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the contact stays null, so the previous row's text is cleared
                // rather than kept. For example, setData(null) sets flags to 0x1, 0x1 & 0x3 is
                // nonzero, and setText receives null.
                if (data != null) {
                    // read data.contact
                    dataContact = data.getContact();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataContact);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
