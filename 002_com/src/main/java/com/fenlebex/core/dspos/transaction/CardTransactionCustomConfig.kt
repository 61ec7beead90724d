/*
 * Finishes a custom EMV configuration push. With a terminal id, it saves the result for that id,
 * stores a hash of the XML profile and then sends the id to the view model. Without an id, it
 * closes the activity.
 */
package com.fenlebex.core.dspos.transaction

import android.util.Log
import android.widget.Toast

internal suspend fun CardTransactionFragment.handleCustomConfigResult(
    result: Boolean,
    data: String?
) {
    Log.e("FLOW", "onReturnCustomConfigResult $result: Boolean, $data: String?")

    val id = getTerminalId()
    if (id == null) {
        Toast.makeText(requireContext(), "No se pudo obtener el id de la terminal", Toast.LENGTH_SHORT).show()
        requireActivity().finish()
        return
    }

    emvRepository.saveTerminalUpdateEMVConfig(result, id)
    val hash = emvRepository.generateEMVConfigHash("emv_profile_tlv_d60.xml")
    // A null hash means nothing is saved.
    hash?.let { emvRepository.saveEMVConfigHash(it) }
    viewmodel.onIntent(CardTransactionIntent.SetTerminalId(id))
}
