package com.fenlebex.repository.io.transaction

import com.fenlebex.repository.io.transaction.refund.RefundType
import java.io.Serializable

/**
 * Request of a financial transaction. transType names the kind ("Auth" sale, "Credit"
 * cancellation of originalTransactionId, "Refund", "Reverse" of the sale with controlNumber).
 */
data class FinancialTransaction(
    val description: String? = null,
    val transType: String? = null,
    val originalTransactionId: String? = null,
    val card: Card? = null,
    val ksn: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val paymentMethod: String? = null,
    val cvr: Boolean = false,
    val transIdentifier: String? = null,
    val terminalId: String? = null,
    val externalTransactionId: String? = null,
    val total: Total? = null,
    val controlNumber: String? = null,
    val pdnData: String? = null,
    val tokenType: String? = null,
    val versionApp: String? = null,
    val platform: String? = null,
    val appVersionNumber: String? = null,
    var reverseType: String? = null,
    val devolucionRazonId: Long? = null,
    val hostReferenceNumber: String? = null,
    val refundType: RefundType? = null
) : Serializable {
    /** Refund request, with the coordinates named latitud / longitud. */
    constructor(
        transType: String,
        originalTransactionId: String?,
        latitud: Double?,
        longitud: Double?,
        terminalId: String?,
        total: Total?,
        controlNumber: String?,
        devolucionRazonId: Long?,
        hostReferenceNumber: String?,
        refundType: RefundType?
    ) : this(
        transType = transType,
        originalTransactionId = originalTransactionId,
        latitude = latitud,
        longitude = longitud,
        terminalId = terminalId,
        total = total,
        controlNumber = controlNumber,
        devolucionRazonId = devolucionRazonId,
        hostReferenceNumber = hostReferenceNumber,
        refundType = refundType
    )
}
