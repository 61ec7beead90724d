/*
 * Defines the sealed set of results the voucher screen's MVI flow can emit, each extending
 * ResultIntent. Data classes carry the payload of a service call or UI action, while objects are
 * payload-free signals. Because the hierarchy is sealed, a `when` over it can be exhaustive, so
 * adding a subclass forces every such `when` to handle it.
 */
package com.fenlebex.core.voucher.ui.voucher

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.fenlebex.commons.ui.popups.TicketSelection
import com.fenlebex.core.voucher.mvi.ResultIntent
import com.fenlebex.core.voucher.utils.VoucherOrigin
import com.fenlebex.repository.io.ContactType
import com.fenlebex.repository.io.CustomerContact
import com.fenlebex.repository.io.store_info.StoreResponse
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.PaymentMethod
import com.fenlebex.repository.io.transaction.TransactionResponse

import java.util.ArrayList

/**
 * Internal and sealed, so every subclass lives in this file and is visible only inside this
 * module.
 */
internal sealed class VoucherResultIntent : ResultIntent() {
    /** Services */
    /** GetVoucherServices*/
    internal data class InitViewResultIntent(
        val signatureDrawable: Drawable?,
        val isVisibleTextCopy: Boolean,
        val reprintPermission: Boolean,
        val voucherOrigin: VoucherOrigin
    ) : VoucherResultIntent()

    internal data class TextCopyResultIntent(
        val isVisibleTextCopy: Boolean
    ) : VoucherResultIntent()

    /**
     * userRoles is nullable, so consumers must treat null separately from an empty list;
     * digitalSignature may also be absent.
     */
    internal data class GetVoucherServicesSuccess(
        val transactionResponse: TransactionResponse?,
        val validTextCopy: Boolean,
        val digitalSignature: Bitmap?,
        val isAdmin: Boolean,
        val isCashier: Boolean,
        val userRoles: List<String>?,
        val wasTrxPerformedByAdminOrManager: Boolean
    ) : VoucherResultIntent()

    /**
     * Along with the two objects below, this is one of three payload-free non-success outcomes of
     * fetching the voucher; nothing here records their cause.
     */
    internal object GetVoucherSessionExpiredVoucher : VoucherResultIntent()

    internal object GetVoucherServicesError : VoucherResultIntent()

    internal object GetVoucherServicesFailure : VoucherResultIntent()

    /** GetStoreBranchServices */

    internal data class GetStoreBranchServicesSuccess(
        val storeBranch: StoreResponse
    ) : VoucherResultIntent()

    internal object GetStoreBranchServicesError : VoucherResultIntent()

    internal object GetStoreBranchServicesFailure : VoucherResultIntent()

    /**
     * CVR defaults to null, so callers can omit it while the other three fields stay required.
     */
    internal data class ConfigVoucher(
        val paymentMethod: PaymentMethod,
        val CVR: CVR? = null,
        val mapsLocationUrl: String,
        val autoPrint: Boolean
    ) : VoucherResultIntent()

    /**
     * Carries a VoucherIntent rather than data, so a result can name an intent to issue next.
     */
    internal data class RequestShareTicket(
        val nextIntent: VoucherIntent
    ) : VoucherResultIntent()

    internal data class ShowToastMessage(val message: String) : VoucherResultIntent()

    /**
     * Only the email variant carries a ContactType. Data-class equality compares the mutable
     * list's contents, so mutating it after emission changes equals and hashCode.
     */
    internal data class EmailContactSuccessResultIntent(
        val emailList: ArrayList<CustomerContact>,
        val loyaltyId: String,
        val contactType: ContactType,
    ) : VoucherResultIntent()

    internal data class CellphoneContactSuccessResultIntent(
        val cellphoneList: ArrayList<CustomerContact>,
        val loyaltyId: String
    ) : VoucherResultIntent()

    /**
     * Objects are singletons, so repeated emissions are identical values with nothing to tell them
     * apart.
     */
    internal object SuccessShareTicket : VoucherResultIntent()
    internal object PrintDirectly : VoucherResultIntent()
    internal object ShowTicketSelectionBottomSheet : VoucherResultIntent()
    internal data class UpdateTicketSelection(val ticketSelection: TicketSelection) : VoucherResultIntent()
    /**
     * Carries the Long id of the newly registered contact.
     */
    internal data class SuccessRegisterContact(val id: Long) : VoucherResultIntent()
    internal object ErrorSendTicket : VoucherResultIntent()
    internal object ErrorRegisterContact : VoucherResultIntent()
    internal object ErrorGetContacts : VoucherResultIntent()
}
