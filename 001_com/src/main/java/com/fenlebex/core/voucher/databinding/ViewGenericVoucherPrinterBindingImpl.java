/*
 * Binds one voucher receipt layout to a VoucherViewModel, so that its views show whatever state
 * the model's viewState LiveData currently holds. The constructor places every view of the layout
 * into a fixed slot array, keeps some as inherited fields and some as private ones, and then marks
 * everything dirty. Setting the view model or receiving a LiveData change only ORs bits into
 * mDirtyFlags under a lock and asks for a rebind. executeBindings later takes and clears those
 * bits, walks viewModel → viewState → voucherDataBinding and its holders with a null check at each
 * step, and pushes texts, drawables, visibilities and styling into the views.
 */
package com.fenlebex.core.voucher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.R;

/**
 * Concrete binding for the voucher printer layout; views with binding expressions end up in
 * private mboundViewN fields or inherited fields, and one LiveData slot (index 0) is observed for
 * changes.
 */
public class ViewGenericVoucherPrinterBindingImpl extends ViewGenericVoucherPrinterBinding  {

    /**
     * Null because the layout contains no included sub-layouts, so mapBindings has nothing to
     * resolve beyond plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view IDs to slots 42–49 of the bindings array for views that carry no binding
     * expression but are still exposed as inherited fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a resource ID with an array slot; the constructor later reads exactly
        // these slots (for example slot 45 becomes the first super argument), so a slot changed
        // here must also change there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_printer_voucher, 42);
        sViewsWithIds.put(R.id.guideline30, 43);
        sViewsWithIds.put(R.id.guideline31, 44);
        sViewsWithIds.put(R.id.cash_padding, 45);
        sViewsWithIds.put(R.id.textView2, 46);
        sViewsWithIds.put(R.id.cl_transaction_id, 47);
        sViewsWithIds.put(R.id.tv_lbl_id, 48);
        sViewsWithIds.put(R.id.imv_voucher_map_location, 49);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows the store branch name; executeBindings hides it with GONE when the name is an empty
     * string.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Container whose appearance VoucherUtils.bindArrowRight derives from the payment method, like
     * several other containers in this layout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Container whose visibility VoucherUtils.bindIsVisibleStoreType decides from the cashier and
     * admin flags, the role list and whether an admin or manager performed the transaction.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Promotion row; shown or hidden through VoucherUtils.bindIsVisible with the promotion
     * holder's visiblePromotion flag, while mboundView17 carries its formatted text.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * Receives the whole voucherDataBinding object through BindingAdaptersKt.textVoucher rather
     * than a single string, so its text rule is decided in that adapter.
     */
    @NonNull
    private final android.widget.TextView mboundView19;
    /**
     * Shows the store branch address; like mboundView1 it turns GONE when the address is empty.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView21;
    /**
     * Tip row container; it and mboundView25 are both driven by the same isVisibleTip flag, so
     * they always share one visibility.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView30;
    @NonNull
    private final android.widget.TextView mboundView31;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView32;
    @NonNull
    private final android.widget.TextView mboundView33;
    /**
     * Container styled by bindArrowRight from the voucher's TransactionResponse, not from the
     * payment method like the other bindArrowRight containers.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView34;
    /**
     * Container for the AID line, styled by bindArrowAID; mboundView36 carries the AID text.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView35;
    @NonNull
    private final android.widget.TextView mboundView36;
    /**
     * Container for the TVR line, styled by bindArrowTVR; mboundView38 carries the TVR text.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView37;
    @NonNull
    private final android.widget.TextView mboundView38;
    /**
     * Container for the ARQC line, styled by bindArrowARQC; mboundView40 carries the ARQC text.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView39;
    @NonNull
    private final android.widget.TextView mboundView40;
    /**
     * Shows the transaction ID, reached through voucherDataBinding.transaction.transaction; it
     * stays null if any link of that chain is null.
     */
    @NonNull
    private final android.widget.TextView mboundView41;
    /**
     * Status dot image whose colour bindDotStatusColor sets from the transaction inside
     * transactionResponse.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Public entry point: mapBindings walks the root view and fills a 50-slot array, slots 0–41
     * for views tied to binding expressions and 42–49 from sViewsWithIds, then hands the array to
     * the private constructor.
     */
    public ViewGenericVoucherPrinterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its concrete view type and stores it; a layout whose view at a slot has a
     * different type fails here with ClassCastException.
     */
    private ViewGenericVoucherPrinterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to reserve one observable slot; executeBindings registers the
        // viewState LiveData in it as local field 0, which onFieldChange then recognises.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[47]
            , (android.view.View) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[43]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[6]
            );
        // The layout tags on bound views were only needed by mapBindings to locate them; clearing
        // them leaves getTag free for other code on these views.
        this.clBankTypeCardBrandCard.setTag(null);
        this.dotsDivider.setTag(null);
        this.imvVoucherSignature.setTag(null);
        this.llTransactionStatus.setTag(null);
        this.llVoucherSignature.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.LinearLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.txvCopyText.setTag(null);
        this.txvStatusReportTrans.setTag(null);
        // Tags the root with this binding so the data binding library can later find the binding
        // from the root view.
        setRootTag(root);
        // Forces a first full pass, so the views reflect the model, or its nulls, even if
        // setViewModel is never called.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, all dirty bits with 0x4; since executeBindings acts on any bit in
     * 0x7, this is enough to rebind every view.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is written from setters and LiveData callbacks and read in executeBindings,
        // so every access goes through this monitor.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Schedules a binding pass that ends in executeBindings instead of updating views
        // immediately; several changes before that pass collapse into one.
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, including the all-ones value the field
     * starts with.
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
     * Generic setter used by code that only knows the BR variable ID; only BR.viewModel is
     * accepted, and the value must be a VoucherViewModel or the cast throws.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fenlebex.core.voucher.ui.voucher.VoucherViewModel) variable);
        }
        else {
            // Any other variable ID is ignored and reported back as not set.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and marks bit 0x2; the actual reading of its viewState happens later, in
     * executeBindings.
     */
    @Override
    public void setViewModel(@Nullable com.fenlebex.core.voucher.ui.voucher.VoucherViewModel ViewModel) {
        // The field is written outside the lock; executeBindings copies it into a local once, so
        // one pass uses a single model throughout.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets listeners of this binding's own viewModel property learn that it changed.
        notifyPropertyChanged(BR.viewModel);
        // Requests a pass so the new model's state reaches the views.
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed object in a local field slot changes; slot 0 is
     * the only one registered, so other IDs return false and cause no rebind.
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
     * Handles a change of the viewState LiveData; returning true makes the base class schedule a
     * rebind.
     */
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState> ViewModelViewState, int fieldId) {
        // A LiveData value change arrives as BR._all; any other field ID is not treated as a
        // change of this object.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 marks the LiveData as changed; together with 0x2 (model set) and 0x4
                    // (invalidate all) it forms the 0x7 mask checked in executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass: snapshot dirty bits, read the model graph, then write every bound
     * view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a change arriving during this pass sets fresh
        // bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start at null, false or 0, so any missing link in the model chain leaves the
        // dependent views with those defaults (null text, VISIBLE for 0).
        java.lang.String viewModelViewStateVoucherDataBindingTransactionTransactionTransactionId = null;
        int viewModelViewStateVoucherDataBindingStoreBranchNameEmptyViewGONEViewVISIBLE = 0;
        com.fenlebex.core.voucher.ui.voucher.ArqcHolder viewModelViewStateVoucherDataBindingArqcHolder = null;
        com.fenlebex.repository.io.transaction.PaymentMethod viewModelViewStatePaymentMethod = null;
        boolean viewModelViewStateVoucherDataBindingCashier = false;
        java.lang.String viewModelViewStateVoucherDataBindingAuthCode = null;
        java.lang.String viewModelViewStateVoucherDataBindingStoreBranchName = null;
        com.fenlebex.repository.io.transaction.TransactionResponse viewModelViewStateTransactionResponse = null;
        java.lang.String viewModelViewStateVoucherDataBindingAuthorizationLabel = null;
        boolean viewModelViewStateVoucherDataBindingAdmin = false;
        java.lang.String viewModelViewStateVoucherDataBindingTotal = null;
        boolean viewModelViewStateVoucherDataBindingWasTrxPerformedByAdminOrManager = false;
        boolean viewModelViewStateVoucherDataBindingStoreBranchNameEmpty = false;
        int viewModelViewStateVoucherDataBindingStoreBranchAddressEmptyViewGONEViewVISIBLE = 0;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewState viewModelViewState = null;
        androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState> viewModelViewState1 = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherDataBinding viewModelViewStateVoucherDataBinding = null;
        java.util.List<java.lang.String> viewModelViewStateVoucherDataBindingRoles = null;
        java.lang.String viewModelViewStateVoucherDataBindingTvrHolderTvr = null;
        java.lang.String viewModelViewStateVoucherDataBindingArqcHolderArqc = null;
        com.fenlebex.core.voucher.ui.voucher.TransactionDateHolder viewModelViewStateVoucherDataBindingTransactionDateHolder = null;
        java.lang.String viewModelViewStateVoucherDataBindingTerminalId = null;
        java.lang.String viewModelViewStateVoucherDataBindingAidHolderAid = null;
        boolean viewModelViewStateVoucherDataBindingStoreBranchAddressEmpty = false;
        java.lang.String viewModelViewStateVoucherDataBindingAmount = null;
        com.fenlebex.repository.io.transaction.Transaction viewModelViewStateTransactionResponseTransaction = null;
        java.lang.String viewModelViewStateVoucherDataBindingUserName = null;
        int viewModelViewStateVoucherDataBindingSignatureHolderVisibleSignatureContainer = 0;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewModel viewModel = mViewModel;
        int viewModelViewStateVoucherDataBindingSignatureHolderVisibility = 0;
        java.lang.String viewModelViewStateVoucherDataBindingCopyText = null;
        java.lang.String viewModelViewStateVoucherDataBindingPromotionHolderPromotionFormat = null;
        com.fenlebex.repository.io.transaction.TransactionResponse viewModelViewStateVoucherDataBindingTransaction = null;
        java.lang.String viewModelViewStateVoucherDataBindingStoreBranchAddress = null;
        com.fenlebex.core.voucher.ui.voucher.AidHolder viewModelViewStateVoucherDataBindingAidHolder = null;
        java.lang.String viewModelViewStateVoucherDataBindingTicketId = null;
        boolean viewModelViewStateVoucherDataBindingPromotionHolderVisiblePromotion = false;
        java.lang.String viewModelViewStateVoucherDataBindingMerchantId = null;
        com.fenlebex.core.voucher.ui.voucher.PromotionHolder viewModelViewStateVoucherDataBindingPromotionHolder = null;
        com.fenlebex.repository.io.transaction.Transaction viewModelViewStateVoucherDataBindingTransactionTransaction = null;
        java.lang.String viewModelViewStateVoucherDataBindingTransactionDateHolderDateFormat = null;
        java.lang.String viewModelViewStateVoucherDataBindingTransactionType = null;
        boolean viewModelViewStateVoucherDataBindingVisibleTip = false;
        com.fenlebex.core.voucher.ui.voucher.SignatureHolder viewModelViewStateVoucherDataBindingSignatureHolder = null;
        com.fenlebex.core.voucher.ui.voucher.TvrHolder viewModelViewStateVoucherDataBindingTvrHolder = null;
        java.lang.String viewModelViewStateVoucherDataBindingLastFourCardNumber = null;
        android.graphics.drawable.Drawable viewModelViewStateVoucherDataBindingSignatureHolderSignatureDrawable = null;
        java.lang.String viewModelViewStateVoucherDataBindingTip = null;

        // All three dirty bits lead to the same full read; there is no per-view narrowing, so any
        // change rereads and rewrites everything.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, viewModelViewState1 stays null and every later read is
                // skipped.
                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState1 = viewModel.getViewState();
                }
                // Registers, or with null clears, the LiveData in observable slot 0; this must
                // happen on every pass so that swapping the view model also swaps the observed
                // LiveData.
                updateLiveDataRegistration(0, viewModelViewState1);


                // getValue may return null before the LiveData has been set, in which case every
                // voucher field keeps its default.
                if (viewModelViewState1 != null) {
                    // read viewModel.viewState.getValue()
                    viewModelViewState = viewModelViewState1.getValue();
                }


                // Three independent branches hang off the view state: the voucher data, the
                // payment method and the transaction response.
                if (viewModelViewState != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding
                    viewModelViewStateVoucherDataBinding = viewModelViewState.getVoucherDataBinding();
                    // read viewModel.viewState.getValue().paymentMethod
                    viewModelViewStatePaymentMethod = viewModelViewState.getPaymentMethod();
                    // read viewModel.viewState.getValue().transactionResponse
                    viewModelViewStateTransactionResponse = viewModelViewState.getTransactionResponse();
                }


                // Every voucher field is read here in one block; booleans such as isCashier or
                // isVisibleTip stay false when voucherDataBinding is null.
                if (viewModelViewStateVoucherDataBinding != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding.arqcHolder
                    viewModelViewStateVoucherDataBindingArqcHolder = viewModelViewStateVoucherDataBinding.getArqcHolder();
                    // read viewModel.viewState.getValue().voucherDataBinding.isCashier
                    viewModelViewStateVoucherDataBindingCashier = viewModelViewStateVoucherDataBinding.isCashier();
                    // read viewModel.viewState.getValue().voucherDataBinding.authCode
                    viewModelViewStateVoucherDataBindingAuthCode = viewModelViewStateVoucherDataBinding.getAuthCode();
                    // read viewModel.viewState.getValue().voucherDataBinding.storeBranchName
                    viewModelViewStateVoucherDataBindingStoreBranchName = viewModelViewStateVoucherDataBinding.getStoreBranchName();
                    // read viewModel.viewState.getValue().voucherDataBinding.authorizationLabel
                    viewModelViewStateVoucherDataBindingAuthorizationLabel = viewModelViewStateVoucherDataBinding.getAuthorizationLabel();
                    // read viewModel.viewState.getValue().voucherDataBinding.isAdmin
                    viewModelViewStateVoucherDataBindingAdmin = viewModelViewStateVoucherDataBinding.isAdmin();
                    // read viewModel.viewState.getValue().voucherDataBinding.total
                    viewModelViewStateVoucherDataBindingTotal = viewModelViewStateVoucherDataBinding.getTotal();
                    // read viewModel.viewState.getValue().voucherDataBinding.wasTrxPerformedByAdminOrManager
                    viewModelViewStateVoucherDataBindingWasTrxPerformedByAdminOrManager = viewModelViewStateVoucherDataBinding.getWasTrxPerformedByAdminOrManager();
                    // read viewModel.viewState.getValue().voucherDataBinding.roles
                    viewModelViewStateVoucherDataBindingRoles = viewModelViewStateVoucherDataBinding.getRoles();
                    // read viewModel.viewState.getValue().voucherDataBinding.transactionDateHolder
                    viewModelViewStateVoucherDataBindingTransactionDateHolder = viewModelViewStateVoucherDataBinding.getTransactionDateHolder();
                    // read viewModel.viewState.getValue().voucherDataBinding.terminalId
                    viewModelViewStateVoucherDataBindingTerminalId = viewModelViewStateVoucherDataBinding.getTerminalId();
                    // read viewModel.viewState.getValue().voucherDataBinding.amount
                    viewModelViewStateVoucherDataBindingAmount = viewModelViewStateVoucherDataBinding.getAmount();
                    // read viewModel.viewState.getValue().voucherDataBinding._userName
                    viewModelViewStateVoucherDataBindingUserName = viewModelViewStateVoucherDataBinding.get_userName();
                    // read viewModel.viewState.getValue().voucherDataBinding._copyText
                    viewModelViewStateVoucherDataBindingCopyText = viewModelViewStateVoucherDataBinding.get_copyText();
                    // read viewModel.viewState.getValue().voucherDataBinding.transaction
                    viewModelViewStateVoucherDataBindingTransaction = viewModelViewStateVoucherDataBinding.getTransaction();
                    // read viewModel.viewState.getValue().voucherDataBinding.storeBranchAddress
                    viewModelViewStateVoucherDataBindingStoreBranchAddress = viewModelViewStateVoucherDataBinding.getStoreBranchAddress();
                    // read viewModel.viewState.getValue().voucherDataBinding.aidHolder
                    viewModelViewStateVoucherDataBindingAidHolder = viewModelViewStateVoucherDataBinding.getAidHolder();
                    // read viewModel.viewState.getValue().voucherDataBinding.ticketId
                    viewModelViewStateVoucherDataBindingTicketId = viewModelViewStateVoucherDataBinding.getTicketId();
                    // read viewModel.viewState.getValue().voucherDataBinding.merchantId
                    viewModelViewStateVoucherDataBindingMerchantId = viewModelViewStateVoucherDataBinding.getMerchantId();
                    // read viewModel.viewState.getValue().voucherDataBinding.promotionHolder
                    viewModelViewStateVoucherDataBindingPromotionHolder = viewModelViewStateVoucherDataBinding.getPromotionHolder();
                    // read viewModel.viewState.getValue().voucherDataBinding.transactionType
                    viewModelViewStateVoucherDataBindingTransactionType = viewModelViewStateVoucherDataBinding.getTransactionType();
                    // read viewModel.viewState.getValue().voucherDataBinding.isVisibleTip
                    viewModelViewStateVoucherDataBindingVisibleTip = viewModelViewStateVoucherDataBinding.isVisibleTip();
                    // read viewModel.viewState.getValue().voucherDataBinding.signatureHolder
                    viewModelViewStateVoucherDataBindingSignatureHolder = viewModelViewStateVoucherDataBinding.getSignatureHolder();
                    // read viewModel.viewState.getValue().voucherDataBinding.tvrHolder
                    viewModelViewStateVoucherDataBindingTvrHolder = viewModelViewStateVoucherDataBinding.getTvrHolder();
                    // read viewModel.viewState.getValue().voucherDataBinding.lastFourCardNumber
                    viewModelViewStateVoucherDataBindingLastFourCardNumber = viewModelViewStateVoucherDataBinding.getLastFourCardNumber();
                    // read viewModel.viewState.getValue().voucherDataBinding.tip
                    viewModelViewStateVoucherDataBindingTip = viewModelViewStateVoucherDataBinding.getTip();
                }


                // The response's inner transaction drives the status colours, status text and the
                // visibility of the transaction-type text.
                if (viewModelViewStateTransactionResponse != null) {
                    // read viewModel.viewState.getValue().transactionResponse.transaction
                    viewModelViewStateTransactionResponseTransaction = viewModelViewStateTransactionResponse.getTransaction();
                }


                // Each holder below is read only when present; for example a null arqcHolder
                // leaves the ARQC text null.
                if (viewModelViewStateVoucherDataBindingArqcHolder != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding.arqcHolder.arqc
                    viewModelViewStateVoucherDataBindingArqcHolderArqc = viewModelViewStateVoucherDataBindingArqcHolder.getArqc();
                }


                // A null branch name leaves the empty flag false, so the name view stays VISIBLE
                // with null text; only an actual empty string hides it.
                if (viewModelViewStateVoucherDataBindingStoreBranchName != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding.storeBranchName.empty
                    viewModelViewStateVoucherDataBindingStoreBranchNameEmpty = viewModelViewStateVoucherDataBindingStoreBranchName.isEmpty();
                }
            // Records in extra dirty bits which way the branch-name emptiness went (0x10 for
            // empty, 0x8 otherwise).
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateVoucherDataBindingStoreBranchNameEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // The date holder supplies the already formatted date string shown in mboundView7.
                if (viewModelViewStateVoucherDataBindingTransactionDateHolder != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding.transactionDateHolder.dateFormat
                    viewModelViewStateVoucherDataBindingTransactionDateHolderDateFormat = viewModelViewStateVoucherDataBindingTransactionDateHolder.getDateFormat();
                }


                // voucherDataBinding.transaction is a TransactionResponse; its own transaction is
                // needed for the transaction ID further down.
                if (viewModelViewStateVoucherDataBindingTransaction != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding.transaction.transaction
                    viewModelViewStateVoucherDataBindingTransactionTransaction = viewModelViewStateVoucherDataBindingTransaction.getTransaction();
                }


                // Same rule as the branch name: only an empty address string hides the address
                // view, a null one leaves it VISIBLE.
                if (viewModelViewStateVoucherDataBindingStoreBranchAddress != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding.storeBranchAddress.empty
                    viewModelViewStateVoucherDataBindingStoreBranchAddressEmpty = viewModelViewStateVoucherDataBindingStoreBranchAddress.isEmpty();
                }
            // Records the address emptiness in extra dirty bits, 0x40 for empty and 0x20
            // otherwise.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelViewStateVoucherDataBindingStoreBranchAddressEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // The AID text is null when aidHolder is null.
                if (viewModelViewStateVoucherDataBindingAidHolder != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding.aidHolder.aid
                    viewModelViewStateVoucherDataBindingAidHolderAid = viewModelViewStateVoucherDataBindingAidHolder.getAid();
                }


                // The promotion text and its visibility flag both come from the same holder, so a
                // null holder yields null text and a hidden-by-false flag.
                if (viewModelViewStateVoucherDataBindingPromotionHolder != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding.promotionHolder.promotionFormat
                    viewModelViewStateVoucherDataBindingPromotionHolderPromotionFormat = viewModelViewStateVoucherDataBindingPromotionHolder.getPromotionFormat();
                    // read viewModel.viewState.getValue().voucherDataBinding.promotionHolder.visiblePromotion
                    viewModelViewStateVoucherDataBindingPromotionHolderVisiblePromotion = viewModelViewStateVoucherDataBindingPromotionHolder.isVisiblePromotion();
                }


                // The signature holder already supplies ready visibility ints, which are passed
                // straight to setVisibility on the signature container and image.
                if (viewModelViewStateVoucherDataBindingSignatureHolder != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding.signatureHolder.visibleSignatureContainer
                    viewModelViewStateVoucherDataBindingSignatureHolderVisibleSignatureContainer = viewModelViewStateVoucherDataBindingSignatureHolder.getVisibleSignatureContainer();
                    // read viewModel.viewState.getValue().voucherDataBinding.signatureHolder.visibility
                    viewModelViewStateVoucherDataBindingSignatureHolderVisibility = viewModelViewStateVoucherDataBindingSignatureHolder.getVisibility();
                    // read viewModel.viewState.getValue().voucherDataBinding.signatureHolder.signatureDrawable
                    viewModelViewStateVoucherDataBindingSignatureHolderSignatureDrawable = viewModelViewStateVoucherDataBindingSignatureHolder.getSignatureDrawable();
                }


                // The TVR text is null when tvrHolder is null.
                if (viewModelViewStateVoucherDataBindingTvrHolder != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding.tvrHolder.tvr
                    viewModelViewStateVoucherDataBindingTvrHolderTvr = viewModelViewStateVoucherDataBindingTvrHolder.getTvr();
                }
            // Maps emptiness to an Android visibility constant: an empty name ("" → isEmpty true)
            // gives 8, View.GONE; a name such as "Centro" gives 0, View.VISIBLE.
            viewModelViewStateVoucherDataBindingStoreBranchNameEmptyViewGONEViewVISIBLE = ((viewModelViewStateVoucherDataBindingStoreBranchNameEmpty) ? (8) : (0));
            // The address uses the same mapping, 8 (GONE) when the address string is empty and 0
            // (VISIBLE) otherwise.
            viewModelViewStateVoucherDataBindingStoreBranchAddressEmptyViewGONEViewVISIBLE = ((viewModelViewStateVoucherDataBindingStoreBranchAddressEmpty) ? (8) : (0));


                // The transaction ID is reached only when voucherDataBinding, its transaction
                // response and that response's transaction are all non-null.
                if (viewModelViewStateVoucherDataBindingTransactionTransaction != null) {
                    // read viewModel.viewState.getValue().voucherDataBinding.transaction.transaction.transactionId
                    viewModelViewStateVoucherDataBindingTransactionTransactionTransactionId = viewModelViewStateVoucherDataBindingTransactionTransaction.getTransactionId();
                }
        }
        // Second phase: every bound view is written from the locals computed above, again whenever
        // any of the three base bits is set.
        if ((dirtyFlags & 0x7L) != 0) {

            // bindArrowRight receives the payment method for many containers here, so a change in
            // how it styles one container affects them all.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.clBankTypeCardBrandCard, viewModelViewStatePaymentMethod);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.dotsDivider, viewModelViewStatePaymentMethod);
            // The signature image gets its visibility and then its drawable, both from the
            // signature holder; a null holder gives visibility 0 and no drawable.
            this.imvVoucherSignature.setVisibility(viewModelViewStateVoucherDataBindingSignatureHolderVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imvVoucherSignature, viewModelViewStateVoucherDataBindingSignatureHolderSignatureDrawable);
            // The status strip background colour is chosen by bindBgStatusColor from the
            // response's transaction, which may be null.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindBgStatusColor(this.llTransactionStatus, viewModelViewStateTransactionResponseTransaction);
            this.llVoucherSignature.setVisibility(viewModelViewStateVoucherDataBindingSignatureHolderVisibleSignatureContainer);
            // The name text is set and then its GONE/VISIBLE value applied, so an empty name is
            // both blank and removed from layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelViewStateVoucherDataBindingStoreBranchName);
            this.mboundView1.setVisibility(viewModelViewStateVoucherDataBindingStoreBranchNameEmptyViewGONEViewVISIBLE);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView10, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelViewStateVoucherDataBindingAuthCode);
            // Store-type visibility combines four values in one adapter call; all four default to
            // false or null when voucherDataBinding is missing.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindIsVisibleStoreType(this.mboundView12, viewModelViewStateVoucherDataBindingCashier, viewModelViewStateVoucherDataBindingAdmin, viewModelViewStateVoucherDataBindingRoles, viewModelViewStateVoucherDataBindingWasTrxPerformedByAdminOrManager);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelViewStateVoucherDataBindingUserName);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView14, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelViewStateVoucherDataBindingLastFourCardNumber);
            // The promotion row visibility is driven by the promotion flag while its text comes
            // from the format string set next.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindIsVisible(this.mboundView16, viewModelViewStateVoucherDataBindingPromotionHolderVisiblePromotion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelViewStateVoucherDataBindingPromotionHolderPromotionFormat);
            // textVoucher gets the whole voucher object, possibly null, and derives the text
            // itself.
            com.fenlebex.core.voucher.ui.voucher.BindingAdaptersKt.textVoucher(this.mboundView19, viewModelViewStateVoucherDataBinding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelViewStateVoucherDataBindingStoreBranchAddress);
            this.mboundView2.setVisibility(viewModelViewStateVoucherDataBindingStoreBranchAddressEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelViewStateVoucherDataBindingAuthorizationLabel);
            // Both tip rows share one flag, so they appear and disappear together.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindIsVisible(this.mboundView23, viewModelViewStateVoucherDataBindingVisibleTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, viewModelViewStateVoucherDataBindingAmount);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindIsVisible(this.mboundView25, viewModelViewStateVoucherDataBindingVisibleTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, viewModelViewStateVoucherDataBindingTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, viewModelViewStateVoucherDataBindingTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelViewStateVoucherDataBindingTransactionType);
            // The transaction-type view first gets its text, then isVisibleTransType decides its
            // visibility from the response's transaction.
            com.fenlebex.core.voucher.utils.VoucherUtils.isVisibleTransType(this.mboundView3, viewModelViewStateTransactionResponseTransaction);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView30, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, viewModelViewStateVoucherDataBindingTicketId);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView32, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView33, viewModelViewStateVoucherDataBindingTerminalId);
            // Unlike the other arrow adapters, this one and the AID, TVR and ARQC ones below are
            // given the voucher's transaction response instead of the payment method.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView34, viewModelViewStateVoucherDataBindingTransaction);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowAID(this.mboundView35, viewModelViewStateVoucherDataBindingTransaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, viewModelViewStateVoucherDataBindingAidHolderAid);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowTVR(this.mboundView37, viewModelViewStateVoucherDataBindingTransaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, viewModelViewStateVoucherDataBindingTvrHolderTvr);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowARQC(this.mboundView39, viewModelViewStateVoucherDataBindingTransaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView40, viewModelViewStateVoucherDataBindingArqcHolderArqc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView41, viewModelViewStateVoucherDataBindingTransactionTransactionTransactionId);
            // The status dot uses the same transaction as the status strip and status text, so all
            // three follow one source.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindDotStatusColor(this.mboundView5, viewModelViewStateTransactionResponseTransaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelViewStateVoucherDataBindingTransactionDateHolderDateFormat);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.mboundView8, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelViewStateVoucherDataBindingMerchantId);
            // The copy text comes from the voucher object's _copyText getter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvCopyText, viewModelViewStateVoucherDataBindingCopyText);
            // The status label first receives its text from statusTransaction and then its colour
            // from bindTextStatusColor, both from the same transaction.
            com.fenlebex.core.voucher.utils.VoucherUtils.statusTransaction(this.txvStatusReportTrans, viewModelViewStateTransactionResponseTransaction);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindTextStatusColor(this.txvStatusReportTrans, viewModelViewStateTransactionResponseTransaction);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
