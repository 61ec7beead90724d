/*
 * Formats exterior and interior numbers as an address suffix, so "12" and "3" give " #12-3", and
 * an interior number alone gives "".
 */
package com.fenlebex.core.voucher.ui.voucher

import android.graphics.drawable.Drawable
import com.fenlebex.commons.ui.popups.TicketSelection
import com.fenlebex.core.voucher.utils.VoucherOrigin
import com.fenlebex.core.voucher.utils.VoucherType
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.EntryMode
import com.fenlebex.repository.io.transaction.PaymentMethod
import com.fenlebex.repository.io.transaction.TransStatus
import com.fenlebex.repository.io.transaction.TransType
import com.fenlebex.repository.io.transaction.TransactionResponse
import com.fenlebex.repository.io.transaction.refund.RefundType
import com.fenlebex.repository.io.store_info.StoreResponse

internal fun getAddressNumber(exteriorNumber: String, interiorNumber: String) = when {
    exteriorNumber.isNotBlank() && interiorNumber.isNotBlank() -> {
        " #$exteriorNumber-$interiorNumber"
    }
    exteriorNumber.isNotBlank() -> {
        " #$exteriorNumber"
    }
    else -> {
        ""
    }
}

/*
 * Turns a transaction response, a store, a payment method, a CVR value and print options into
 * ready-to-show voucher values: masked card digits, formatted amounts, Spanish labels for status,
 * entry mode and card type, and a one-line store address. All values are worked out once, in the
 * property initializers, when the object is built; nothing updates them later. The initializers
 * read the constructor parameters and some earlier body properties, so their top-to-bottom order
 * matters. The many holder objects get the same inputs and do their own formatting.
 */
/**
 * Only the primary-constructor parameters take part in equals, hashCode and copy. Each copy(...)
 * runs the constructor again, so every derived property below is computed afresh from the new
 * inputs.
 */
