/*
 * Implements the device screen binding for a layout that has no data variables. A single pass over
 * the view tree fills an eleven-slot array. Ten slots are cast into the parent's fields, and slot
 * 0, the root ConstraintLayout, is kept here. The dirty flags follow the usual binding lifecycle,
 * but executeBindings has nothing to write.
 */
package com.fenlebex.core.dspos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenlebex.core.dspos.R;

public class ActivityBluetoothDeviceBindingImpl extends ActivityBluetoothDeviceBinding  {

        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers come from this table, with slot 0 left for the root. For example, toolbar
        // takes slot 1 and fabSearchDevices takes slot 10.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBackArrow, 2);
        sViewsWithIds.put(R.id.app_bar_title, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.tvActiveDevice, 5);
        sViewsWithIds.put(R.id.rvSavedDevices, 6);
        sViewsWithIds.put(R.id.tvNearDevices, 7);
        sViewsWithIds.put(R.id.rvDevicesFound, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.fabSearchDevices, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityBluetoothDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 is the root plus the ten ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBluetoothDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters are in alphabetical order, not slot order, so slot 3
        // (app_bar_title) comes first as appBarTitle, slot 4 as container and slot 10 as the
        // floating button.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (FloatingActionButton) bindings[10]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[9]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[6]
            , (Toolbar) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag records this binding on that view, so the
        // binding can be looked up from it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is ever set here. hasPendingBindings reports true until the next
                // executeBindings pass clears it.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock invalidateAll uses. An invalidation
        // after this point sets the flag again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
