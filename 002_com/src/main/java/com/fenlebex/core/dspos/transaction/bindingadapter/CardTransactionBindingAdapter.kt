/*
 * Turns the card transaction screen's state into view properties: colours, title, subtitle, body,
 * amount label and value, the cancel and primary buttons, the Lottie animation and a validation
 * indicator. Each public function takes a view first and sets one aspect of it from the status
 * view, result, error code, integrator type or device type. The private helpers isDark, isResult,
 * continueAction and errorMessage are shared, so the colours agree across views and the body text
 * and both buttons follow one continue decision.
 */
package com.fenlebex.core.dspos.transaction.bindingadapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenlebex.core.dspos.R
import com.fenlebex.core.dspos.domain.transaction.DeviceType
import com.fenlebex.core.dspos.transaction.CardTransactionBinding
import com.fenlebex.core.dspos.transaction.ErrorCode
import com.fenlebex.core.dspos.transaction.TransactionResult
import com.fenlebex.core.dspos.transaction.TransactionStatusView
import com.fenlebex.core.dspos.utils.LottieCache
import com.fenlebex.core.dspos.utils.getBankMessage
import com.fenlebex.repository.io.IntegratorType
import java.math.BigDecimal

/**
 * Texts, colours, buttons and animation of the card transaction screen, per status view, result
 * and error code. Every value may be null: the binding runs once before the view state exists.
 */

// Statuses drawn on the purple background (the fragment gives them light system bar icons too).
private fun TransactionStatusView?.isDark() = when (this) {
    // Five statuses count as dark; null and every other status fall back to the light palette.
    TransactionStatusView.PROCESSING_TRANSACTION,
    TransactionStatusView.NIP,
    TransactionStatusView.VALIDATE_TRANSACTION,
    TransactionStatusView.APP_SELECTOR_ONLY_CHIP,
    TransactionStatusView.WRITING_TO_CHIP -> true
    else -> false
}

/**
 * Only the two end states count as results; before either is reached, bodyText stays blank and
 * showBtnPrimary hides the button.
 */
private fun TransactionStatusView?.isResult() =
    this == TransactionStatusView.TRANSACTION_FINISHED || this == TransactionStatusView.TERMINAL_ERROR

// What the continue button leads to, as onClickContinue of the view model decides it.
private enum class ContinueAction { VOUCHER, REPORT, CLOSE, ISSUER_ERROR, RETRY }

/**
 * APPROVED is checked before the error code is read, so an approved transaction that was reverted
 * still maps to VOUCHER. showBtnCancel passes a null result, so only the error code decides there.
 */
private fun continueAction(
    transactionResult: TransactionResult?,
    errorCode: ErrorCode?,
    integratorType: IntegratorType?
): ContinueAction = when {
    transactionResult == TransactionResult.APPROVED -> ContinueAction.VOUCHER
    else -> when (errorCode) {
        ErrorCode.ERR_OPERATION_IN_PROGRESS -> ContinueAction.REPORT
        ErrorCode.ERR_SERVER_TIMEOUT -> ContinueAction.VOUCHER
        ErrorCode.ERR_NETWORK_WHILE_CONSULTING_API,
        ErrorCode.ERR_CANCELED_BY_USER -> ContinueAction.CLOSE
        ErrorCode.ERR_ISSUER -> ContinueAction.ISSUER_ERROR
        // Codes not listed fall to the last branch, which depends on the integrator: ERR_GENERAL
        // gives CLOSE for KIOSK and RETRY otherwise, and a null code does the same.
        ErrorCode.ERR_CARD_REMOVED_BEFORE_NIP,
        ErrorCode.ERR_CARD_REMOVED,
        ErrorCode.ERR_AID_MISSING,
        ErrorCode.ERR_TRY_ANOTHER_INTERFACE -> ContinueAction.RETRY
        else -> if (integratorType == IntegratorType.KIOSK) ContinueAction.CLOSE else ContinueAction.RETRY
    }
}

/**
 * The when has no else and covers null, so every ErrorCode value must appear; a new value fails
 * compilation until it gets a message.
 */
