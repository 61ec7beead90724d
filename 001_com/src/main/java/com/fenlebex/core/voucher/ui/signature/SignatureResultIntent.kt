/*
 * Results of signature processing: a voucher error with no detail, or success with a transaction
 * response that may be null.
 */
package com.fenlebex.core.voucher.ui.signature

import com.fenlebex.repository.io.transaction.TransactionResponse

sealed class SignatureResultIntent {

    object VoucherError : SignatureResultIntent()

    data class SuccessGetVoucherResultIntent(val response: TransactionResponse?) :
        SignatureResultIntent()
}
