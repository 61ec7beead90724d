/*
 * Binds a printed refund voucher layout to a VoucherViewModel by observing the model's view-state
 * LiveData and writing its values into the views. The constructor captures every view once from a
 * 40-slot array; views without an expression reach only the parent. setViewModel, invalidateAll
 * and LiveData changes each set a bit in mDirtyFlags under synchronized(this) and request a
 * rebind. executeBindings then takes and clears those bits and reads view state, voucher data,
 * transaction response and payment method through a null-guarded chain. It pushes text, visibility
 * and styling out through TextViewBindingAdapter and VoucherUtils.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.R;

/**
 * The parent holds the named views and mViewModel. This class owns the unnamed mboundView fields
 * and the dirty bits, and refreshes all views together in one pass.
 */
public class ViewRefundVoucherPrinterBindingImpl extends ViewRefundVoucherPrinterBinding  {

    /**
     * Null: this layout declares no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that carry an id but no bound expression to their slot in the
     * bindings array; the private constructor reads exactly these slots, 34 to 39, to hand them to
     * the parent.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once in the static block. Every slot must stay below the 40 passed to mapBindings
        // and must match the index the private constructor casts, or the cast or array access
        // fails.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_printer_voucher, 34);
        sViewsWithIds.put(R.id.guideline30, 35);
        sViewsWithIds.put(R.id.guideline31, 36);
        sViewsWithIds.put(R.id.cash_padding, 37);
        sViewsWithIds.put(R.id.cl_transaction_id, 38);
        sViewsWithIds.put(R.id.tv_lbl_id, 39);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows the store branch name; its visibility is bound from the same read, so an empty name
     * collapses it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Status dot image, coloured from the response's transaction through bindDotStatusColor.
     */
    @NonNull
    private final android.widget.ImageView mboundView11;
    /**
     * Receives the ticket id from voucher data.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Receives the formatted date of the refund transaction's date holder.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Container styled by bindArrowRight from the payment method, like several other
     * ConstraintLayout fields below.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView15;
    /**
     * Receives the merchant id from voucher data.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Receives the refund type from voucher data.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * Receives the total from voucher data.
     */
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * Shows the store branch address; visibility follows the same empty rule as the name.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView21;
    /**
     * Receives the original transaction's id, reached through the voucher's transaction wrapper.
     */
    @NonNull
    private final android.widget.TextView mboundView22;
    /**
     * Receives the formatted date from the original transaction's date holder.
     */
    @NonNull
    private final android.widget.TextView mboundView23;
    /**
     * Tip row, shown or hidden through bindIsVisible.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView24;
    /**
     * Receives the original amount from voucher data.
     */
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView27;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView28;
    /**
     * Receives the last four card digits from voucher data.
     */
    @NonNull
    private final android.widget.TextView mboundView29;
    /**
     * Row whose visibility depends on cashier, admin, roles and who performed the transaction.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView30;
    /**
     * Receives the card brand from the response's transaction.
     */
    @NonNull
    private final android.widget.TextView mboundView31;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView33;
    /**
     * Receives the prefixed cashier user name text.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    /**
     * Receives the store branch id as a string.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    /**
     * Receives the terminal id from voucher data.
     */
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * Inflation entry point: mapBindings walks root and collects up to 40 views into an array
     * indexed by slot, which the private constructor then unpacks into fields.
     */
    public ViewRefundVoucherPrinterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array: views with ids (34 to 39) and the bound views the parent names are
     * passed up, and the rest are stored in the mboundView fields. The 1 handed to the parent
     * lines up with the single observed source, local field id 0, handled in onFieldChange.
     */
    private ViewRefundVoucherPrinterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag of each captured view once its reference is held in a field; the root's
        // tag is set separately by setRootTag below.
        this.dotsDivider.setTag(null);
        this.dotsDivider3.setTag(null);
        this.dotsDividerBottom.setTag(null);
        this.dotsDividerHeader.setTag(null);
        this.llTransactionStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.txvCopyText.setTag(null);
        this.txvStatusReportTrans.setTag(null);
        // Stores this binding on the root view. The field initializer for mDirtyFlags has already
        // run by now, so invalidateAll replaces its all-ones value with 0x4 and requests the first
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x4 instead of OR-ing. No pending work is lost, since
     * executeBindings treats any bit in 0x7 as a full rebind. requestRebind is called after
     * leaving the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the all-ones start value, until executeBindings clears
     * the field under the same lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; any other id returns false and changes nothing. The value is cast
     * to VoucherViewModel, so an object of another type throws ClassCastException, while null is
     * passed through and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenlebex.core.voucher.ui.voucher.VoucherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x2, so the next executeBindings, which reads mViewModel
     * after taking the flags, sees it. With null, the next pass reads no state. It binds null
     * text, leaves name and address VISIBLE and passes false flags to the VoucherUtils adapters.
     */
    @Override
    public void setViewModel(@Nullable com.fenlebex.core.voucher.ui.voucher.VoucherViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed source changes. localFieldId is the slot given to
     * updateLiveDataRegistration, and only slot 0, the view-state LiveData, is ever registered.
     * Returning true asks for a rebind; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, which marks a change of the whole value, sets bit 0x1 and returns true. Any
     * other field id is ignored and returns false, so no rebind follows from it.
     */
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState> ViewModelViewState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and zeroes mDirtyFlags under the lock, then works on the local copy outside it. A
     * change that arrives mid-bind sets a fresh bit and schedules another pass instead of being
     * lost. Every reader below starts at null, false or 0, and those defaults are what gets bound
     * when any link in the chain is missing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVoucherDataBindingGetTransactionStoreBranchIdToString = null;
        int viewModelVoucherDataBindingStoreBranchNameVisibility = 0;
        boolean viewModelVoucherDataBindingIsCashier = false;
        java.lang.Long viewModelVoucherDataBindingGetTransactionStoreBranchId = null;
        java.lang.String viewModelVoucherDataBindingGetStoreBranchName = null;
        boolean viewModelVoucherDataBindingIsAdmin = false;
        java.lang.String viewModelVoucherDataBindingGetTotal = null;
        boolean viewModelVoucherDataBindingGetWasTrxPerformedByAdminOrManager = false;
        com.fenlebex.repository.io.transaction.Transaction viewModelVoucherDataBindingGetTransactionOriginalTransaction = null;
        boolean viewModelVoucherDataBindingGetStoreBranchNameIsEmpty = false;
        int viewModelVoucherDataBindingStoreBranchAddressVisibility = 0;
        com.fenlebex.repository.io.store_info.StoreResponse viewModelVoucherDataBindingGetTransactionStoreBranch = null;
        java.lang.String viewModelVoucherDataBindingGetRefundType = null;
        androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState> ViewModelViewState = null;
        java.util.List<java.lang.String> viewModelVoucherDataBindingGetRoles = null;
        java.lang.String viewModelVoucherDataBindingGetTerminalId = null;
        com.fenlebex.core.voucher.ui.voucher.TransactionDateHolder viewModelVoucherDataBindingGetTransactionDateHolder = null;
        boolean viewModelVoucherDataBindingGetStoreBranchAddressIsEmpty = false;
        com.fenlebex.core.voucher.ui.voucher.VoucherDataBinding viewModelVoucherDataBinding = null;
        java.lang.String viewModelVoucherDataBinding_userName = null;
        com.fenlebex.repository.io.transaction.PaymentMethod viewModelVoucherPaymentMethod = null;
        com.fenlebex.core.voucher.ui.voucher.OriginalTransactionDateHolder viewModelVoucherDataBindingGetOriginalTransactionDateHolder = null;
        java.lang.String viewModelVoucherDataBinding_copyText = null;
        java.lang.String viewModelVoucherTransactionResponseTransactionCardBrand = null;
        com.fenlebex.repository.io.transaction.TransactionResponse viewModelVoucherDataBindingGetTransaction = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewState ViewModelViewStateGetValue = null;
        java.lang.String viewModelVoucherDataBindingGetStoreBranchAddress = null;
        java.lang.String viewModelVoucherDataBindingGetOriginalTransactionDateHolderDateFormat = null;
        java.lang.String viewModelVoucherDataBindingGetTicketId = null;
        java.lang.String viewModelVoucherDataBindingGetOriginalAmount = null;
        com.fenlebex.repository.io.transaction.Transaction viewModelVoucherTransactionResponseTransaction = null;
        java.lang.String viewModelVoucherDataBindingGetMerchantId = null;
        com.fenlebex.repository.io.transaction.Transaction viewModelVoucherDataBindingGetTransactionTransaction = null;
        java.lang.String viewModelVoucherDataBindingGetTransactionDateHolderDateFormat = null;
        boolean viewModelVoucherDataBindingIsVisibleTip = false;
        com.fenlebex.repository.io.transaction.TransactionResponse viewModelVoucherTransactionResponse = null;
        java.lang.String cashierUserNameText = null;
        // Read once into a local, so the whole pass uses one model even if setViewModel runs
        // during it.
        com.fenlebex.core.voucher.ui.voucher.VoucherViewModel viewModel = mViewModel;
        java.lang.String viewModelVoucherDataBindingGetTransactionOriginalTransactionId = null;
        java.lang.String viewModelVoucherDataBindingGetLastFourCardNumber = null;

        // Mask 0x7 covers a viewState change (0x1), setViewModel (0x2) and invalidateAll (0x4).
        // Any of them recomputes every value, since there are no per-view bits.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    ViewModelViewState = viewModel.getViewState();
                }
                // Registers slot 0 again on each pass, so after setViewModel the new model's
                // LiveData becomes the source whose changes reach onFieldChange.
                updateLiveDataRegistration(0, ViewModelViewState);


