/*
 * Binds a voucher receipt layout to a VoucherViewModel. The constructor collects the layout's
 * views from a 44-slot array, keeps every view that a binding writes to, and schedules a first
 * bind. setViewModel or setVariable store the view model. Its viewState LiveData is observed
 * through onFieldChange, and each change sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits. It reads the current VoucherViewState down to
 * its nested holders, with a null or false fallback at every step, and writes text, drawables,
 * visibility and VoucherUtils styling into every view in one pass.
 */
package com.fenlebex.core.voucher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.voucher.BR;
import com.fenlebex.core.voucher.R;

/**
 * Extends ViewGenericVoucherBinding, which declares the mViewModel field and the ten views handed
 * to super (dotsDivider, imvVoucherSignature, llTransactionStatus, llVoucherSignature,
 * txvCopyText, txvStatusReportTrans and the unbound ones). This class adds the remaining bound
 * views and the dirty-flag bookkeeping that decides when executeBindings runs.
 */
public class ViewGenericVoucherBindingImpl extends ViewGenericVoucherBinding {

    /**
     * Stays null because the layout pulls in no included layouts, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no binding
     * expression. They take slots 40 to 43, after the expression-bound views in slots 0 to 39,
     * which is why the array size is 44.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Set in the static block so every instance shares the same table, built once when the
        // class loads.
        sIncludes = null;
        // Only four ids are registered here; every other view reaches mapBindings through the
        // binding tags in the layout rather than through its id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 40 is passed to super as the first view argument, cast to LinearLayoutCompat, so
        // the layout element with this id must be of that type or the constructor throws
        // ClassCastException.
        sViewsWithIds.put(R.id.cash_padding, 40);
        sViewsWithIds.put(R.id.textView2, 41);
        sViewsWithIds.put(R.id.trxId, 42);
        // Slot 43 is passed to super as an ImageView; slots 41 and 42 from the two lines above are
        // passed as TextViews.
        sViewsWithIds.put(R.id.imv_voucher_map_location, 43);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout llContent;
    /**
     * Receives two bindings: its text comes from transactionType, and
     * VoucherUtils.isVisibleTransType is then applied to it with the response's transaction.
     */
    @NonNull
    private final android.widget.TextView txvTransactionType;
    /**
     * Its visibility is left to VoucherUtils.bindIsVisibleStoreType, which gets the cashier and
     * admin flags, the roles list and wasTrxPerformedByAdminOrManager together.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clStoreType;
    @NonNull
    private final android.widget.TextView txvUserName;
    /**
     * Like the ticket, terminal, date and merchant rows and the voucher row, it goes through
     * VoucherUtils.bindArrowRight with the payment method.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clCardRow;
    @NonNull
    private final android.widget.TextView txvLastFourCardNumber;
    /**
     * Shown or hidden through VoucherUtils.bindIsVisible with promotionHolder.visiblePromotion,
     * which falls back to false when the holder is null.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clPromotionRow;
    @NonNull
    private final android.widget.TextView txvPromotion;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clVoucherRow;
    /**
     * Filled by BindingAdaptersKt.textVoucher, which receives the whole VoucherDataBinding rather
     * than a single property.
     */
    @NonNull
    private final android.widget.TextView txvVoucher;
    @NonNull
    private final android.widget.TextView txvAuthorizationLabel;
    /**
     * This row and clTipAmountRow are both driven by the same visibleTip flag, so they always
     * receive the same value.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clTipRow;
    @NonNull
    private final android.widget.TextView txvAmount;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clTipAmountRow;
    @NonNull
    private final android.widget.TextView txvTip;
    @NonNull
    private final android.widget.TextView txvTotal;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clTicketRow;
    @NonNull
    private final android.widget.TextView txvTicketId;
    /**
     * Colored by VoucherUtils.bindDotStatusColor from the transaction nested in the response, the
     * same object that drives llTransactionStatus and txvStatusReportTrans.
     */
    @NonNull
    private final android.widget.ImageView imvDotStatus;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clTerminalRow;
    @NonNull
    private final android.widget.TextView txvTerminalId;
    /**
     * Unlike the other arrow rows, this one is passed the voucher's TransactionResponse instead of
     * the payment method. The AID, TVR and ARQC rows below follow the same pattern with their own
     * VoucherUtils methods.
     */
    @NonNull
    private final android.widget.LinearLayout llAidContainer;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clAid;
    @NonNull
    private final android.widget.TextView txvAid;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clTvr;
    @NonNull
    private final android.widget.TextView txvTvr;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clArqc;
    @NonNull
    private final android.widget.TextView txvArqc;
    /**
     * Its text is three levels deep: voucherDataBinding.transaction.transaction.transactionId. Any
     * null link in that chain leaves the text null.
     */
    @NonNull
    private final android.widget.TextView txvTransactionId;
    @NonNull
    private final android.widget.TextView txvDateFormat;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clDateRow;
    @NonNull
    private final android.widget.TextView txvMerchantId;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clMerchantRow;
    @NonNull
    private final android.widget.TextView txvAuthCode;

