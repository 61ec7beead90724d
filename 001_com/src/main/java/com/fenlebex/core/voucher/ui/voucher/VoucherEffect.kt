/*
 * Lists the effects a voucher view state can carry, as sealed subclasses of Effect;
 * VoucherViewState starts with DoNothingEffect.
 */
package com.fenlebex.core.voucher.ui.voucher

import com.fenlebex.core.voucher.mvi.Effect

sealed class VoucherEffect : Effect() {
    data class ShowToast(val message: String) : VoucherEffect()
    data class ShowToastCloseScreen(val message: String) : VoucherEffect()
    object PrintDirectly : VoucherEffect()
    object ShowTicketSelectionBottomSheet : VoucherEffect()
    /**
     * The flag is the only data this effect carries.
     */
    data class RenderTextCopy(val isVisibleText: Boolean) : VoucherEffect()
    object DoNothingEffect : VoucherEffect()
}