                // getValue may be null before the LiveData holds a value, in which case every read
                // below stays at its default.
                if (ViewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    ViewModelViewStateGetValue = ViewModelViewState.getValue();
                }

                // Three independent branches come from the view state. Voucher data feeds the text
                // fields, the payment method feeds bindArrowRight, and the transaction response
                // feeds status, colours and card brand.
                if (ViewModelViewStateGetValue != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding()
                    viewModelVoucherDataBinding = ViewModelViewStateGetValue.getVoucherDataBinding();
                    // read viewModel.viewState.getValue().getPaymentMethod()
                    viewModelVoucherPaymentMethod = ViewModelViewStateGetValue.getPaymentMethod();
                    // read viewModel.viewState.getValue().getTransactionResponse()
                    viewModelVoucherTransactionResponse = ViewModelViewStateGetValue.getTransactionResponse();
                }
                // All voucher fields are read together. If voucher data is null they all stay null
                // or false, and the cashier text built below becomes "Cajero null" through string
                // concatenation.
                if (viewModelVoucherDataBinding != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().isCashier()
                    viewModelVoucherDataBindingIsCashier = viewModelVoucherDataBinding.isCashier();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getStoreBranchName()
                    viewModelVoucherDataBindingGetStoreBranchName = viewModelVoucherDataBinding.getStoreBranchName();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().isAdmin()
                    viewModelVoucherDataBindingIsAdmin = viewModelVoucherDataBinding.isAdmin();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTotal()
                    viewModelVoucherDataBindingGetTotal = viewModelVoucherDataBinding.getTotal();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getWasTrxPerformedByAdminOrManager()
                    viewModelVoucherDataBindingGetWasTrxPerformedByAdminOrManager = viewModelVoucherDataBinding.getWasTrxPerformedByAdminOrManager();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getRefundType()
                    viewModelVoucherDataBindingGetRefundType = viewModelVoucherDataBinding.getRefundType();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getRoles()
                    viewModelVoucherDataBindingGetRoles = viewModelVoucherDataBinding.getRoles();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTerminalId()
                    viewModelVoucherDataBindingGetTerminalId = viewModelVoucherDataBinding.getTerminalId();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransactionDateHolder()
                    viewModelVoucherDataBindingGetTransactionDateHolder = viewModelVoucherDataBinding.getTransactionDateHolder();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().get_userName()
                    viewModelVoucherDataBinding_userName = viewModelVoucherDataBinding.get_userName();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getOriginalTransactionDateHolder()
                    viewModelVoucherDataBindingGetOriginalTransactionDateHolder = viewModelVoucherDataBinding.getOriginalTransactionDateHolder();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().get_copyText()
                    viewModelVoucherDataBinding_copyText = viewModelVoucherDataBinding.get_copyText();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransaction()
                    viewModelVoucherDataBindingGetTransaction = viewModelVoucherDataBinding.getTransaction();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getStoreBranchAddress()
                    viewModelVoucherDataBindingGetStoreBranchAddress = viewModelVoucherDataBinding.getStoreBranchAddress();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTicketId()
                    viewModelVoucherDataBindingGetTicketId = viewModelVoucherDataBinding.getTicketId();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getOriginalAmount()
                    viewModelVoucherDataBindingGetOriginalAmount = viewModelVoucherDataBinding.getOriginalAmount();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getMerchantId()
                    viewModelVoucherDataBindingGetMerchantId = viewModelVoucherDataBinding.getMerchantId();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().isVisibleTip()
                    viewModelVoucherDataBindingIsVisibleTip = viewModelVoucherDataBinding.isVisibleTip();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getLastFourCardNumber()
                    viewModelVoucherDataBindingGetLastFourCardNumber = viewModelVoucherDataBinding.getLastFourCardNumber();
                }
                // The response's transaction is a different object from the one reached through
                // voucher data. It alone drives status text, status colours and card brand.
                if (viewModelVoucherTransactionResponse != null) {
                    // read viewModel.viewState.getValue().getTransactionResponse().getTransaction()
                    viewModelVoucherTransactionResponseTransaction = viewModelVoucherTransactionResponse.getTransaction();
                }