private fun errorMessage(errorCode: ErrorCode?): String = when (errorCode) {
    ErrorCode.ERR_NO_NETWORK -> "Sin conexión a internet"
    ErrorCode.ERR_TRX_DECLINED -> "La transacción fue declinada por la tarjeta"
    ErrorCode.ERR_TRX_VALES_NOT_ALLOWED -> "El comercio no acepta tarjetas de vales"
    ErrorCode.ERR_NIP_TRIES_EXCEEDED -> "Se excedieron los intentos de NIP"
    ErrorCode.ERR_REVERSE_TRX, ErrorCode.ERR_REVERT_SUCCESS -> "La transacción fue revertida"
    ErrorCode.ERR_GENERAL -> "No fue posible completar la transacción"
    ErrorCode.ERR_CARD_REMOVED -> "Se retiró la tarjeta antes de terminar"
    ErrorCode.ERR_CARD_REMOVED_BEFORE_NIP -> "Se retiró la tarjeta antes de ingresar el NIP"
    ErrorCode.ERR_BLOCKED_CARD_BY_PIN_TRIES -> "Tarjeta bloqueada por intentos de NIP"
    ErrorCode.ERR_CONTACTLESS_LIMIT_EXCEEDED -> "El monto excede el límite sin contacto, inserta la tarjeta"
    ErrorCode.ERR_SERVER_TIMEOUT -> "El servidor no respondió a tiempo"
    ErrorCode.ERR_OPERATION_IN_PROGRESS -> "No fue posible confirmar la operación, revisa el reporte"
    ErrorCode.ERR_COMMUNICATION -> "Error de comunicación con la terminal"
    ErrorCode.ERR_ISSUER -> "Transacción no autorizada por el banco"
    ErrorCode.ERR_CANCELED_BY_USER -> "Operación cancelada"
    ErrorCode.ERR_WAIT_TIMEOUT -> "Se agotó el tiempo de espera"
    ErrorCode.ERR_SELECT_APP_FAIL -> "No fue posible seleccionar la aplicación"
    ErrorCode.ERR_DEVICE_ERROR -> "Error al leer la tarjeta"
    ErrorCode.ERR_USE_IC_INTERFACE -> "Utiliza el chip de la tarjeta"
    ErrorCode.ERR_CHIP_ERROR -> "Error en el chip de la tarjeta"
    ErrorCode.ERR_NETWORK_WHILE_CONSULTING_API -> "Error de red al consultar el servicio"
    ErrorCode.ERR_UNSUCCESSFUL_OPERATION -> "Operación no exitosa"
    ErrorCode.ERR_NFC_DECLINED -> "Pago sin contacto declinado"
    ErrorCode.ERR_TIMEOUT_HOST_TO_HOST -> "El banco no respondió a tiempo"
    ErrorCode.ERR_GET_INFO_DEVICE, ErrorCode.ERR_INIT_DEVICE_DATA -> "No fue posible leer la terminal"
    ErrorCode.ERR_AID_MISSING -> "La aplicación de la tarjeta no es soportada"
    ErrorCode.ERR_TRY_ANOTHER_INTERFACE, ErrorCode.ERR_FALLBACK, ErrorCode.ERR_UNKNOWN ->
        "Intenta con otra forma de lectura"
    // NONE and null yield an empty string, which leaves the subtitle blank.
    ErrorCode.NONE, null -> ""
}

/**
 * A null status counts as light, so the screen starts on the white background.
 */
fun backgroundView(view: View, statusView: TransactionStatusView?) {
    view.setBackgroundColor(
        ContextCompat.getColor(view.context, if (statusView.isDark()) R.color.d60_purple else R.color.d60_white)
    )
}

fun cardTextColor(view: TextView, statusView: TransactionStatusView?) {
    view.setTextColor(
        ContextCompat.getColor(view.context, if (statusView.isDark()) R.color.d60_white else R.color.d60_black)
    )
}

/**
 * Amount text is purple on light and white on purple, whereas the card text is black on light.
 */
fun amountTextColor(view: TextView, statusView: TransactionStatusView?) {
    view.setTextColor(
        ContextCompat.getColor(view.context, if (statusView.isDark()) R.color.d60_white else R.color.d60_purple)
    )
}

fun amountVisibility(view: TextView, data: CardTransactionBinding?) {
    // The amount is hidden when there is no state yet and on INIT, UPDATE_EMV_CONFIG and
    // TERMINAL_ERROR; every other status shows it.
    view.visibility = when (data?.statusView) {
        null,
        TransactionStatusView.INIT,
        TransactionStatusView.UPDATE_EMV_CONFIG,
        TransactionStatusView.TERMINAL_ERROR -> View.GONE
        else -> View.VISIBLE
    }
}

