/*
 * Signature screen requests: an idle placeholder, or sending a signature as an OkHttp multipart
 * part with its transaction id.
 */
package com.fenlebex.core.voucher.ui.signature

import okhttp3.MultipartBody

sealed class SignatureIntent {
    object NoIntent : SignatureIntent()
    data class SendSignature(val transactionId: String, val digitalSignature: MultipartBody.Part) :
        SignatureIntent()
}
