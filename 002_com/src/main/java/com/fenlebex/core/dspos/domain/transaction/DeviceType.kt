/*
 * Lists the kinds of device a transaction can report; TransactionDeviceData defaults to SMARTPOS.
 */
package com.fenlebex.core.dspos.domain.transaction

enum class DeviceType {
    NOTHING, MPOS, SMARTPOS
}
