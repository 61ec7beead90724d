/*
 * Builds the concrete binding for dialog_pin in three steps. A static table maps each view id to a
 * slot number. The public constructor lets ViewDataBinding fill a slot array by walking the
 * inflated tree, and the private constructor casts each slot to its view type and passes it up to
 * DialogPinBinding. The layout declares no variables or observable fields, so the rebind cycle
 * only sets and clears one dirty flag: invalidateAll marks it, executeBindings clears it, and
 * hasPendingBindings reports it. The flag is read and written under the instance lock.
 */
package com.fenlebex.core.dspos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.dspos.R;

@SuppressWarnings("unused")
public class DialogPinBindingImpl extends DialogPinBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbers start at 1 because slot 0 is kept for the root. Each number must match the
        // bindings index read in the private constructor; for example, R.id.txvErrorNip maps to
        // 47, which becomes the txvErrorNip argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintToolbar, 1);
        sViewsWithIds.put(R.id.txvPaymentLinksMainTitle, 2);
        sViewsWithIds.put(R.id.txvInPIN, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.tvDigitNip, 5);
        sViewsWithIds.put(R.id.linearLayout2, 6);
        sViewsWithIds.put(R.id.button1, 7);
        sViewsWithIds.put(R.id.tvKeyboardNumber1, 8);
        sViewsWithIds.put(R.id.flBottomBar1, 9);
        sViewsWithIds.put(R.id.button2, 10);
        sViewsWithIds.put(R.id.tvKeyboardNumber2, 11);
        sViewsWithIds.put(R.id.flBottomBar2, 12);
        sViewsWithIds.put(R.id.button3, 13);
        sViewsWithIds.put(R.id.tvKeyboardNumber3, 14);
        sViewsWithIds.put(R.id.flBottomBar3, 15);
        sViewsWithIds.put(R.id.button4, 16);
        sViewsWithIds.put(R.id.tvKeyboardNumber4, 17);
        sViewsWithIds.put(R.id.flBottomBar4, 18);
        sViewsWithIds.put(R.id.button5, 19);
        sViewsWithIds.put(R.id.tvKeyboardNumber5, 20);
        sViewsWithIds.put(R.id.flBottomBar5, 21);
        sViewsWithIds.put(R.id.button6, 22);
        sViewsWithIds.put(R.id.tvKeyboardNumber6, 23);
        sViewsWithIds.put(R.id.flBottomBar6, 24);
        sViewsWithIds.put(R.id.button7, 25);
        sViewsWithIds.put(R.id.tvKeyboardNumber7, 26);
        sViewsWithIds.put(R.id.flBottomBar7, 27);
        sViewsWithIds.put(R.id.button8, 28);
        sViewsWithIds.put(R.id.tvKeyboardNumber8, 29);
        sViewsWithIds.put(R.id.flBottomBar8, 30);
        sViewsWithIds.put(R.id.button9, 31);
        sViewsWithIds.put(R.id.tvKeyboardNumber9, 32);
        sViewsWithIds.put(R.id.flBottomBar9, 33);
        // Ids with underscores still feed the camel-cased fields: btn_clean becomes btnClean,
        // btn_confirm becomes btnConfirm and btn_cancel becomes btnCancel.
        sViewsWithIds.put(R.id.btn_clean, 34);
        sViewsWithIds.put(R.id.tvKeyboardClean, 35);
        sViewsWithIds.put(R.id.button0, 36);
        sViewsWithIds.put(R.id.tvKeyboardNumber0, 37);
        sViewsWithIds.put(R.id.btnDeleteNumber, 38);
        sViewsWithIds.put(R.id.tvKeyboardDelete, 39);
        sViewsWithIds.put(R.id.constraintLayoutPayCancel, 40);
        sViewsWithIds.put(R.id.btn_confirm, 41);
        sViewsWithIds.put(R.id.txvConfirmPayTextWpos, 42);
        sViewsWithIds.put(R.id.txvAmountToPayWpos, 43);
        sViewsWithIds.put(R.id.btn_cancel, 44);
        sViewsWithIds.put(R.id.guideline4, 45);
        sViewsWithIds.put(R.id.constraintErrorNip, 46);
        sViewsWithIds.put(R.id.txvErrorNip, 47);
        sViewsWithIds.put(R.id.btnAttempAgaint, 48);
        sViewsWithIds.put(R.id.guideline6, 49);
        sViewsWithIds.put(R.id.guideline7, 50);
    }

    public DialogPinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the array length: the 50 ids in the table plus slot 0 for the root. A new id with
        // slot 51 would not fit unless this count grows too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private DialogPinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Arguments follow DialogPinBinding's
        // parameter order, not slot order, so button0 reads slot 36 while button1 reads slot 7.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[48]
            , (com.google.android.material.card.MaterialCardView) bindings[44]
            , (androidx.cardview.widget.CardView) bindings[34]
            , (androidx.appcompat.widget.AppCompatButton) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (androidx.constraintlayout.widget.Guideline) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the plain tag left on the root view. setRootTag then attaches this binding to the
        // root so it can later be looked up from that view.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // By now the field initialiser has set mDirtyFlags to all ones; this narrows it to 1 and
        // schedules the first rebind, which has nothing to assign.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so this write cannot interleave with the read-and-clear in executeBindings.
        synchronized(this) {
                // Bit 0 is the only flag in use, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings has run. Right after the
            // constructor the flag is 1, so this returns true; after a rebind it is 0, so it
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, because dialog_pin declares no variables; the result
        // is true whatever id or value is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. The copy in dirtyFlags is not read
            // afterwards, since there are no expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
