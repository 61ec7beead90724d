/*
 * Declares result callbacks for loading the IPEK, master key and work keys, for firmware updates
 * and for custom configuration. Master key and work key results each come in two overloads, one
 * with an extra table and one without. Implementers must provide both overloads.
 */
package com.fenlebex.core.dspos.pos

import com.dspread.xpos.QPOSService
import java.util.Hashtable

interface PosUpdateCallback {
    fun onReturnUpdateIPEKResult(isSuccess: Boolean)
    fun onReturnSetMasterKeyResult(isSuccess: Boolean, result: Hashtable<String?, String?>?)
    fun onReturnSetMasterKeyResult(isSuccess: Boolean)
    fun onRequestUpdateWorkKeyResult(
        result: QPOSService.UpdateInformationResult?,
        checkValue: Hashtable<String?, String?>?
    )

    fun onRequestUpdateWorkKeyResult(result: QPOSService.UpdateInformationResult?)
    fun onUpdatePosFirmwareResult(result: QPOSService.UpdateInformationResult?)
    fun onReturnCustomConfigResult(isSuccess: Boolean, result: String?)
}
