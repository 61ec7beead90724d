/*
 * Binds a refund voucher layout to a VoucherViewModel by copying fields of the current
 * VoucherViewState into about forty views. The constructor resolves the views from the inflated
 * tree into a 44-slot array, keeps the views without an id in private fields and passes the rest
 * to the superclass, then marks everything dirty. setViewModel and changes to the observed
 * viewState LiveData each set one bit in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the instance lock, walks a null-guarded getter chain from the
 * view model down to each holder, and pushes every value into its view through text setters or the
 * VoucherUtils and BindingAdaptersKt helpers. The view model is the only variable and its
 * viewState is the only observed field, so all state that is shared between threads lives in
 * mViewModel and mDirtyFlags.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.R;

/**
 * Binding for a single layout variable that keeps a bitmask of pending work and recomputes the
 * whole layout whenever any bit is set, with no partial update per field.
 */
public class ViewRefundVoucherBindingImpl extends ViewRefundVoucherBinding  {

    /**
     * Always null: the layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that have an id but no binding expression to their slot in
     * the bindings array; it is filled once in the static block and shared by every instance.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 40 to 43 come after the expression views in slots 0 to 39, which is why the array
        // size given to mapBindings is 44; all four of these slots are passed to the superclass
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cash_padding, 40);
        sViewsWithIds.put(R.id.textView2, 41);
        sViewsWithIds.put(R.id.trxId, 42);
        sViewsWithIds.put(R.id.imv_voucher_map_location, 43);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Like mboundView0 above, each mboundViewN field holds the view from slot N of the bindings
     * array and is written only in the constructor; the suffix is the slot index, not a position
     * on screen, so gaps such as 2, 4, 18, 20, 26 and 27 are slots the superclass holds.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * Receives the authorization label text; slots 18 and 20, between this view and mboundView21,
     * are held by superclass fields.
     */
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    /**
     * The only image among these private views; it receives only a status dot color derived from
     * the state's transaction, never a drawable.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView30;
    @NonNull
    private final android.widget.TextView mboundView31;
    /**
     * Container whose arrow binding takes the voucher data's whole TransactionResponse rather than
     * the payment method, unlike the other arrow-bound containers.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView35;
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView37;
    @NonNull
    private final android.widget.TextView mboundView38;
    @NonNull
    private final android.widget.TextView mboundView39;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Resolves all 44 views from root in one pass, using sViewsWithIds for the views that have
     * only an id, then delegates to the private constructor so the final fields can be assigned
     * from the resulting array.
     */
    public ViewRefundVoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * The literal 1 tells the superclass there is one observable field slot, which matches the
     * single LiveData registered at index 0 in executeBindings. The casts assume the layout
     * declares each slot with exactly these view types; if a type in the layout changes,
     * construction fails with ClassCastException.
     */
    private ViewRefundVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[40]
            , (android.view.View) bindings[26]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers through which mapBindings found these views; every
        // view that has a binding expression is cleared this way, while the four id-only slots 40
        // to 43 are left untouched.
        this.dotsDivider.setTag(null);
        this.imvVoucherSignature.setTag(null);
        this.llTransactionStatus.setTag(null);
        this.llVoucherSignature.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView28 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.txvCopyText.setTag(null);
        this.txvStatusReportTrans.setTag(null);
        // Ties this binding to the root view so it can be found again from the inflated layout.
        setRootTag(root);
        // Forces the first full bind; it also replaces the all-ones start value of mDirtyFlags
        // with the single invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Called after the lock is released, so the monitor is not held while the rebind is
        // scheduled.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding that the viewModel property changed before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast relies on index 0 being registered only with
                // viewModelViewState in executeBindings.
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change, BR._all, counts as relevant: it sets bit 0x1 and returns true,
     * which tells the caller a rebind is needed. Any other field id returns false and leaves the
     * mask unchanged.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when a link is missing: strings and objects
        // are null, booleans false and ints 0. Since 0 equals View.VISIBLE, a missing signature
        // holder leaves the signature image and its container visible.
        java.lang.String viewModelViewStateVoucherDataBindingTransactionTransactionTransactionId = null;
        com.fenlebex.core.voucher.ui.voucher.ArqcHolder viewModelViewStateVoucherDataBindingArqcHolder = null;
        java.lang.String viewModelViewStateVoucherDataBindingAuthCode = null;
        java.lang.String viewModelViewStateVoucherDataBindingAuthorizationLabel = null;
        boolean viewModelViewStateVoucherDataBindingCashier = false;
        java.lang.String viewModelViewStateVoucherDataBindingTotal = null;
        boolean viewModelViewStateVoucherDataBindingAdmin = false;
        boolean viewModelViewStateVoucherDataBindingWasTrxPerformedByAdminOrManager = false;
        com.fenlebex.core.voucher.ui.voucher.VoucherDataBinding viewModelViewStateVoucherDataBinding = null;
        androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState> viewModelViewState = null;
        java.lang.String viewModelViewStateVoucherDataBindingTvrHolderTvr = null;
        java.lang.String viewModelViewStateVoucherDataBindingArqcHolderArqc = null;
        java.util.List<java.lang.String> viewModelViewStateVoucherDataBindingRoles = null;
        java.lang.String viewModelViewStateVoucherDataBindingUserName = null;
        com.fenlebex.core.voucher.ui.voucher.TransactionDateHolder viewModelViewStateVoucherDataBindingTransactionDateHolder = null;
        java.lang.String viewModelViewStateVoucherDataBindingTerminalId = null;
        java.lang.String viewModelViewStateVoucherDataBindingAidHolderAid = null;
        java.lang.String viewModelViewStateVoucherDataBindingAmount = null;
        int viewModelViewStateVoucherDataBindingSignatureHolderVisibleSignatureContainer = 0;
        int viewModelViewStateVoucherDataBindingSignatureHolderVisibility = 0;
        com.fenlebex.core.voucher.ui.voucher.PromotionHolder viewModelViewStateVoucherDataBindingPromotionHolder = null;
        boolean viewModelViewStateVoucherDataBindingVisibleTip = false;
        com.fenlebex.repository.io.transaction.Transaction viewModelViewStateVoucherDataBindingTransactionTransaction = null;
        com.fenlebex.repository.io.transaction.TransactionResponse viewModelViewStateVoucherDataBindingTransaction = null;
        java.lang.String viewModelViewStateVoucherDataBindingTip = null;
        com.fenlebex.repository.io.transaction.TransactionResponse viewModelViewStateTransactionResponse = null;
        com.fenlebex.core.voucher.ui.voucher.SignatureHolder viewModelViewStateVoucherDataBindingSignatureHolder = null;
        com.fenlebex.core.voucher.ui.voucher.TvrHolder viewModelViewStateVoucherDataBindingTvrHolder = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewState viewModelViewStateGetValue = null;
        android.graphics.drawable.Drawable viewModelViewStateVoucherDataBindingSignatureHolderSignatureDrawable = null;
        java.lang.String viewModelViewStateVoucherDataBindingLastFourCardNumber = null;
        com.fenlebex.repository.io.transaction.Transaction viewModelViewStateTransactionResponseTransaction = null;
        boolean viewModelViewStateVoucherDataBindingPromotionHolderVisiblePromotion = false;
        java.lang.String viewModelViewStateVoucherDataBindingMerchantId = null;
        com.fenlebex.core.voucher.ui.voucher.AidHolder viewModelViewStateVoucherDataBindingAidHolder = null;
        // The field is read once, so the whole pass uses the same view model even if setViewModel
        // runs on another thread in the meantime.
        com.fenlebex.core.voucher.ui.voucher.VoucherViewModel viewModel = mViewModel;
        com.fenlebex.repository.io.transaction.PaymentMethod viewModelViewStatePaymentMethod = null;
        java.lang.String viewModelViewStateVoucherDataBindingTransactionDateHolderDateFormat = null;
        java.lang.String viewModelViewStateVoucherDataBindingTransactionType = null;
        java.lang.String viewModelViewStateVoucherDataBindingTicketId = null;
        java.lang.String viewModelViewStateVoucherDataBindingPromotionHolderPromotionFormat = null;
        java.lang.String viewModelViewStateVoucherDataBindingCopyText = null;