                // isEmpty is asked only of a non-null name, so null counts as not empty. A null
                // name leaves the view VISIBLE with no text, while "" hides it.
                if (viewModelVoucherDataBindingGetStoreBranchName != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getStoreBranchName().isEmpty()
                    viewModelVoucherDataBindingGetStoreBranchNameIsEmpty = viewModelVoucherDataBindingGetStoreBranchName.isEmpty();
                }
            // Records the chosen name branch in the local flag copy: 0x10 when empty, 0x8
            // otherwise; these bits live only in that copy.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelVoucherDataBindingGetStoreBranchNameIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read ("Cajero ") + (viewModel.viewState.getValue().getVoucherDataBinding().get_userName())
                cashierUserNameText = ("Cajero ") + (viewModelVoucherDataBinding_userName);
                // Each date holder is formatted on its own; a null holder leaves its text view
                // with null text.
                if (viewModelVoucherDataBindingGetTransactionDateHolder != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransactionDateHolder().getDateFormat()
                    viewModelVoucherDataBindingGetTransactionDateHolderDateFormat = viewModelVoucherDataBindingGetTransactionDateHolder.getDateFormat();
                }
                if (viewModelVoucherDataBindingGetOriginalTransactionDateHolder != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getOriginalTransactionDateHolder().getDateFormat()
                    viewModelVoucherDataBindingGetOriginalTransactionDateHolderDateFormat = viewModelVoucherDataBindingGetOriginalTransactionDateHolder.getDateFormat();
                }
                // The voucher's transaction wrapper yields both the store branch and the inner
                // transaction, which lead to the store branch id and the original transaction id
                // further down.
                if (viewModelVoucherDataBindingGetTransaction != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransaction().getStoreBranch()
                    viewModelVoucherDataBindingGetTransactionStoreBranch = viewModelVoucherDataBindingGetTransaction.getStoreBranch();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransaction().getTransaction()
                    viewModelVoucherDataBindingGetTransactionTransaction = viewModelVoucherDataBindingGetTransaction.getTransaction();
                }


