/*
 * Outcomes the share-ticket screen acts on: nothing, a short toast, or a toast and then closing
 * the activity.
 */
package com.fenlebex.core.voucher.ui.share

import com.fenlebex.core.voucher.mvi.Effect

sealed class ShareTicketEffect: Effect() {
    object DoNothingEffect : ShareTicketEffect()
    data class ShowToast(val toastMessage : String): ShareTicketEffect()
    data class ShowToastAndExit(val toastMessage : String): ShareTicketEffect()
}
