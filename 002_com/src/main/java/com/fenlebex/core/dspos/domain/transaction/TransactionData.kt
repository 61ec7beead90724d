/*
 * Parcelable value holding a transaction's amount, tip, location and optional text, each with a
 * default.
 */
package com.fenlebex.core.dspos.domain.transaction

import android.os.Parcelable
import com.fenlebex.core.dspos.domain.location.LocationData
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class TransactionData(
    val locationData: LocationData = LocationData(0.0, 0.0),
    val amount: BigDecimal = BigDecimal.ZERO,
    val tip: BigDecimal = BigDecimal.ZERO,
    val description: String? = null,
    val externalId: String? = null,
) : Parcelable {
    /**
     * BigDecimal keeps the larger scale, so amount 10.50 plus tip 2 gives 12.50.
     */
    fun totalWithTip(): BigDecimal = amount.add(tip)
}
