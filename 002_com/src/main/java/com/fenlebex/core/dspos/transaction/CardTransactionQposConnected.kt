/*
 * Runs once the reader is connected. It reads the device info, then resolves the terminal id;
 * without an id, it sets ERR_GET_INFO_DEVICE as the activity result and finishes. Non-SMARTPOS
 * devices go straight to SetTerminalId. SMARTPOS devices either do the same or switch to the
 * update status and ask the listener to update the EMV config.
 */
package com.fenlebex.core.dspos.transaction

import android.util.Log
import android.widget.Toast
import com.fenlebex.commons.utils.LogCustom
import com.fenlebex.core.dspos.domain.transaction.DeviceType

internal suspend fun CardTransactionFragment.onRequestQposConnected(
    listener: CardTransactionListener
) {
    val data = pos.syncGetQposInfo(5)
    Log.e("firmwareVersion", data.toString())

    val id = getTerminalId()
    if (id == null) {
        Toast.makeText(requireContext(), "No se pudo obtener el id de la terminal", Toast.LENGTH_SHORT).show()
        requireActivity().setResult(ErrorCode.ERR_GET_INFO_DEVICE.value)
        requireActivity().finish()
        return
    }

    // A null deviceData also takes this branch, because null never equals SMARTPOS.
    if (deviceData?.deviceType != DeviceType.SMARTPOS) {
        viewmodel.onIntent(CardTransactionIntent.SetTerminalId(id))
        return
    }

    // The update is skipped only when this terminal is already flagged as updated and the profile
    // XML has not changed; every other case falls through to the update.
    if (emvRepository.getIsTerminalUpdateEMVConfig(id)) {
        val isEMVConfigChange = emvRepository.checkIfEMVConfigChanged("emv_profile_tlv_d60.xml")
        if (!isEMVConfigChange) {
            LogCustom.e("SIN CAMBIOS DE EMV CONFIG")
            viewmodel.onIntent(CardTransactionIntent.SetTerminalId(id))
            return
        }
    }

    LogCustom.e("Actualiza EMV CONFIG")
    viewmodel.onIntent(
        CardTransactionIntent.SetStatusView(TransactionStatusView.UPDATE_EMV_CONFIG)
    )
    listener.updateEmvConfig()
}