                // As with the name, a null address counts as not empty and keeps its view VISIBLE.
                if (viewModelVoucherDataBindingGetStoreBranchAddress != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getStoreBranchAddress().isEmpty()
                    viewModelVoucherDataBindingGetStoreBranchAddressIsEmpty = viewModelVoucherDataBindingGetStoreBranchAddress.isEmpty();
                }
            // Address branch bits: 0x40 when empty, 0x20 otherwise, again only in the local copy.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelVoucherDataBindingGetStoreBranchAddressIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // A null transaction on the response leaves the card brand text null.
                if (viewModelVoucherTransactionResponseTransaction != null) {
                    // read viewModel.viewState.getValue().getTransactionResponse().getTransaction().getCardBrand()
                    viewModelVoucherTransactionResponseTransactionCardBrand = viewModelVoucherTransactionResponseTransaction.getCardBrand();
                }

                // empty store branch name or address hides the corresponding view
                viewModelVoucherDataBindingStoreBranchNameVisibility = ((viewModelVoucherDataBindingGetStoreBranchNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                viewModelVoucherDataBindingStoreBranchAddressVisibility = ((viewModelVoucherDataBindingGetStoreBranchAddressIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // getStoreBranchId yields a Long, so the id must be non-null before conversion.
                if (viewModelVoucherDataBindingGetTransactionStoreBranch != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransaction().getStoreBranch().getStoreBranchId()
                    viewModelVoucherDataBindingGetTransactionStoreBranchId = viewModelVoucherDataBindingGetTransactionStoreBranch.getStoreBranchId();
                }
                // Only a refund's inner transaction with a linked original transaction leads to an
                // original transaction id.
                if (viewModelVoucherDataBindingGetTransactionTransaction != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransaction().getTransaction().getOriginalTransaction()
                    viewModelVoucherDataBindingGetTransactionOriginalTransaction = viewModelVoucherDataBindingGetTransactionTransaction.getOriginalTransaction();
                }
                // Converted only when non-null, so a missing id binds null text rather than the
                // word null; an id of 12 becomes "12".
                if (viewModelVoucherDataBindingGetTransactionStoreBranchId != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransaction().getStoreBranch().getStoreBranchId().toString()
                    viewModelVoucherDataBindingGetTransactionStoreBranchIdToString = viewModelVoucherDataBindingGetTransactionStoreBranchId.toString();
                }
                // Any missing link from the voucher's transaction down to the original leaves this
                // id null and its text view empty.
                if (viewModelVoucherDataBindingGetTransactionOriginalTransaction != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransaction().getTransaction().getOriginalTransaction().getTransactionId()
                    viewModelVoucherDataBindingGetTransactionOriginalTransactionId = viewModelVoucherDataBindingGetTransactionOriginalTransaction.getTransactionId();
                }
        }

        // Writes all values in one block under the same 0x7 mask, so every view is rewritten
        // whenever any source bit was set. A new bound view needs both a read above and a write
        // here.
        if ((dirtyFlags & 0x7L) != 0) {

            // The same payment method goes to bindArrowRight for the four dividers and for every
            // container further down, so all of them follow one value.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.dotsDivider, viewModelVoucherPaymentMethod);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.dotsDivider3, viewModelVoucherPaymentMethod);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.dotsDividerBottom, viewModelVoucherPaymentMethod);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.dotsDividerHeader, viewModelVoucherPaymentMethod);
            // Uses the response's transaction, not the voucher's, for the status container
            // background.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindBgStatusColor(this.llTransactionStatus, viewModelVoucherTransactionResponseTransaction);
            // Text and visibility of the name view come from the same read, so they stay
            // consistent within one pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelVoucherDataBindingGetStoreBranchName);
            this.mboundView1.setVisibility(viewModelVoucherDataBindingStoreBranchNameVisibility);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindDotStatusColor(this.mboundView11, viewModelVoucherTransactionResponseTransaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelVoucherDataBindingGetTicketId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelVoucherDataBindingGetTransactionDateHolderDateFormat);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView15, viewModelVoucherPaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelVoucherDataBindingGetMerchantId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelVoucherDataBindingGetRefundType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelVoucherDataBindingGetTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelVoucherDataBindingGetStoreBranchAddress);
            this.mboundView2.setVisibility(viewModelVoucherDataBindingStoreBranchAddressVisibility);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView21, viewModelVoucherPaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, viewModelVoucherDataBindingGetTransactionOriginalTransactionId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, viewModelVoucherDataBindingGetOriginalTransactionDateHolderDateFormat);
            // With no voucher data isVisibleTip stays false when passed to bindIsVisible.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindIsVisible(this.mboundView24, viewModelVoucherDataBindingIsVisibleTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, viewModelVoucherDataBindingGetOriginalAmount);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView27, viewModelVoucherPaymentMethod);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView28, viewModelVoucherPaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, viewModelVoucherDataBindingGetLastFourCardNumber);
            // Combines four voucher values in one call. With no voucher data they arrive as false,
            // false, null and false.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindIsVisibleStoreType(this.mboundView3, viewModelVoucherDataBindingIsCashier, viewModelVoucherDataBindingIsAdmin, viewModelVoucherDataBindingGetRoles, viewModelVoucherDataBindingGetWasTrxPerformedByAdminOrManager);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView30, viewModelVoucherPaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, viewModelVoucherTransactionResponseTransactionCardBrand);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView33, viewModelVoucherPaymentMethod);
            // Shows the prefixed cashier text built above, whose second part may be null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, cashierUserNameText);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView5, viewModelVoucherPaymentMethod);
            // Shows the converted store branch id, or null when any link to it was missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelVoucherDataBindingGetTransactionStoreBranchIdToString);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView7, viewModelVoucherPaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelVoucherDataBindingGetTerminalId);
            // Receives the copy text from voucher data.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvCopyText, viewModelVoucherDataBinding_copyText);
            // statusTransaction and then bindTextStatusColor both work on txvStatusReportTrans
            // with the same transaction, in this order.
            com.fenlebex.core.voucher.utils.VoucherUtils.statusTransaction(this.txvStatusReportTrans, viewModelVoucherTransactionResponseTransaction);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindTextStatusColor(this.txvStatusReportTrans, viewModelVoucherTransactionResponseTransaction);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
