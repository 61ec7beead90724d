/*
 * Exposes the card transaction screen's data-binding attribute adapters as static methods. Each
 * one passes its view and bound values unchanged to the matching function in
 * CardTransactionBindingAdapterKt, which holds the view logic. The generated binding code calls
 * these methods when a bound value changes, so the class keeps no state and needs no call order.
 */
package com.fenlebex.core.dspos.transaction.bindingadapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlebex.core.dspos.domain.transaction.DeviceType;
import com.fenlebex.core.dspos.transaction.CardTransactionBinding;
import com.fenlebex.core.dspos.transaction.ErrorCode;
import com.fenlebex.core.dspos.transaction.TransactionResult;
import com.fenlebex.core.dspos.transaction.TransactionStatusView;
import com.fenlebex.repository.io.IntegratorType;

import java.math.BigDecimal;

public final class CardTransactionDataBindingAdapters {

    /**
     * Private so that the class is only a holder of static adapters.
     */
    private CardTransactionDataBindingAdapters() {
    }

    /**
     * The string is the layout XML attribute name. Data binding matches it together with the view
     * and value types, here any View and a TransactionStatusView.
     */
    @BindingAdapter("backgroundView")
    public static void backgroundView(View view, TransactionStatusView statusView) {
        CardTransactionBindingAdapterKt.backgroundView(view, statusView);
    }

    @BindingAdapter("cardTextColor")
    public static void cardTextColor(TextView view, TransactionStatusView statusView) {
        CardTransactionBindingAdapterKt.cardTextColor(view, statusView);
    }

    @BindingAdapter("amountTextColor")
    public static void amountTextColor(TextView view, TransactionStatusView statusView) {
        CardTransactionBindingAdapterKt.amountTextColor(view, statusView);
    }

    @BindingAdapter("amountVisibility")
    public static void amountVisibility(TextView view, CardTransactionBinding data) {
        CardTransactionBindingAdapterKt.amountVisibility(view, data);
    }

    @BindingAdapter("subTitleText")
    public static void subTitleText(TextView view, CardTransactionBinding data) {
        CardTransactionBindingAdapterKt.subTitleText(view, data);
    }

    @BindingAdapter("cardTrxTitleText")
    public static void cardTrxTitleText(TextView view, CardTransactionBinding data) {
        CardTransactionBindingAdapterKt.cardTrxTitleText(view, data);
    }

    @BindingAdapter("bodyText")
    public static void bodyText(TextView view, CardTransactionBinding data) {
        CardTransactionBindingAdapterKt.bodyText(view, data);
    }

    @BindingAdapter("cardAmountText")
    public static void cardAmountText(TextView view, TransactionStatusView statusView) {
        CardTransactionBindingAdapterKt.cardAmountText(view, statusView);
    }

    /**
     * Overload for the same attribute as the adapter above. The generated code picks this one when
     * the bound expression is a BigDecimal and the other when it is a TransactionStatusView.
     */
    @BindingAdapter("cardAmountText")
    public static void cardAmountText(TextView view, BigDecimal amount) {
        CardTransactionBindingAdapterKt.cardAmountText(view, amount);
    }

    /**
     * Several attribute names with the default requireAll of true mean this adapter runs only for
     * a TextView that sets all four. A change in any of them calls it again with the current
     * values of all four.
     */
    @BindingAdapter({"statusView", "errorCode", "integratorType", "deviceType"})
    public static void showBtnCancel(
            TextView view,
            TransactionStatusView statusView,
            ErrorCode errorCode,
            IntegratorType integratorType,
            DeviceType deviceType
    ) {
        CardTransactionBindingAdapterKt.showBtnCancel(view, statusView, errorCode, integratorType, deviceType);
    }

    /**
     * Shares statusView and errorCode with showBtnCancel, but applies only to a Button that sets
     * all four of these attributes.
     */
    @BindingAdapter({"statusView", "transactionResult", "errorCode", "integratorType"})
    public static void showBtnPrimary(
            Button view,
            TransactionStatusView statusView,
            TransactionResult transactionResult,
            ErrorCode errorCode,
            IntegratorType integratorType
    ) {
        CardTransactionBindingAdapterKt.showBtnPrimary(view, statusView, transactionResult, errorCode, integratorType);
    }

    /**
     * Applies to a LottieAnimationView that sets all three attributes, and the view type keeps it
     * apart from the button adapters above.
     */
    @BindingAdapter({"statusView", "transactionResult", "errorCode"})
    public static void loadLottie(
            LottieAnimationView view,
            TransactionStatusView statusView,
            TransactionResult transactionResult,
            ErrorCode errorCode
    ) {
        CardTransactionBindingAdapterKt.loadLottie(view, statusView, transactionResult, errorCode);
    }

    @BindingAdapter("isValidateTransaction")
    public static void isValidateTransaction(View view, TransactionStatusView statusView) {
        CardTransactionBindingAdapterKt.isValidateTransaction(view, statusView);
    }
}
