/*
 * Concrete binding for the card-transaction screen. It maps the inflated views into the base
 * holder's fields and tracks pending changes in a bit mask. On each rebind it pushes the view
 * model's current view state into the views through the static CardTransactionDataBindingAdapters
 * methods. Changes arrive two ways: setViewModel replaces the model, and the model's viewState
 * LiveData is observed as local field 0, so a new value reaches onFieldChange. Both paths only set
 * bits and request a rebind; executeBindings later snapshots and clears the mask under the
 * instance lock, reads the state chain null-safely and runs every adapter.
 */
package com.fenlebex.core.dspos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlebex.core.dspos.BR;
import com.fenlebex.core.dspos.R;

public class FragmentCardTransactionBindingImpl extends FragmentCardTransactionBinding  {

    /**
     * No included layouts, so the view mapper has nothing nested to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression; they are found by id and placed
        // at indices 10 to 14. The ten views tagged for bindings sit at 0 to 9, which is why
        // mapBindings below asks for 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_message_transaction, 10);
        sViewsWithIds.put(R.id.tvRecoverTransactionStatus, 11);
        sViewsWithIds.put(R.id.tvDoNotCloseApp, 12);
        sViewsWithIds.put(R.id.ll_amount_transaction, 13);
        sViewsWithIds.put(R.id.fl_buttons, 14);
    }

    /**
     * mapBindings walks root once and fills 15 slots, with index 0 being the root
     * ConstraintLayout.
     */
    public FragmentCardTransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCardTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed sources and matches the single LiveData registered at
        // slot 0 in executeBindings. Each cast index must agree with sViewsWithIds and with the
        // binding tags in the layout, or the constructor throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        // Only the ten views located by their binding tags get their tags cleared; those tags were
        // needed only by mapBindings, and clearing them frees View.getTag for other use. The five
        // id-only views never carried such a tag.
        this.animationView.setTag(null);
        this.appCompatTextView2.setTag(null);
        this.btnCancel.setTag(null);
        this.btnContinueTransactionSuccess.setTag(null);
        this.clParent.setTag(null);
        this.llRecoverTransactionsStatus.setTag(null);
        this.tvAmount.setTag(null);
        this.tvBody.setTag(null);
        this.tvLblAmount.setTag(null);
        this.tvSubTitle.setTag(null);
        // Stores this binding on root so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Forces a first full pass. The field initializer set every bit, but invalidateAll narrows
        // the mask to 0x4, which the 0x7 test in executeBindings still accepts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit tied to no variable. Setting it alone still makes the next pass
                // read the whole state chain, because executeBindings tests all three bits
                // together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any change and the next executeBindings, which zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and the value is cast, so an object of another type
        // throws ClassCastException. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.fenlebex.core.dspos.transaction.CardTransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.fenlebex.core.dspos.transaction.CardTransactionViewModel ViewModel) {
        // Example: after setViewModel(vm) the mask holds 0x2; since 0x2 & 0x7 is nonzero, the next
        // pass re-reads vm.getViewState() and moves the LiveData observer to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies any property-change callbacks registered on this binding, since mViewModel is
        // @Bindable.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the viewState LiveData, exists. Any other id returns false, so the
        // runtime requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.fenlebex.core.dspos.transaction.CardTransactionViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.fenlebex.core.dspos.transaction.CardTransactionViewState> ViewModelViewState, int fieldId) {
        // A LiveData change is reported as BR._all, so this sets bit 0x1 and returns true, which
        // makes the runtime request a rebind. Any specific fieldId is ignored.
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
        // The mask is copied and then cleared under the lock. A change that lands while views are
        // updating therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlebex.core.dspos.transaction.CardTransactionViewState viewModelViewStateGetValue = null;
        com.fenlebex.core.dspos.transaction.TransactionResult viewModelViewStateDataBindingTransactionResult = null;
        com.fenlebex.core.dspos.transaction.CardTransactionViewModel viewModel = mViewModel;
        java.math.BigDecimal viewModelViewStateDataBindingTransactionDataTotalWithTip = null;
        androidx.lifecycle.LiveData<com.fenlebex.core.dspos.transaction.CardTransactionViewState> viewModelViewState = null;
        com.fenlebex.repository.io.IntegratorType viewModelViewStateDataBindingIntegratorType = null;
        com.fenlebex.core.dspos.transaction.CardTransactionBinding viewModelViewStateDataBinding = null;
        com.fenlebex.core.dspos.domain.transaction.TransactionData viewModelViewStateDataBindingTransactionData = null;
        com.fenlebex.core.dspos.domain.transaction.DeviceType viewModelViewStateDataBindingDeviceType = null;
        com.fenlebex.core.dspos.transaction.ErrorCode viewModelViewStateDataBindingErrorTransaction = null;
        com.fenlebex.core.dspos.transaction.TransactionStatusView viewModelViewStateDataBindingStatusView = null;