fun cardTrxTitleText(view: TextView, binding: CardTransactionBinding?) {
    // A missing binding is replaced by a default CardTransactionBinding, whose own default status
    // then picks the text.
    val data = binding ?: CardTransactionBinding()
    // This when has no else and no null branch, so each TransactionStatusView value needs a title;
    // a new value fails compilation until one is added.
    view.text = when (data.statusView) {
        TransactionStatusView.INIT -> "Preparando la terminal"
        TransactionStatusView.START_READER -> "Presenta la tarjeta"
        TransactionStatusView.UPDATE_EMV_CONFIG -> "Actualizando la configuración EMV"
        TransactionStatusView.NIP -> view.context.getString(R.string.pin_enter)
        TransactionStatusView.PROCESSING_TRANSACTION,
        TransactionStatusView.WRITING_TO_CHIP -> "Procesando"
        TransactionStatusView.VALIDATE_TRANSACTION -> "Validando la transacción"
        TransactionStatusView.APP_SELECTOR_ONLY_CHIP -> view.context.getString(R.string.select_application)
        TransactionStatusView.TERMINAL_ERROR -> "Transacción no realizada"
        TransactionStatusView.TRANSACTION_FINISHED -> when (data.transactionResult) {
            // An approved result with any error code other than NONE is titled as reverted.
            TransactionResult.APPROVED ->
                if (data.errorTransaction == ErrorCode.NONE) "Transacción aprobada" else "Transacción revertida"
            TransactionResult.OPERATION_IN_PROGRESS -> "Operación en proceso"
            TransactionResult.UNSUCCESSFUL_OPERATION -> "Operación no exitosa"
            TransactionResult.BLOCKED_CARD -> "Tarjeta bloqueada"
            else -> "Transacción no aprobada"
        }
    }
}

fun subTitleText(view: TextView, binding: CardTransactionBinding?) {
    val data = binding ?: CardTransactionBinding()
    view.text = when (data.statusView) {
        TransactionStatusView.START_READER -> "Inserta, desliza o acerca la tarjeta a la terminal"
        TransactionStatusView.NIP -> "Ingresa el NIP en el teclado de la terminal"
        TransactionStatusView.PROCESSING_TRANSACTION,
        TransactionStatusView.WRITING_TO_CHIP,
        TransactionStatusView.APP_SELECTOR_ONLY_CHIP -> "No retires la tarjeta"
        TransactionStatusView.UPDATE_EMV_CONFIG,
        TransactionStatusView.VALIDATE_TRANSACTION -> "Espera un momento"
        TransactionStatusView.TERMINAL_ERROR -> errorMessage(data.errorTransaction)
        TransactionStatusView.TRANSACTION_FINISHED -> when {
            // With authCode 123456 the subtitle reads Autorización: 123456; a missing response,
            // transaction or code leaves it empty.
            data.transactionResult == TransactionResult.APPROVED && data.errorTransaction == ErrorCode.NONE ->
                data.transactionResponse?.transaction?.authCode?.let { "Autorización: $it" }.orEmpty()
            // getBankMessage receives the server's response code, or "05" when the response or its
            // code is missing.
            data.errorTransaction == ErrorCode.ERR_ISSUER ->
                getBankMessage(data.transactionResponse?.transaction?.responseCode ?: "05", view.context)
            else -> errorMessage(data.errorTransaction)
        }
        else -> ""
    }
}

fun bodyText(view: TextView, data: CardTransactionBinding?) {
    view.text = when {
        // Branch order matters: the approved-and-NONE case must come before the bare APPROVED
        // check, which then catches only reverted approvals.
        data == null || !data.statusView.isResult() -> ""
        data.transactionResult == TransactionResult.APPROVED && data.errorTransaction == ErrorCode.NONE ->
            "Retira la tarjeta"
        data.transactionResult == TransactionResult.APPROVED -> "La transacción fue revertida"
        else -> when (continueAction(data.transactionResult, data.errorTransaction, data.integratorType)) {
            // Failures take their hint from continueAction: ERR_CARD_REMOVED gives RETRY,
            // ERR_OPERATION_IN_PROGRESS gives REPORT, and VOUCHER, CLOSE or ISSUER_ERROR leave the
            // body empty.
            ContinueAction.RETRY -> "Puedes intentarlo de nuevo"
            ContinueAction.REPORT -> "Consulta el estado en el reporte de transacciones"
            else -> ""
        }
    }
}