data class VoucherDataBinding(
    val isLoading: Boolean = false,
    private val transactionResponse: TransactionResponse? = null,
    private val storeBranch: StoreResponse? = null,
    private val paymentMethod: PaymentMethod? = null,
    private val cvr: CVR? = null,
    private val signatureDrawable: Drawable? = null,
    private val voucherType: VoucherType = VoucherType.REPORT,
    val isVisibleLegendCopyText: Boolean = false,
    private val userName: String = "",
    val isAdmin: Boolean = false,
    val isCashier: Boolean = false,
    val roles: List<String>? = null,
    val wasTrxPerformedByAdminOrManager: Boolean = false,
    val reprintPermission: Boolean = false,
    private val voucherOrigin: VoucherOrigin = VoucherOrigin.SALE,
    private val isActiveSelectTicketCopyOnPrint: Boolean = false,
    private val ticketSelection: TicketSelection = TicketSelection.MERCHANT_ORIGINAL,

    ){
    val storeBranchHolder = StoreBranchHolder(storeBranch)
    val transactionDateHolder = TransactionDateHolder(transactionResponse)
    /**
     * The original transaction and the current ticket are read here once. Many properties below
     * use them, so they must stay declared before those properties.
     */
    private val originalTransaction = transactionResponse?.transaction?.originalTransaction
    private val ticket = transactionResponse?.transaction?.ticket
    val originalTransactionDateHolder = OriginalTransactionDateHolder(originalTransaction)
    val merchantId = ticket?.merchantId ?: ""
    val terminalId = transactionResponse?.transaction?.terminalId ?: ""
    /**
     * When ticket or its id is null this gives an empty string.
     */
    val ticketId = ticket?.ticketId?.toString() ?: ""
    val isSaleTicket = voucherType != VoucherType.REFUND && voucherType != VoucherType.REFUND_RESULT

    // First non-empty of the ticket user's username, name and e-mail
    val _userName = ticket?.user?.username?.takeIf { it.isNotEmpty() }
        ?: ticket?.user?.name?.takeIf { it.isNotEmpty() }
        ?: ticket?.user?.email?.takeIf { it.isNotEmpty() }
        ?: ""

    /**
     * Example: a REPORT voucher with the copy choice turned on and CLIENT_COPY selected shows
     * "COPIA CLIENTE". With the choice turned off it shows "COPIA COMERCIO" whatever the selection
     * is. Any origin not listed here gets an empty legend.
     */
    val _copyText = when(voucherOrigin){
        VoucherOrigin.SALE -> if(isVisibleLegendCopyText) "COPIA CLIENTE" else  "ORIGINAL COMERCIO"
        VoucherOrigin.REPORT -> if(isActiveSelectTicketCopyOnPrint){
            when(ticketSelection){
                TicketSelection.CLIENT_COPY -> "COPIA CLIENTE"
                TicketSelection.MERCHANT_ORIGINAL -> "ORIGINAL COMERCIO"
            }
        }else {
            "COPIA COMERCIO"
        }
        VoucherOrigin.REFUND -> "COPIA COMERCIO"
        else -> {""}
    }
    val cardNumber = transactionResponse?.transaction?.cardNumber ?: ""
    /**
     * Example: the card number "4111111111111111" gives "**** 1111". If the card number is
     * missing, the result is "**** ".
     */
    val lastFourCardNumber = "**** " + (transactionResponse?.transaction?.cardNumber?.takeLast(4) ?: "")


    private val productType = ticket?.cardProductType ?: ""

    /**
     * TransStatus.C.name and TransStatus.D.name are just the texts "C" and "D". So a product type
     * of "C" gives "CRÉDITO", and an empty or unknown type gives "".
     */
    val cardBrand = when (productType) {
        TransStatus.C.name -> "CRÉDITO"
        TransStatus.D.name -> "DÉBITO"
        "I" -> "INTERNACIONAL"
        else -> { "" }
    }

    /**
     * A missing entry mode, or one that matches none of the listed EntryMode values, is shown as
     * "DESCONOCIDO".
     */
    val entryMode = when(transactionResponse?.transaction?.entryMode){
        EntryMode.CHIP.value -> "CHIP"
        EntryMode.CONTACTLESS.value -> "SIN CONTACTO"
        EntryMode.CONTACTLESS_MAGSTRIPE.value -> "SIN CONTACTO"
        EntryMode.MSR.value -> "Banda magnética"
        EntryMode.MANUAL.value -> "Manual"
        EntryMode.FALLBACK.value -> "FALLBACK"
        else -> {"DESCONOCIDO"}
    }

    val cardExpirationDateHolder = CardExpirationDateHolder(transactionResponse)
    val cardHolder = ticket?.cardHolderName ?: ""
    val cardIssuingBank = ticket?.cardIssuingBank ?: ""
    val cardProductType = productType
    val authCode = ticket?.authCode ?: ""
    val refundType = when(transactionResponse?.transaction?.refundType){
        RefundType.TOTAL -> "Total"
        RefundType.PARTIAL -> "Parcial"
        else -> {""}
    }
    val hostReferenceNumber = ticket?.hostReferenceNumber ?: ""
    val promotionHolder = PromotionHolder(transactionResponse)
    /**
     * The "," flag adds grouping by the default locale. For example, 1234.5 gives "$1,234.50". The
     * tip and cash-back formats have no grouping, so the same value gives "$1234.50".
     */
    val amount = "$%,.2f".format(ticket?.amount ?: 0.0)
    val originalAmount = "$%,.2f".format(originalTransaction?.ticket?.amount ?: 0.0)
    val tip = "$%.2f".format(ticket?.tip ?: 0.0)
    val originalTip = "$%.2f".format(originalTransaction?.ticket?.tip ?: 0.0)
    /**
     * A null tip is not equal to 0.0. So the tip line is also shown when the ticket or the tip is
     * missing, and hidden only when the tip is exactly zero.
     */
    val isVisibleOriginalTip = originalTransaction?.ticket?.tip != 0.0
    val isVisibleTip = ticket?.tip != 0.0
    val cashBack = "$%.2f".format(ticket?.cashBack ?: 0.0)
    val total = "$%,.2f".format(ticket?.total ?: 0.0)
    val originalTransactionTotal ="$%,.2f".format(originalTransaction?.ticket?.total ?: 0.0)
    /**
     * This is called during construction. It reads only constructor parameters, so it does not
     * depend on the properties declared after it.
     */
    val authorizationLabel = verifyContaclessTransaction()
    val transaction = transactionResponse
    val aidHolder = AidHolder(cvr, transactionResponse)
    val tvrHolder = TvrHolder(cvr, transactionResponse)
    val tsiHolder = TsiHolder(cvr, transactionResponse)
    val apnHolder = ApnHolder(cvr, transactionResponse)
    val isShareVoucherEnable = true
    val paymentType = paymentMethod
    val arqcHolder = ArqcHolder(cvr, transactionResponse)
    val signatureHolder = SignatureHolder(signatureDrawable, cvr, voucherType, transactionResponse)
    val cancelTransactionHolder = CancelTransactionHolder(transactionResponse)

    /**
     * A missing transType is passed as an empty string, and any result not listed gives an empty
     * label.
     */
    val transactionType = when(TransType.fromTagValue(transactionResponse?.transaction?.transType ?: "")){
        TransType.Credit -> "CANCELACIÓN"
        TransType.Auth -> "VENTA"
        TransType.Cash -> "VENTA"
        TransType.Reverse -> "Venta"
        else -> {""}
    }
    val reference = transactionResponse?.transaction?.description ?: ""

    /**
     * This when has no else branch, so it must list every TransStatus constant. Adding a constant
     * to TransStatus means adding a branch here.
     */
    val transactionStatus = when(TransStatus.fromString(transactionResponse?.transaction?.transStatus ?: "")){
        TransStatus.A -> "APROBADA"
        TransStatus.NC -> "APROBADA"
        TransStatus.C -> "APROBADA"
        TransStatus.D -> "DECLINADA"
        TransStatus.R -> "DECLINADA"
        TransStatus.F -> "DECLINADA"
        TransStatus.L -> "DECLINADA"
        TransStatus.PR -> "PROCESADA"
        TransStatus.UNKNOWN -> ""
    }

    /**
     * The address comes from the transaction's own store branch, not from the storeBranch
     * parameter that StoreBranchHolder uses. It also depends on transaction being set earlier.
     */
    val storeBranchName = transaction?.storeBranch?.storeBranchName ?: ""
    private val street = (transaction?.storeBranch?.address?.street) ?: ""
    private val streetNumber = getAddressNumber(transaction?.storeBranch?.address?.exteriorNumber ?: "", transaction?.storeBranch?.address?.interiorNumber ?: "")
    private val neighborhood = if (transaction?.storeBranch?.address?.neighborhood.isNullOrBlank()) "" else ", ${transaction?.storeBranch?.address?.neighborhood}"
    private val district = if (transaction?.storeBranch?.address?.district.isNullOrBlank()) "" else ", ${transaction?.storeBranch?.address?.district}"
    private val state = if (transaction?.storeBranch?.address?.state.isNullOrBlank()) "" else ", ${transaction?.storeBranch?.address?.state}"
    private val zipCode = if (transaction?.storeBranch?.address?.zipCode?.zipCode.isNullOrBlank()) "" else ", ${transaction?.storeBranch?.address?.zipCode?.zipCode}"
    /**
     * Each optional part starts with ", " only when it is not blank. Example: street "Reforma",
     * blank neighborhood, zip "06600", district "Cuauhtémoc" and blank state give "Reforma" +
     * streetNumber + ", 06600, Cuauhtémoc".
     */
    val storeBranchAddress = street + streetNumber + neighborhood + zipCode + district + state

    /**
     * The checks run in a fixed order: first contactless entry mode, then the eCommerce terminal,
     * then the CVR. So entry mode 7 on terminal "eCommerce" still gets a contactless label. Any
     * CVR other than OFFLINE_PIN, including null, falls to the handwritten-signature label.
     */
    private fun verifyContaclessTransaction() : String{
        val entryMode = transactionResponse?.transaction?.entryMode
        if(entryMode == EntryMode.CONTACTLESS.value || entryMode == EntryMode.CONTACTLESS_MAGSTRIPE.value){
            return if (cvr == CVR.SIGNATURE) "Operación contactless con firma"
            else "Operación contactless sin firma"
        }

        if(transactionResponse?.transaction?.terminalId == "eCommerce") return "Compra en eCommerce"

        return if(cvr == CVR.OFFLINE_PIN) "Autorizado con NIP"
        else "Autorizado con firma autógrafa"
    }

}
