/*
 * Keeps discovered devices whose MAC matches no saved device, e.g. saved [A], discovered [A, B]
 * gives [B].
 */
package com.fenlebex.core.dspos.bluetooth

import com.fenlebex.android.repository.database.entities.DevicesInfo

internal fun notSavedDevices(
    discoveredDevices: List<DevicesInfo>,
    devicesSaved: List<DevicesInfo>
) = discoveredDevices.filterNot { devicesSaved.any { saved -> saved.macAddress == it.macAddress } }
