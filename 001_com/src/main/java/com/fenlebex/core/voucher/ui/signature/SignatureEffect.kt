/*
 * Outcomes the signature screen reacts to: nothing, or success carrying a nullable transaction
 * response.
 */
package com.fenlebex.core.voucher.ui.signature

import com.fenlebex.repository.io.transaction.TransactionResponse

sealed class SignatureEffect {
    object DoNotEffect : SignatureEffect()
    data class SuccessSignature(val response: TransactionResponse?) : SignatureEffect()
}