        // Any of the three bits triggers the full read: 0x1 for a LiveData change, 0x2 for a new
        // view model and 0x4 for an invalidate. For example, dirtyFlags 0x1 gives 0x1 & 0x7 = 1,
        // so a new viewState value alone recomputes every field.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                // Runs even when viewModelViewState is null: registering null at slot 0 drops the
                // observer on the previous LiveData, and registering a new one moves the observer
                // there, so that LiveData's changes arrive in onFieldChange with index 0.
                updateLiveDataRegistration(0, viewModelViewState);


                // Takes the LiveData's current value at bind time; while no value has been set it
                // is null, and every view then receives the defaults.
                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewStateGetValue = viewModelViewState.getValue();
                }


                // The state supplies three roots: the voucher data for most of the texts, the
                // payment method for the arrow containers, and the transaction response for the
                // status views.
                if (viewModelViewStateGetValue != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding()
                    viewModelViewStateVoucherDataBinding = viewModelViewStateGetValue.getVoucherDataBinding();
                    // read viewModel.viewState.getValue().getPaymentMethod()
                    viewModelViewStatePaymentMethod = viewModelViewStateGetValue.getPaymentMethod();
                    // read viewModel.viewState.getValue().getTransactionResponse()
                    viewModelViewStateTransactionResponse = viewModelViewStateGetValue.getTransactionResponse();
                }


                // Reads all the flat fields of the voucher data here; the holders are unwrapped by
                // the separate null checks below, so a null holder blanks only its own views.
                if (viewModelViewStateVoucherDataBinding != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getArqcHolder()
                    viewModelViewStateVoucherDataBindingArqcHolder = viewModelViewStateVoucherDataBinding.getArqcHolder();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().isCashier()
                    viewModelViewStateVoucherDataBindingCashier = viewModelViewStateVoucherDataBinding.isCashier();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getAuthCode()
                    viewModelViewStateVoucherDataBindingAuthCode = viewModelViewStateVoucherDataBinding.getAuthCode();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getAuthorizationLabel()
                    viewModelViewStateVoucherDataBindingAuthorizationLabel = viewModelViewStateVoucherDataBinding.getAuthorizationLabel();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().isAdmin()
                    viewModelViewStateVoucherDataBindingAdmin = viewModelViewStateVoucherDataBinding.isAdmin();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTotal()
                    viewModelViewStateVoucherDataBindingTotal = viewModelViewStateVoucherDataBinding.getTotal();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getWasTrxPerformedByAdminOrManager()
                    viewModelViewStateVoucherDataBindingWasTrxPerformedByAdminOrManager = viewModelViewStateVoucherDataBinding.getWasTrxPerformedByAdminOrManager();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getRoles()
                    viewModelViewStateVoucherDataBindingRoles = viewModelViewStateVoucherDataBinding.getRoles();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransactionDateHolder()
                    viewModelViewStateVoucherDataBindingTransactionDateHolder = viewModelViewStateVoucherDataBinding.getTransactionDateHolder();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTerminalId()
                    viewModelViewStateVoucherDataBindingTerminalId = viewModelViewStateVoucherDataBinding.getTerminalId();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getAmount()
                    viewModelViewStateVoucherDataBindingAmount = viewModelViewStateVoucherDataBinding.getAmount();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().get_userName()
                    viewModelViewStateVoucherDataBindingUserName = viewModelViewStateVoucherDataBinding.get_userName();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().get_copyText()
                    viewModelViewStateVoucherDataBindingCopyText = viewModelViewStateVoucherDataBinding.get_copyText();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransaction()
                    viewModelViewStateVoucherDataBindingTransaction = viewModelViewStateVoucherDataBinding.getTransaction();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getAidHolder()
                    viewModelViewStateVoucherDataBindingAidHolder = viewModelViewStateVoucherDataBinding.getAidHolder();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getMerchantId()
                    viewModelViewStateVoucherDataBindingMerchantId = viewModelViewStateVoucherDataBinding.getMerchantId();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getPromotionHolder()
                    viewModelViewStateVoucherDataBindingPromotionHolder = viewModelViewStateVoucherDataBinding.getPromotionHolder();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransactionType()
                    viewModelViewStateVoucherDataBindingTransactionType = viewModelViewStateVoucherDataBinding.getTransactionType();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().isVisibleTip()
                    viewModelViewStateVoucherDataBindingVisibleTip = viewModelViewStateVoucherDataBinding.isVisibleTip();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getSignatureHolder()
                    viewModelViewStateVoucherDataBindingSignatureHolder = viewModelViewStateVoucherDataBinding.getSignatureHolder();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTvrHolder()
                    viewModelViewStateVoucherDataBindingTvrHolder = viewModelViewStateVoucherDataBinding.getTvrHolder();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getLastFourCardNumber()
                    viewModelViewStateVoucherDataBindingLastFourCardNumber = viewModelViewStateVoucherDataBinding.getLastFourCardNumber();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTip()
                    viewModelViewStateVoucherDataBindingTip = viewModelViewStateVoucherDataBinding.getTip();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTicketId()
                    viewModelViewStateVoucherDataBindingTicketId = viewModelViewStateVoucherDataBinding.getTicketId();
                }
                // Each nested holder is checked on its own; a null ArqcHolder, for example, leaves
                // mboundView38 with null text while the other views still bind.
                if (viewModelViewStateVoucherDataBindingArqcHolder != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getArqcHolder().getArqc()
                    viewModelViewStateVoucherDataBindingArqcHolderArqc = viewModelViewStateVoucherDataBindingArqcHolder.getArqc();
                }
                if (viewModelViewStateVoucherDataBindingTransactionDateHolder != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransactionDateHolder().getDateFormat()
                    viewModelViewStateVoucherDataBindingTransactionDateHolderDateFormat = viewModelViewStateVoucherDataBindingTransactionDateHolder.getDateFormat();
                }
                // Two levels deep: first the voucher data's TransactionResponse, then its
                // Transaction, whose transaction id becomes the text of mboundView39.
                if (viewModelViewStateVoucherDataBindingTransaction != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransaction().getTransaction()
                    viewModelViewStateVoucherDataBindingTransactionTransaction = viewModelViewStateVoucherDataBindingTransaction.getTransaction();
                }
                if (viewModelViewStateVoucherDataBindingAidHolder != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getAidHolder().getAid()
                    viewModelViewStateVoucherDataBindingAidHolderAid = viewModelViewStateVoucherDataBindingAidHolder.getAid();
                }
                if (viewModelViewStateVoucherDataBindingPromotionHolder != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getPromotionHolder().getPromotionFormat()
                    viewModelViewStateVoucherDataBindingPromotionHolderPromotionFormat = viewModelViewStateVoucherDataBindingPromotionHolder.getPromotionFormat();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getPromotionHolder().isVisiblePromotion()
                    viewModelViewStateVoucherDataBindingPromotionHolderVisiblePromotion = viewModelViewStateVoucherDataBindingPromotionHolder.isVisiblePromotion();
                }
                // The signature holder supplies two separate visibility ints, one for the image
                // and one for its container, plus the drawable; all three keep their defaults when
                // the holder is null.
                if (viewModelViewStateVoucherDataBindingSignatureHolder != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getSignatureHolder().getVisibleSignatureContainer()
                    viewModelViewStateVoucherDataBindingSignatureHolderVisibleSignatureContainer = viewModelViewStateVoucherDataBindingSignatureHolder.getVisibleSignatureContainer();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getSignatureHolder().getVisibility()
                    viewModelViewStateVoucherDataBindingSignatureHolderVisibility = viewModelViewStateVoucherDataBindingSignatureHolder.getVisibility();
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getSignatureHolder().getSignatureDrawable()
                    viewModelViewStateVoucherDataBindingSignatureHolderSignatureDrawable = viewModelViewStateVoucherDataBindingSignatureHolder.getSignatureDrawable();
                }
                if (viewModelViewStateVoucherDataBindingTvrHolder != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTvrHolder().getTvr()
                    viewModelViewStateVoucherDataBindingTvrHolderTvr = viewModelViewStateVoucherDataBindingTvrHolder.getTvr();
                }
                if (viewModelViewStateVoucherDataBindingTransactionTransaction != null) {
                    // read viewModel.viewState.getValue().getVoucherDataBinding().getTransaction().getTransaction().getTransactionId()
                    viewModelViewStateVoucherDataBindingTransactionTransactionTransactionId = viewModelViewStateVoucherDataBindingTransactionTransaction.getTransactionId();
                }


                // This transaction comes from the state's own response, not from the one inside
                // the voucher data; it drives the status dot, the status background, the status
                // text and its color, and the transaction-type helper.
                if (viewModelViewStateTransactionResponse != null) {
                    // read viewModel.viewState.getValue().getTransactionResponse().getTransaction()
                    viewModelViewStateTransactionResponseTransaction = viewModelViewStateTransactionResponse.getTransaction();
                }
        }
        // Uses the same mask as the read block, so reads and writes always happen together; the
        // setters run even when a value has not changed, because no previous values are kept to
        // compare against.
        if ((dirtyFlags & 0x7L) != 0) {

            // bindArrowRight receives the same payment method for the divider and six containers,
            // so all of them update together when the method changes.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.dotsDivider, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imvVoucherSignature, viewModelViewStateVoucherDataBindingSignatureHolderSignatureDrawable);
            this.imvVoucherSignature.setVisibility(viewModelViewStateVoucherDataBindingSignatureHolderVisibility);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindBgStatusColor(this.llTransactionStatus, viewModelViewStateTransactionResponseTransaction);
            this.llVoucherSignature.setVisibility(viewModelViewStateVoucherDataBindingSignatureHolderVisibleSignatureContainer);
            // mboundView1 takes two bindings: its text comes from the voucher data's transaction
            // type, and a helper is then called with the state's transaction.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelViewStateVoucherDataBindingTransactionType);
            com.fenlebex.core.voucher.utils.VoucherUtils.isVisibleTransType(this.mboundView1, viewModelViewStateTransactionResponseTransaction);
            // Combines four voucher fields, the cashier flag, the admin flag, the roles list and
            // the admin-or-manager flag; when the voucher data is missing the flags are false and
            // the roles list is null.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindIsVisibleStoreType(this.mboundView10, viewModelViewStateVoucherDataBindingCashier, viewModelViewStateVoucherDataBindingAdmin, viewModelViewStateVoucherDataBindingRoles, viewModelViewStateVoucherDataBindingWasTrxPerformedByAdminOrManager);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelViewStateVoucherDataBindingUserName);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView12, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelViewStateVoucherDataBindingLastFourCardNumber);
            // The visibility and text of the promotion row come from the same holder, so a null
            // holder gives false and null text.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindIsVisible(this.mboundView14, viewModelViewStateVoucherDataBindingPromotionHolderVisiblePromotion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelViewStateVoucherDataBindingPromotionHolderPromotionFormat);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView16, viewModelViewStatePaymentMethod);
            // This helper receives the whole voucher data object, which may be null, rather than a
            // single field.
            com.fenlebex.core.voucher.ui.voucher.BindingAdaptersKt.textVoucher(this.mboundView17, viewModelViewStateVoucherDataBinding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, viewModelViewStateVoucherDataBindingAuthorizationLabel);
            // The same tip flag controls both mboundView21 and mboundView23, so these two rows are
            // always shown or hidden together.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindIsVisible(this.mboundView21, viewModelViewStateVoucherDataBindingVisibleTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, viewModelViewStateVoucherDataBindingAmount);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindIsVisible(this.mboundView23, viewModelViewStateVoucherDataBindingVisibleTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, viewModelViewStateVoucherDataBindingTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, viewModelViewStateVoucherDataBindingTotal);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView28, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, viewModelViewStateVoucherDataBindingTicketId);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindDotStatusColor(this.mboundView3, viewModelViewStateTransactionResponseTransaction);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView30, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, viewModelViewStateVoucherDataBindingTerminalId);
            // These helpers take the voucher data's TransactionResponse rather than the payment
            // method, so this bindArrowRight call resolves to a different overload from the calls
            // that pass a PaymentMethod.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView32, viewModelViewStateVoucherDataBindingTransaction);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowAID(this.mboundView33, viewModelViewStateVoucherDataBindingTransaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, viewModelViewStateVoucherDataBindingAidHolderAid);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowTVR(this.mboundView35, viewModelViewStateVoucherDataBindingTransaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, viewModelViewStateVoucherDataBindingTvrHolderTvr);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowARQC(this.mboundView37, viewModelViewStateVoucherDataBindingTransaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, viewModelViewStateVoucherDataBindingArqcHolderArqc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView39, viewModelViewStateVoucherDataBindingTransactionTransactionTransactionId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelViewStateVoucherDataBindingTransactionDateHolderDateFormat);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView6, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelViewStateVoucherDataBindingMerchantId);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView8, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelViewStateVoucherDataBindingAuthCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvCopyText, viewModelViewStateVoucherDataBindingCopyText);
            // Two helpers write to the same status text view, statusTransaction first and then
            // bindTextStatusColor, and both receive the state's transaction.
            com.fenlebex.core.voucher.utils.VoucherUtils.statusTransaction(this.txvStatusReportTrans, viewModelViewStateTransactionResponseTransaction);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindTextStatusColor(this.txvStatusReportTrans, viewModelViewStateTransactionResponseTransaction);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
