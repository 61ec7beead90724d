package com.fenlebex.core.dspos.transaction

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlebex.android.repository.database.repository.DevicesInfoRepository
import com.fenlebex.commons.contract.transactional.TerminalTransactionType
import com.fenlebex.commons.utils.executeSuspendFunction
import com.fenlebex.core.dspos.domain.transaction.DeviceType
import com.fenlebex.core.dspos.domain.transaction.TransactionData
import com.fenlebex.core.dspos.domain.transaction.TransactionDeviceData
import com.fenlebex.core.dspos.mvi.Lce
import com.fenlebex.core.dspos.utils.EmvTags
import com.fenlebex.core.dspos.utils.Tag
import com.fenlebex.repository.io.IntegratorType
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class CardTransactionViewModel @Inject constructor(
    private val devicesInfoRepository: DevicesInfoRepository,
) : ViewModel() {

    private var currentViewState = CardTransactionViewState()

    private val resultIntent = MutableLiveData<Lce<CardTransactionResultIntent>>()

    private fun initView(
        transactionData: TransactionData,
        transactionDeviceData: TransactionDeviceData,
        integratorType: IntegratorType,
        terminalTransactionType: TerminalTransactionType,
    ) {
        // Uses setValue, which must run on the main thread. The other emitters use postValue and
        // may be called from any thread.
        resultIntent.value = Lce.Content(
            CardTransactionResultIntent.InitView(
                transactionData,
                transactionDeviceData,
                integratorType,
                terminalTransactionType
            )
        )
    }

    private fun isReady() {
        // NOTHING deliberately emits no intent. MPOS must pass the permission check before the SDK
        // starts, while SMARTPOS starts the SDK directly.
        when (currentViewState.dataBinding.deviceType) {
            DeviceType.NOTHING -> {
            }

            DeviceType.MPOS -> checkPermission()
            DeviceType.SMARTPOS -> initSDK()
        }
    }

    private fun checkPermission() {
        resultIntent.postValue(Lce.Content(CardTransactionResultIntent.CheckPermission))
    }

    private suspend fun verifyConnectionMPos() {
        // Only an explicitly connected device starts the SDK. A null device or a null connection
        // flag leads to a search for the MPOS instead.
        if (devicesInfoRepository.getConnectedDevice()?.isConnected == true) {
            initSDK()
        } else {
            resultIntent.postValue(Lce.Content(CardTransactionResultIntent.SearchMPos))
        }
    }

    private fun initSDK() {
        resultIntent.postValue(Lce.Content(CardTransactionResultIntent.InitSDK))
    }

    private fun openCommunication() {
        resultIntent.postValue(Lce.Content(CardTransactionResultIntent.OpenCommunication))
    }

    private suspend fun openCommunicationBLUE() {
        val devicesInfo = devicesInfoRepository.getConnectedDevice()
        // Nothing is posted when there is no connected device or it has no MAC address, so the
        // flow waits without emitting an error.
        devicesInfo?.macAddress?.let {
            resultIntent.postValue(Lce.Content(CardTransactionResultIntent.OpenCommunicationBLUE(it)))
        }
    }

    private fun setStatusView(statusView: TransactionStatusView) {
        resultIntent.postValue(Lce.Content(CardTransactionResultIntent.ShowProcessTransactionInView(statusView)))
    }

    private fun setTerminalId(posId: String) {
        when (currentViewState.dataBinding.deviceType) {
            DeviceType.MPOS -> {
                // For MPOS, the terminal id comes from the stored connected device, not posId. If
                // no device or id is found, an empty string is posted.
                executeSuspendFunction(this) {
                    var terminalId = ""
                    devicesInfoRepository.getConnectedDevice()?.let {
                        terminalId = it.terminalId ?: ""
                    }
                    resultIntent.postValue(
                        Lce.Content(
                            CardTransactionResultIntent.TerminalId(
                                terminalId
                            )
                        )
                    )
                }
            }

            else -> {
                resultIntent.postValue(
                    Lce.Content(
                        CardTransactionResultIntent.TerminalId(
                            posId
                        )
                    )
                )
            }
        }
    }

    private fun startReader() {
        resultIntent.postValue(Lce.Content(CardTransactionResultIntent.StartReader))
    }

    /**
     * Errors are dropped once a wallet-not-allowed or timeout error is already recorded, or once
     * the view is finished or showing a terminal error. The first terminal outcome therefore stays
     * on screen.
     */
    private fun errorTerminal(errorCode: ErrorCode) {
        if (
            currentViewState.dataBinding.errorTransaction == ErrorCode.ERR_TRX_VALES_NOT_ALLOWED ||
            currentViewState.dataBinding.errorTransaction == ErrorCode.ERR_WAIT_TIMEOUT
        ) return
        if (
            currentViewState.dataBinding.statusView == TransactionStatusView.TRANSACTION_FINISHED ||
            currentViewState.dataBinding.statusView == TransactionStatusView.TERMINAL_ERROR
        ) return
        // Card removal before NIP is reported only while the flow is at NIP, reading the card or
        // updating EMV config. In other states, removal is expected and is ignored.
        if (errorCode == ErrorCode.ERR_CARD_REMOVED_BEFORE_NIP) {
            if (
                currentViewState.dataBinding.statusView == TransactionStatusView.NIP ||
                currentViewState.dataBinding.statusView == TransactionStatusView.START_READER ||
                currentViewState.dataBinding.statusView == TransactionStatusView.UPDATE_EMV_CONFIG
            ) {
                resultIntent.postValue(Lce.Error(CardTransactionResultIntent.ErrorTerminal(errorCode)))
            }
        } else {
            resultIntent.postValue(Lce.Error(CardTransactionResultIntent.ErrorTerminal(errorCode)))
        }
    }

    /**
     * Uses the same gating rules as errorTerminal but emits ErrorTerminalUnknown. Changes to the
     * rules must be kept in step in both functions.
     */
    private fun errorTerminalUnknown(errorCode: ErrorCode) {
        if (
            currentViewState.dataBinding.errorTransaction == ErrorCode.ERR_TRX_VALES_NOT_ALLOWED ||
            currentViewState.dataBinding.errorTransaction == ErrorCode.ERR_WAIT_TIMEOUT
        ) return
        if (
            currentViewState.dataBinding.statusView == TransactionStatusView.TRANSACTION_FINISHED ||
            currentViewState.dataBinding.statusView == TransactionStatusView.TERMINAL_ERROR
        ) return
        if (errorCode == ErrorCode.ERR_CARD_REMOVED_BEFORE_NIP) {
            if (
                currentViewState.dataBinding.statusView == TransactionStatusView.NIP ||
                currentViewState.dataBinding.statusView == TransactionStatusView.START_READER ||
                currentViewState.dataBinding.statusView == TransactionStatusView.UPDATE_EMV_CONFIG
            ) {
                resultIntent.postValue(Lce.Error(CardTransactionResultIntent.ErrorTerminalUnknown(errorCode)))
            }
        } else {
            resultIntent.postValue(Lce.Error(CardTransactionResultIntent.ErrorTerminalUnknown(errorCode)))
        }
    }

    private fun onEmvICCExceptionData(tlv: String?) {
        if (isChipBlocked(tlv)) {
            Log.e("OnEmvICCExceptionData", "Chip Bloqueado")
            viewModelScope.launch {
                resultIntent.postValue(Lce.Error(CardTransactionResultIntent.ErrorTerminal(ErrorCode.ERR_BLOCKED_CARD_BY_PIN_TRIES)))
            }
        } else {
            verifyStatusTransaction()
        }
    }

    private fun isChipBlocked(tlv: String?): Boolean {
        return try {
            if (tlv.isNullOrBlank()) return false
            val emvDecoder = EmvTags(tlv)
            val tag95Tvr = emvDecoder.findByTag(Tag.TAG_95)?.value
            // Fewer than 6 hex characters means byte 3 is absent, so the check cannot run and the
            // chip is treated as not blocked.
            if (tag95Tvr.isNullOrBlank() || tag95Tvr.length < 6) return false
            // TVR byte 3 is hex characters 4..5 of tag 95. Example: value "0000200000" gives
            // substring "20", so byte3 = 0x20 and the chip counts as blocked.
            val byte3 = tag95Tvr.substring(4, 6).toInt(16)
            // Mask 0x20 tests bit 6 of byte 3 (bits counted from 1 at the low end, as in EMV). Any
            // other set bits in that byte are ignored.
            val isBlocked = (byte3 and 0x20) != 0 // bit 6
            isBlocked
        } catch (ex: Exception) {
            false
        }
    }

}