    /**
     * Holds one bit per source of change, following the flag mapping at the end of the class. It
     * starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces it with 0x4. Every read and write of it is done while holding this
     * object's monitor.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root's view tree and fills a 44-slot array. Tagged
     * views land by their tag index and the four id-only views land by the indices in
     * sViewsWithIds.
     */
    public ViewGenericVoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the already-mapped array so that super can be called with views pulled from it. Java
     * requires super to be the first statement, so the mapping has to happen in the other
     * constructor's argument list.
     */
    private ViewGenericVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks. It matches the single
        // local field id 0 that updateLiveDataRegistration and onFieldChange use for
        // viewModel.viewState.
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
        // Each bound view has its tag cleared after lookup, because the layout's binding tags were
        // only needed by mapBindings and would otherwise stay on the views.
        this.dotsDivider.setTag(null);
        this.imvVoucherSignature.setTag(null);
        this.llTransactionStatus.setTag(null);
        this.llVoucherSignature.setTag(null);
        // Slot 0 is the layout's outermost view, which setRootTag below marks with this binding.
        this.llContent = (android.widget.LinearLayout) bindings[0];
        this.llContent.setTag(null);
        this.txvTransactionType = (android.widget.TextView) bindings[1];
        this.txvTransactionType.setTag(null);
        this.clStoreType = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.clStoreType.setTag(null);
        this.txvUserName = (android.widget.TextView) bindings[11];
        this.txvUserName.setTag(null);
        this.clCardRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.clCardRow.setTag(null);
        this.txvLastFourCardNumber = (android.widget.TextView) bindings[13];
        this.txvLastFourCardNumber.setTag(null);
        this.clPromotionRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        this.clPromotionRow.setTag(null);
        this.txvPromotion = (android.widget.TextView) bindings[15];
        this.txvPromotion.setTag(null);
        this.clVoucherRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[16];
        this.clVoucherRow.setTag(null);
        this.txvVoucher = (android.widget.TextView) bindings[17];
        this.txvVoucher.setTag(null);
        this.txvAuthorizationLabel = (android.widget.TextView) bindings[19];
        this.txvAuthorizationLabel.setTag(null);
        this.clTipRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[21];
        this.clTipRow.setTag(null);
        this.txvAmount = (android.widget.TextView) bindings[22];
        this.txvAmount.setTag(null);
        this.clTipAmountRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[23];
        this.clTipAmountRow.setTag(null);
        this.txvTip = (android.widget.TextView) bindings[24];
        this.txvTip.setTag(null);
        this.txvTotal = (android.widget.TextView) bindings[25];
        this.txvTotal.setTag(null);
        this.clTicketRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[28];
        this.clTicketRow.setTag(null);
        this.txvTicketId = (android.widget.TextView) bindings[29];
        this.txvTicketId.setTag(null);
        this.imvDotStatus = (android.widget.ImageView) bindings[3];
        this.imvDotStatus.setTag(null);
        this.clTerminalRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[30];
        this.clTerminalRow.setTag(null);
        this.txvTerminalId = (android.widget.TextView) bindings[31];
        this.txvTerminalId.setTag(null);
        this.llAidContainer = (android.widget.LinearLayout) bindings[32];
        this.llAidContainer.setTag(null);
        this.clAid = (androidx.constraintlayout.widget.ConstraintLayout) bindings[33];
        this.clAid.setTag(null);
        this.txvAid = (android.widget.TextView) bindings[34];
        this.txvAid.setTag(null);
        this.clTvr = (androidx.constraintlayout.widget.ConstraintLayout) bindings[35];
        this.clTvr.setTag(null);
        this.txvTvr = (android.widget.TextView) bindings[36];
        this.txvTvr.setTag(null);
        this.clArqc = (androidx.constraintlayout.widget.ConstraintLayout) bindings[37];
        this.clArqc.setTag(null);
        this.txvArqc = (android.widget.TextView) bindings[38];
        this.txvArqc.setTag(null);
        this.txvTransactionId = (android.widget.TextView) bindings[39];
        this.txvTransactionId.setTag(null);
        this.txvDateFormat = (android.widget.TextView) bindings[5];
        this.txvDateFormat.setTag(null);
        this.clDateRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.clDateRow.setTag(null);
        this.txvMerchantId = (android.widget.TextView) bindings[7];
        this.txvMerchantId.setTag(null);
        this.clMerchantRow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.clMerchantRow.setTag(null);
        this.txvAuthCode = (android.widget.TextView) bindings[9];
        this.txvAuthCode.setTag(null);
        // These two views come from the super constructor's argument list and are cleared here
        // alongside the rest.
        this.txvCopyText.setTag(null);
        this.txvStatusReportTrans.setTag(null);
        // Attaches this binding to the root view so that the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Queues the first bind. Until a view model is set, executeBindings writes null, false and
        // 0 fallbacks into every view.
        invalidateAll();
    }

    /**
     * Forces a full rebind on the next pass by marking flag 2, which covers everything, not a
     * specific source.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Dropping the other bits loses nothing, because
                // executeBindings treats any bit in 0x7 the same way.
                mDirtyFlags = 0x4L;
        }
        // Called after the lock is released. The bind itself runs later through requestRebind's
        // scheduling, not inside this call.
        requestRebind();
    }

    /**
     * Reports whether any change since the last executeBindings is still waiting. It reads the
     * same flags that executeBindings clears.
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
     * Generic setter used when the variable is set by id; viewModel is the only variable this
     * layout declares.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast means that passing an object which is not a VoucherViewModel under this id
        // throws ClassCastException. Passing null is allowed and clears the view model.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenlebex.core.voucher.ui.voucher.VoucherViewModel) variable);
        }
        else {
            // Any other id is ignored, and false tells the caller that nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and marks flag 1. Example: right after construction the flags are 0x4;
     * this makes them 0x6, and 0x6 & 0x7 is nonzero, so the next pass rebinds every view from the
     * new view model.
     */
    @Override
    public void setViewModel(@Nullable com.fenlebex.core.voucher.ui.voucher.VoucherViewModel ViewModel) {
        // The field is written before the flag is set, so a pass triggered by the flag always sees
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets outer bindings that observe this one as an Observable learn that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings. viewState is not registered here; that happens inside
        // executeBindings via updateLiveDataRegistration.
        super.requestRebind();
    }

    /**
     * Called when an observed field reports a change. Returning true marks the change as relevant,
     * so a rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the viewState LiveData registered in executeBindings. There are no
            // other ids, so anything else returns false.
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only changes reported as BR._all count. A LiveData emission is reported that way, so each
     * new VoucherViewState sets flag 0 and triggers a full rebind.
     */
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState> ViewModelViewState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Changes reported with a specific property id are ignored and leave the flags untouched.
        return false;
    }

    /**
     * Applies pending changes to the views. It is built to run after invalidateAll, setViewModel
     * or a viewState emission has set flags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while the views
        // are being written sets fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at null, false or 0. These defaults are what reach the views whenever
        // the view model, the LiveData, its current value or an intermediate holder is null.
        androidx.lifecycle.LiveData<com.fenlebex.core.voucher.ui.voucher.VoucherViewState> viewModelViewState = null;
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // on another thread meanwhile.
        com.fenlebex.core.voucher.ui.voucher.VoucherViewModel viewModel = mViewModel;
        java.lang.String viewModelViewStateVoucherDataBindingTransactionTransactionTransactionId = null;
        com.fenlebex.repository.io.transaction.TransactionResponse viewModelViewStateTransactionResponse = null;
        com.fenlebex.core.voucher.ui.voucher.ArqcHolder viewModelViewStateVoucherDataBindingArqcHolder = null;
        boolean viewModelViewStateVoucherDataBindingCashier = false;
        java.lang.String viewModelViewStateVoucherDataBindingAuthCode = null;
        java.lang.String viewModelViewStateVoucherDataBindingAuthorizationLabel = null;
        boolean viewModelViewStateVoucherDataBindingAdmin = false;
        java.lang.String viewModelViewStateVoucherDataBindingTotal = null;
        boolean viewModelViewStateVoucherDataBindingWasTrxPerformedByAdminOrManager = false;
        java.util.List<java.lang.String> viewModelViewStateVoucherDataBindingRoles = null;
        com.fenlebex.repository.io.transaction.Transaction viewModelViewStateTransactionResponseTransaction = null;
        java.lang.String viewModelViewStateVoucherDataBindingTvrHolderTvr = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherViewState viewModelViewStateGetValue = null;
        java.lang.String viewModelViewStateVoucherDataBindingArqcHolderArqc = null;
        com.fenlebex.core.voucher.ui.voucher.SignatureHolder viewModelViewStateVoucherDataBindingSignatureHolder = null;
        com.fenlebex.core.voucher.ui.voucher.TransactionDateHolder viewModelViewStateVoucherDataBindingTransactionDateHolder = null;
        java.lang.String viewModelViewStateVoucherDataBindingTransactionDateHolderDateFormat = null;
        java.lang.String viewModelViewStateVoucherDataBindingTerminalId = null;
        java.lang.String viewModelViewStateVoucherDataBindingAidHolderAid = null;
        java.lang.String viewModelViewStateVoucherDataBindingAmount = null;
        com.fenlebex.core.voucher.ui.voucher.TvrHolder viewModelViewStateVoucherDataBindingTvrHolder = null;
        // These two ints are passed straight to setVisibility. Their fallback 0 equals
        // View.VISIBLE, so a null signatureHolder leaves the signature image and its container
        // visible.
        int viewModelViewStateVoucherDataBindingSignatureHolderVisibleSignatureContainer = 0;
        int viewModelViewStateVoucherDataBindingSignatureHolderVisibility = 0;
        com.fenlebex.core.voucher.ui.voucher.AidHolder viewModelViewStateVoucherDataBindingAidHolder = null;
        com.fenlebex.core.voucher.ui.voucher.VoucherDataBinding viewModelViewStateVoucherDataBinding = null;
        java.lang.String viewModelViewStateVoucherDataBindingUserName = null;
        java.lang.String viewModelViewStateVoucherDataBindingTicketId = null;
        android.graphics.drawable.Drawable viewModelViewStateVoucherDataBindingSignatureHolderSignatureDrawable = null;
        java.lang.String viewModelViewStateVoucherDataBindingLastFourCardNumber = null;
        com.fenlebex.repository.io.transaction.PaymentMethod viewModelViewStatePaymentMethod = null;
        java.lang.String viewModelViewStateVoucherDataBindingCopyText = null;
        com.fenlebex.repository.io.transaction.TransactionResponse viewModelViewStateVoucherDataBindingTransaction = null;
        com.fenlebex.repository.io.transaction.Transaction viewModelViewStateVoucherDataBindingTransactionTransaction = null;
        java.lang.String viewModelViewStateVoucherDataBindingMerchantId = null;
        com.fenlebex.core.voucher.ui.voucher.PromotionHolder viewModelViewStateVoucherDataBindingPromotionHolder = null;
        java.lang.String viewModelViewStateVoucherDataBindingPromotionHolderPromotionFormat = null;
        java.lang.String viewModelViewStateVoucherDataBindingTip = null;
        java.lang.String viewModelViewStateVoucherDataBindingTransactionType = null;
        boolean viewModelViewStateVoucherDataBindingVisibleTip = false;
        boolean viewModelViewStateVoucherDataBindingPromotionHolderVisiblePromotion = false;

        // Masks all three flags. Every bound value derives from the same chain starting at
        // viewModel, so any change recomputes all of them.
        if ((dirtyFlags & 0x7L) != 0) {
            if(viewModel != null) {
                // read viewModel.viewState
                viewModelViewState = viewModel.getViewState();
            }

            // Runs even when viewModelViewState is null. Passing a new LiveData replaces the
            // observer on the previous one, and null removes it, so only the current view model's
            // state is watched. Emissions are only observed once a lifecycle owner has been set on
            // the binding.
            updateLiveDataRegistration(0, viewModelViewState);
            // getValue returns the LiveData's current value, which can be null before anything has
            // been set. In that case every property read below falls back to its default.
            if(viewModelViewState != null) {
                // read viewModel.viewState.getValue()
                viewModelViewStateGetValue = viewModelViewState.getValue();
            }

            // read viewModel.viewState.getValue() != null ? viewModel.viewState.getValue().voucherDataBinding : null
            viewModelViewStateVoucherDataBinding = ((viewModelViewStateGetValue) != null) ? viewModelViewStateGetValue.getVoucherDataBinding() : null;
            // read viewModel.viewState.getValue() != null ? viewModel.viewState.getValue().paymentMethod : null
            viewModelViewStatePaymentMethod = ((viewModelViewStateGetValue) != null) ? viewModelViewStateGetValue.getPaymentMethod() : null;
            // read viewModel.viewState.getValue() != null ? viewModel.viewState.getValue().transactionResponse : null
            viewModelViewStateTransactionResponse = ((viewModelViewStateGetValue) != null) ? viewModelViewStateGetValue.getTransactionResponse() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.arqcHolder : null
            viewModelViewStateVoucherDataBindingArqcHolder = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getArqcHolder() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.isCashier : false
            viewModelViewStateVoucherDataBindingCashier = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.isCashier() : false;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.authCode : null
            viewModelViewStateVoucherDataBindingAuthCode = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getAuthCode() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.authorizationLabel : null
            viewModelViewStateVoucherDataBindingAuthorizationLabel = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getAuthorizationLabel() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.admin : false
            viewModelViewStateVoucherDataBindingAdmin = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.isAdmin() : false;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.total : null
            viewModelViewStateVoucherDataBindingTotal = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getTotal() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.wasTrxPerformedByAdminOrManager : false
            viewModelViewStateVoucherDataBindingWasTrxPerformedByAdminOrManager = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getWasTrxPerformedByAdminOrManager() : false;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.roles : null
            viewModelViewStateVoucherDataBindingRoles = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getRoles() : null;
            // read viewModel.viewState.transactionResponse != null ? viewModel.viewState.transactionResponse.transaction : null
            viewModelViewStateTransactionResponseTransaction = ((viewModelViewStateTransactionResponse) != null) ? viewModelViewStateTransactionResponse.getTransaction() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.tvrHolder : null
            viewModelViewStateVoucherDataBindingTvrHolder = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getTvrHolder() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.signatureHolder : null
            viewModelViewStateVoucherDataBindingSignatureHolder = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getSignatureHolder() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.transactionDateHolder : null
            viewModelViewStateVoucherDataBindingTransactionDateHolder = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getTransactionDateHolder() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.terminalId : null
            viewModelViewStateVoucherDataBindingTerminalId = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getTerminalId() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.amount : null
            viewModelViewStateVoucherDataBindingAmount = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getAmount() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.aidHolder : null
            viewModelViewStateVoucherDataBindingAidHolder = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getAidHolder() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding._userName : null
            viewModelViewStateVoucherDataBindingUserName = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.get_userName() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.ticketId : null
            viewModelViewStateVoucherDataBindingTicketId = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getTicketId() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.lastFourCardNumber : null
            viewModelViewStateVoucherDataBindingLastFourCardNumber = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getLastFourCardNumber() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding._copyText : null
            viewModelViewStateVoucherDataBindingCopyText = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.get_copyText() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.merchantId : null
            viewModelViewStateVoucherDataBindingMerchantId = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getMerchantId() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.promotionHolder : null
            viewModelViewStateVoucherDataBindingPromotionHolder = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getPromotionHolder() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.tip : null
            viewModelViewStateVoucherDataBindingTip = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getTip() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.transactionType : null
            viewModelViewStateVoucherDataBindingTransactionType = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getTransactionType() : null;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.visibleTip : false
            viewModelViewStateVoucherDataBindingVisibleTip = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.isVisibleTip() : false;
            // read viewModel.viewState.voucherDataBinding != null ? viewModel.viewState.voucherDataBinding.transaction : null
            viewModelViewStateVoucherDataBindingTransaction = ((viewModelViewStateVoucherDataBinding) != null) ? viewModelViewStateVoucherDataBinding.getTransaction() : null;
            // read viewModel.viewState.voucherDataBinding.arqcHolder != null ? viewModel.viewState.voucherDataBinding.arqcHolder.arqc : null
            viewModelViewStateVoucherDataBindingArqcHolderArqc = ((viewModelViewStateVoucherDataBindingArqcHolder) != null) ? viewModelViewStateVoucherDataBindingArqcHolder.getArqc() : null;
            // read viewModel.viewState.voucherDataBinding.transactionDateHolder != null ? viewModel.viewState.voucherDataBinding.transactionDateHolder.dateFormat : null
            viewModelViewStateVoucherDataBindingTransactionDateHolderDateFormat = ((viewModelViewStateVoucherDataBindingTransactionDateHolder) != null) ? viewModelViewStateVoucherDataBindingTransactionDateHolder.getDateFormat() : null;
            // read viewModel.viewState.voucherDataBinding.transaction != null ? viewModel.viewState.voucherDataBinding.transaction.transaction : null
            viewModelViewStateVoucherDataBindingTransactionTransaction = ((viewModelViewStateVoucherDataBindingTransaction) != null) ? viewModelViewStateVoucherDataBindingTransaction.getTransaction() : null;
            // read viewModel.viewState.voucherDataBinding.aidHolder != null ? viewModel.viewState.voucherDataBinding.aidHolder.aid : null
            viewModelViewStateVoucherDataBindingAidHolderAid = ((viewModelViewStateVoucherDataBindingAidHolder) != null) ? viewModelViewStateVoucherDataBindingAidHolder.getAid() : null;
            // read viewModel.viewState.voucherDataBinding.promotionHolder != null ? viewModel.viewState.voucherDataBinding.promotionHolder.visiblePromotion : false
            viewModelViewStateVoucherDataBindingPromotionHolderVisiblePromotion = ((viewModelViewStateVoucherDataBindingPromotionHolder) != null) ? viewModelViewStateVoucherDataBindingPromotionHolder.isVisiblePromotion() : false;
            // read viewModel.viewState.voucherDataBinding.promotionHolder != null ? viewModel.viewState.voucherDataBinding.promotionHolder.promotionFormat : null
            viewModelViewStateVoucherDataBindingPromotionHolderPromotionFormat = ((viewModelViewStateVoucherDataBindingPromotionHolder) != null) ? viewModelViewStateVoucherDataBindingPromotionHolder.getPromotionFormat() : null;
            // read viewModel.viewState.voucherDataBinding.signatureHolder != null ? viewModel.viewState.voucherDataBinding.signatureHolder.visibleSignatureContainer : 0
            viewModelViewStateVoucherDataBindingSignatureHolderVisibleSignatureContainer = ((viewModelViewStateVoucherDataBindingSignatureHolder) != null) ? viewModelViewStateVoucherDataBindingSignatureHolder.getVisibleSignatureContainer() : 0;
            // read viewModel.viewState.voucherDataBinding.signatureHolder != null ? viewModel.viewState.voucherDataBinding.signatureHolder.visibility : 0
            viewModelViewStateVoucherDataBindingSignatureHolderVisibility = ((viewModelViewStateVoucherDataBindingSignatureHolder) != null) ? viewModelViewStateVoucherDataBindingSignatureHolder.getVisibility() : 0;
            // read viewModel.viewState.voucherDataBinding.tvrHolder != null ? viewModel.viewState.voucherDataBinding.tvrHolder.tvr : null
            viewModelViewStateVoucherDataBindingTvrHolderTvr = ((viewModelViewStateVoucherDataBindingTvrHolder) != null) ? viewModelViewStateVoucherDataBindingTvrHolder.getTvr() : null;
            // read viewModel.viewState.voucherDataBinding.transaction.transaction != null ? viewModel.viewState.voucherDataBinding.transaction.transaction.transactionId : null
            viewModelViewStateVoucherDataBindingTransactionTransactionTransactionId = ((viewModelViewStateVoucherDataBindingTransactionTransaction) != null) ? viewModelViewStateVoucherDataBindingTransactionTransaction.getTransactionId() : null;
            // read viewModel.viewState.voucherDataBinding.signatureHolder != null ? viewModel.viewState.voucherDataBinding.signatureHolder.signatureDrawable : null
            viewModelViewStateVoucherDataBindingSignatureHolderSignatureDrawable = ((viewModelViewStateVoucherDataBindingSignatureHolder) != null) ? viewModelViewStateVoucherDataBindingSignatureHolder.getSignatureDrawable() : null;
        }
        // Same mask as the read block, so the views are written exactly when the values were
        // recomputed, and with all of them at once.
        if ((dirtyFlags & 0x7L) != 0) {
            // dotsDivider and six rows share VoucherUtils.bindArrowRight with the payment method,
            // so any change to that method's behavior affects all seven views.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.dotsDivider, viewModelViewStatePaymentMethod);
            // ImageViewBindingAdapter.setImageDrawable sets the drawable as given, so a null
            // signatureDrawable clears the image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imvVoucherSignature, viewModelViewStateVoucherDataBindingSignatureHolderSignatureDrawable);
            this.imvVoucherSignature.setVisibility(viewModelViewStateVoucherDataBindingSignatureHolderVisibility);
            // The transaction inside transactionResponse comes from the view state's own response.
            // It is a different path from voucherDataBinding.transaction used by the AID, TVR and
            // ARQC rows.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindBgStatusColor(this.llTransactionStatus, viewModelViewStateTransactionResponseTransaction);
            this.llVoucherSignature.setVisibility(viewModelViewStateVoucherDataBindingSignatureHolderVisibleSignatureContainer);
            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // view already shows, and treats null and empty text as equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvTransactionType, viewModelViewStateVoucherDataBindingTransactionType);
            // Applied after the text is set, so anything it changes on the same view is applied
            // after the text.
            com.fenlebex.core.voucher.utils.VoucherUtils.isVisibleTransType(this.txvTransactionType, viewModelViewStateTransactionResponseTransaction);
            // The four role values are read separately and all default to false or null, so with
            // no view state this method sees an all-empty role set.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindIsVisibleStoreType(this.clStoreType, viewModelViewStateVoucherDataBindingCashier, viewModelViewStateVoucherDataBindingAdmin, viewModelViewStateVoucherDataBindingRoles, viewModelViewStateVoucherDataBindingWasTrxPerformedByAdminOrManager);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvUserName, viewModelViewStateVoucherDataBindingUserName);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.clCardRow, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvLastFourCardNumber, viewModelViewStateVoucherDataBindingLastFourCardNumber);
            // The promotion row's visibility and the promotion text come from the same holder, so
            // a null holder gives a hidden-by-default flag and null text together.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindIsVisible(this.clPromotionRow, viewModelViewStateVoucherDataBindingPromotionHolderVisiblePromotion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvPromotion, viewModelViewStateVoucherDataBindingPromotionHolderPromotionFormat);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.clVoucherRow, viewModelViewStatePaymentMethod);
            // Receives the whole VoucherDataBinding, possibly null, and derives the voucher text
            // itself.
            com.fenlebex.core.voucher.ui.voucher.BindingAdaptersKt.textVoucher(this.txvVoucher, viewModelViewStateVoucherDataBinding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvAuthorizationLabel, viewModelViewStateVoucherDataBindingAuthorizationLabel);
            // The same visibleTip value goes to both tip rows, here and two lines below.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindIsVisible(this.clTipRow, viewModelViewStateVoucherDataBindingVisibleTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvAmount, viewModelViewStateVoucherDataBindingAmount);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindIsVisible(this.clTipAmountRow, viewModelViewStateVoucherDataBindingVisibleTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvTip, viewModelViewStateVoucherDataBindingTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvTotal, viewModelViewStateVoucherDataBindingTotal);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.clTicketRow, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvTicketId, viewModelViewStateVoucherDataBindingTicketId);
            // The dot color, the background of llTransactionStatus and the status text all take
            // the same transaction object.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindDotStatusColor(this.imvDotStatus, viewModelViewStateTransactionResponseTransaction);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.clTerminalRow, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvTerminalId, viewModelViewStateVoucherDataBindingTerminalId);
            // llAidContainer receives the voucher's TransactionResponse. Each of the three rows
            // inside it gets its own VoucherUtils method with that same object.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.llAidContainer, viewModelViewStateVoucherDataBindingTransaction);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowAID(this.clAid, viewModelViewStateVoucherDataBindingTransaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvAid, viewModelViewStateVoucherDataBindingAidHolderAid);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowTVR(this.clTvr, viewModelViewStateVoucherDataBindingTransaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvTvr, viewModelViewStateVoucherDataBindingTvrHolderTvr);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowARQC(this.clArqc, viewModelViewStateVoucherDataBindingTransaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvArqc, viewModelViewStateVoucherDataBindingArqcHolderArqc);
            // If the voucher's transaction or its inner transaction is null, the text is null and
            // setText shows it as empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvTransactionId, viewModelViewStateVoucherDataBindingTransactionTransactionTransactionId);
            // The date text is the dateFormat property of transactionDateHolder, not a value
            // formatted here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvDateFormat, viewModelViewStateVoucherDataBindingTransactionDateHolderDateFormat);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.clDateRow, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvMerchantId, viewModelViewStateVoucherDataBindingMerchantId);
            com.fenlebex.core.voucher.utils.VoucherUtils.bindArrowRight(this.clMerchantRow, viewModelViewStatePaymentMethod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvAuthCode, viewModelViewStateVoucherDataBindingAuthCode);
            // txvCopyText is one of the views held by the superclass; it shows the _copyText
            // value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvCopyText, viewModelViewStateVoucherDataBindingCopyText);
            // statusTransaction runs before bindTextStatusColor on the same view, so if both set
            // the same property, the color call below wins.
            com.fenlebex.core.voucher.utils.VoucherUtils.statusTransaction(this.txvStatusReportTrans, viewModelViewStateTransactionResponseTransaction);
            // Last write of the pass. No other view depends on it, so its position only matters
            // relative to statusTransaction above.
            com.fenlebex.core.voucher.utils.VoucherUtils.bindTextStatusColor(this.txvStatusReportTrans, viewModelViewStateTransactionResponseTransaction);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