fun cardAmountText(view: TextView, statusView: TransactionStatusView?) {
    // This overload sets the label beside the amount: Total once finished, the pin_total string
    // before that.
    view.text = if (statusView == TransactionStatusView.TRANSACTION_FINISHED) "Total" else view.context.getString(R.string.pin_total)
}

fun cardAmountText(view: TextView, amount: BigDecimal?) {
    // The format follows the default locale; where that locale groups with commas and uses a
    // decimal point, 1234.5 becomes $1,234.50. A null amount clears the text.
    view.text = amount?.let { String.format("$%,.2f", it) }.orEmpty()
}

fun showBtnCancel(
    view: TextView,
    statusView: TransactionStatusView?,
    errorCode: ErrorCode?,
    integratorType: IntegratorType?,
    deviceType: DeviceType?
) {
    val visible = when (statusView) {
        // On TERMINAL_ERROR, ERR_CARD_REMOVED maps to RETRY and shows the button, while
        // ERR_CANCELED_BY_USER maps to CLOSE and hides it; null and unlisted statuses hide it.
        TransactionStatusView.START_READER -> true
        // An MPOS sale waits here for permissions and a connected reader.
        TransactionStatusView.INIT -> deviceType == DeviceType.MPOS
        // Next to a retry the user may leave instead.
        TransactionStatusView.TERMINAL_ERROR -> continueAction(null, errorCode, integratorType) == ContinueAction.RETRY
        else -> false
    }
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

fun showBtnPrimary(
    view: Button,
    statusView: TransactionStatusView?,
    transactionResult: TransactionResult?,
    errorCode: ErrorCode?,
    integratorType: IntegratorType?
) {
    // Before a result the button is hidden and its text is left unchanged.
    if (!statusView.isResult()) {
        view.visibility = View.GONE
        return
    }
    view.visibility = View.VISIBLE
    // This when over ContinueAction has no else, so a new action needs a label here; ISSUER_ERROR
    // shares Finalizar with CLOSE.
    view.text = when (continueAction(transactionResult, errorCode, integratorType)) {
        ContinueAction.VOUCHER -> view.context.getString(R.string.continue_label)
        ContinueAction.REPORT -> "Ir al reporte"
        ContinueAction.RETRY -> view.context.getString(R.string.retry)
        ContinueAction.CLOSE, ContinueAction.ISSUER_ERROR -> "Finalizar"
    }
}

fun loadLottie(
    view: LottieAnimationView,
    statusView: TransactionStatusView?,
    transactionResult: TransactionResult?,
    errorCode: ErrorCode?
) {
    // Success needs both APPROVED and NONE, so a reverted approval plays the error animation.
    val approved = transactionResult == TransactionResult.APPROVED && errorCode == ErrorCode.NONE
    // The card animation loops while waiting for a card, both end states play once, and any other
    // status, null included, loops the loading animation.
    val (rawRes, loop) = when (statusView) {
        TransactionStatusView.START_READER -> R.raw.lottie_card to true
        TransactionStatusView.TRANSACTION_FINISHED ->
            (if (approved) R.raw.lottie_success else R.raw.lottie_error) to false
        TransactionStatusView.TERMINAL_ERROR -> R.raw.lottie_error to false
        else -> R.raw.lottie_loading to true
    }
    LottieCache.getOrLoad(view.context, rawRes) { composition ->
        // Each state rebinds the view: the same animation keeps running instead of restarting.
        if (view.composition !== composition) {
            view.setComposition(composition)
            // A repeat count of 0 plays the animation a single time.
            view.repeatCount = if (loop) LottieDrawable.INFINITE else 0
            view.playAnimation()
        }
    }
}

fun isValidateTransaction(view: View, statusView: TransactionStatusView?) {
    // Any status other than VALIDATE_TRANSACTION, null included, hides the view.
    view.visibility = if (statusView == TransactionStatusView.VALIDATE_TRANSACTION) View.VISIBLE else View.GONE
}
