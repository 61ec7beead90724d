package com.fenlebex.commons.ui.msi

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * The sale's total and which interest-free instalment plans (MSI: meses sin intereses) may be
 * offered for it.
 */
@Parcelize
data class MsiModel(
    val total: BigDecimal,
    val isActive3MSI: Boolean,
    val isActive6MSI: Boolean,
    val isActive9MSI: Boolean,
    val isActive12MSI: Boolean,
    val isActive18MSI: Boolean,
    val isActive24MSI: Boolean,
) : Parcelable {

    /** True when at least one plan is enabled. */
    fun hasMsiEnable(): Boolean =
        isActive3MSI || isActive6MSI || isActive9MSI || isActive12MSI || isActive18MSI || isActive24MSI
}
