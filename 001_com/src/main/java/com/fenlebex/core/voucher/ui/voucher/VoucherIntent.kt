/*
 * Defines the closed set of intents for the voucher screen, each a subclass of Intent. Singleton
 * objects carry no data, while data classes carry the values a step needs, so a `when` over
 * VoucherIntent can be exhaustive.
 */
package com.fenlebex.core.voucher.ui.voucher

import com.fenlebex.commons.ui.popups.TicketSelection
import com.fenlebex.core.voucher.mvi.Intent
import com.fenlebex.core.voucher.utils.DeviceType
import com.fenlebex.core.voucher.utils.VoucherButtonsType
import com.fenlebex.core.voucher.utils.VoucherOrigin
import com.fenlebex.core.voucher.utils.VoucherType
import com.fenlebex.repository.io.ContactType

sealed class VoucherIntent: Intent() {

    /**
     * Because signatureByteArray is an array, the generated equals and hashCode compare it by
     * reference, not by content.
     */
    data class InitView(
        val transactionId: String,
        val signatureByteArray: ByteArray,
        val voucherType: VoucherType,
        val voucherButtonsType: VoucherButtonsType,
        val deviceType: DeviceType,
        val username: String,
        val voucherOrigin: VoucherOrigin
            ) : VoucherIntent()

    object NoIntent: VoucherIntent()

    object IsTicketCopySelectionEnabled: VoucherIntent()

    object PrintTicket : VoucherIntent()

    data class GetVoucher(val validTextCopy: Boolean) : VoucherIntent()
    data class UpdateCopyOriginalLegend(val ticketSelection: TicketSelection) : VoucherIntent()
    object GetStoreBranch : VoucherIntent()

    object ConfigVoucher : VoucherIntent()

    data class RenderVoucher(val autoPrint: Boolean) : VoucherIntent()

    object RequestShareTicket : VoucherIntent()

    object ShareTicket : VoucherIntent()

    object NotifySessionExpired : VoucherIntent()

    object ShowShareTicketBottomsheet : VoucherIntent()

    object ConfigViewSuccessShareTicket : VoucherIntent()

    object ValidTextCopy : VoucherIntent()
    /**
     * All three fields are nullable, so a handler must cope with a missing id, contact or contact
     * type.
     */
    data class SendTicket(
        val id: Long?,
        val contact: String?,
        val contactType: ContactType?) : VoucherIntent()
    /**
     * Unlike SendTicket, both contact and contactType are required here.
     */
    data class RegisterContact(
        val contact: String,
        val contactType: ContactType) : VoucherIntent()
    data class GetContacts(
        val loyaltyId: String,
        val type: ContactType,
        ) : VoucherIntent()

    data class RenderTextCopyTicket(val isVisibleText: Boolean): VoucherIntent()
}