        // All three bits lead to the same work: the whole chain from viewModel to viewState, its
        // value and dataBinding is re-read, and every adapter is reapplied, whichever bit fired.
        if ((dirtyFlags & 0x7L) != 0) {



                // Each step is null-guarded. A null model, state, value or dataBinding leaves the
                // later locals null, and the adapters below then receive nulls.
                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
            // Points observer slot 0 at the current LiveData, or drops it when that is null. This
            // runs on every pass, so the LiveData of a replaced model stops driving this binding.
            updateLiveDataRegistration(0, viewModelViewState);


            if (viewModelViewState != null) {
                // read viewModel.viewState.getValue()
                viewModelViewStateGetValue = viewModelViewState.getValue();
            }
            if (viewModelViewStateGetValue != null) {
                // read viewModel.viewState.getValue().dataBinding
                viewModelViewStateDataBinding = viewModelViewStateGetValue.getDataBinding();
            }


            if (viewModelViewStateDataBinding != null) {
                // read viewModel.viewState.dataBinding.transactionResult
                viewModelViewStateDataBindingTransactionResult = viewModelViewStateDataBinding.getTransactionResult();
                // read viewModel.viewState.dataBinding.transactionData
                viewModelViewStateDataBindingTransactionData = viewModelViewStateDataBinding.getTransactionData();
                // read viewModel.viewState.dataBinding.integratorType
                viewModelViewStateDataBindingIntegratorType = viewModelViewStateDataBinding.getIntegratorType();
                // read viewModel.viewState.dataBinding.deviceType
                viewModelViewStateDataBindingDeviceType = viewModelViewStateDataBinding.getDeviceType();
                // read viewModel.viewState.dataBinding.errorTransaction
                viewModelViewStateDataBindingErrorTransaction = viewModelViewStateDataBinding.getErrorTransaction();
                // read viewModel.viewState.dataBinding.statusView
                viewModelViewStateDataBindingStatusView = viewModelViewStateDataBinding.getStatusView();
            }


            // totalWithTip is read only when transactionData exists; otherwise the amount text
            // adapter gets null.
            if (viewModelViewStateDataBindingTransactionData != null) {
                // read viewModel.viewState.dataBinding.transactionData.totalWithTip()
                viewModelViewStateDataBindingTransactionDataTotalWithTip = viewModelViewStateDataBindingTransactionData.totalWithTip();
            }
        }
        // Same mask as the read block, so reads and view updates always happen together.
        if ((dirtyFlags & 0x7L) != 0) {

            // Adapters run in this fixed order. Several views, such as tvAmount, tvBody and
            // tvLblAmount, receive more than one adapter in sequence, each fed a different piece
            // of the state.
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.loadLottie(this.animationView, viewModelViewStateDataBindingStatusView, viewModelViewStateDataBindingTransactionResult, viewModelViewStateDataBindingErrorTransaction);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.cardTrxTitleText(this.appCompatTextView2, viewModelViewStateDataBinding);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.cardTextColor(this.appCompatTextView2, viewModelViewStateDataBindingStatusView);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.showBtnCancel(this.btnCancel, viewModelViewStateDataBindingStatusView, viewModelViewStateDataBindingErrorTransaction, viewModelViewStateDataBindingIntegratorType, viewModelViewStateDataBindingDeviceType);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.showBtnPrimary(this.btnContinueTransactionSuccess, viewModelViewStateDataBindingStatusView, viewModelViewStateDataBindingTransactionResult, viewModelViewStateDataBindingErrorTransaction, viewModelViewStateDataBindingIntegratorType);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.backgroundView(this.clParent, viewModelViewStateDataBindingStatusView);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.isValidateTransaction(this.llRecoverTransactionsStatus, viewModelViewStateDataBindingStatusView);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.amountVisibility(this.tvAmount, viewModelViewStateDataBinding);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.amountTextColor(this.tvAmount, viewModelViewStateDataBindingStatusView);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.cardAmountText(this.tvAmount, viewModelViewStateDataBindingTransactionDataTotalWithTip);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.bodyText(this.tvBody, viewModelViewStateDataBinding);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.cardTextColor(this.tvBody, viewModelViewStateDataBindingStatusView);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.amountVisibility(this.tvLblAmount, viewModelViewStateDataBinding);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.cardAmountText(this.tvLblAmount, viewModelViewStateDataBindingStatusView);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.cardTextColor(this.tvLblAmount, viewModelViewStateDataBindingStatusView);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.cardTextColor(this.tvSubTitle, viewModelViewStateDataBindingStatusView);
            com.fenlebex.core.dspos.transaction.bindingadapter.CardTransactionDataBindingAdapters.subTitleText(this.tvSubTitle, viewModelViewStateDataBinding);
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
