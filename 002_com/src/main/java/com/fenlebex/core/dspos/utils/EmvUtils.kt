package com.fenlebex.core.dspos.utils

import com.fenlebex.repository.io.transaction.CVR

/**
 * The cardholder verification the card performed, from the value of tag 9F34 (CVM Results):
 * the low six bits of its first byte. Null when the value is not hex or names no known method.
 */
fun getCVM(value: String): CVR? {
    val method = value.take(2).toIntOrNull(16)?.and(0x3F) ?: return null
    return when (method) {
        0x01, 0x04 -> CVR.OFFLINE_PIN
        0x02 -> CVR.ONLINE_PIN
        // offline PIN and signature, or signature alone
        0x03, 0x05, 0x1E -> CVR.SIGNATURE
        0x1F, 0x3F -> CVR.WITHOUT_AUTHENTICATION
        else -> null
    }
}

@JvmName("getCVMOf")
fun String.getCVM(): CVR? = getCVM(this)

/**
 * The issuer data sent back to the card after the online authorisation: tag 8A (Authorisation
 * Response Code, two characters sent as hex) followed by the issuer's own TLV data (tags 91, 71,
 * 72), unless that data already starts with 8A. A missing or malformed response code gives
 * [default]; a two-character code (e.g. "05") is hex-encoded, four hex digits (e.g. "3030") are
 * taken as they are.
 */
fun getIssuerAuthData(issuerAuthData: String?, responseCode: String?, default: String): String {
    val data = issuerAuthData.orEmpty()
    if (data.startsWith("8A", ignoreCase = true)) return data
    val arc = responseCode.toArcHex() ?: default.toArcHex() ?: "3035"
    return "8A02$arc$data"
}

/**
 * AMEX answers three-digit action codes ("000" approved), of which the card takes the last two
 * characters; without a response code, an approval code alone means approved ("00").
 */
fun getIssuerAuthDataAmex(authCode: String?, issuerAuthData: String?, responseCode: String?, default: String): String {
    val code = when {
        !responseCode.isNullOrBlank() -> if (responseCode.length == 3) responseCode.takeLast(2) else responseCode
        !authCode.isNullOrBlank() -> "00"
        else -> null
    }
    return getIssuerAuthData(issuerAuthData, code, default)
}

private fun String?.toArcHex(): String? = when {
    this == null -> null
    length == 2 -> toHex().uppercase()
    length == 4 && all { it.isDigit() || it.uppercaseChar() in 'A'..'F' } -> uppercase()
    else -> null
}
