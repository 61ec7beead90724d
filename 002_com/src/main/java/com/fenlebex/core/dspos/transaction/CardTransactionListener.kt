/*
 * Translates the card reader SDK's callbacks into work for the transaction screen. Each
 * QPOSService callback either only writes a "FLOW" log line or forwards the event to the owning
 * CardTransactionFragment, its pos handle, or its view model as a CardTransactionIntent. Control
 * moves from the reader, through these handlers, to intents. The amount request is answered from
 * the view state, the chip or contactless data is turned into CheckBIN or NFC requests, the final
 * result becomes verify, cancel or reverse intents, and reader errors become ErrorCode values.
 * Work that must suspend or touch the UI is launched in fragment.lifecycleScope. The listener
 * keeps no state of its own beyond the fragment reference.
 */
package com.fenlebex.core.dspos.transaction

import android.bluetooth.BluetoothDevice
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dspread.xpos.MPOSService
import com.dspread.xpos.QPOSService
import com.fenlebex.commons.utils.LogCustom
import com.fenlebex.core.dspos.utils.readAssetBytes
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Hashtable
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All reads and writes go through fragment: its pos handle for replies to the reader, its
 * viewmodel for intents, and its own methods for UI and suspend work. Because of this, any
 * callback can act only on what the fragment currently holds, for example the amount in viewState.
 */
internal class CardTransactionListener(
    private val fragment: CardTransactionFragment
) : QPOSService.QPOSServiceListener {
    /**
     * Handlers that contain only a log call, like this one, have no effect on the transaction.
     * Giving one of them behaviour means adding the fragment or view model call here. Logging
     * alone never moves the flow forward.
     */
    override fun onRequestSetMPOCPin() {
        Log.e("FLOW", "onRequestSetMPOCPin")
    }

    override fun onReturnGetMPOCPinResult(p0: String?, p1: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturnGetMPOCPinResult")
    }

    override fun onGetDeviceTestResult(p0: Boolean) {
        Log.e("FLOW", "onGetDeviceTestResult")
    }

    override fun onQposRequestPinResult(dataList: MutableList<String>?, offlineTime: Int) {
        Log.e("FLOW", "onQposRequestPinResult")
        // dataList is never read; offlineTime only appears in this log line.
        LogCustom.e("onQposRequestPinResult -- $offlineTime")
        // Dispatchers.Main is named explicitly, so handlePinRequest runs on the main thread
        // whatever thread delivered the callback. lifecycleScope cancels the job if the fragment's
        // lifecycle is destroyed first.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.handlePinRequest()
        }
    }

    override fun onRequestSetPin() {
        Log.e("FLOW", "onRequestSetPin")
    }

    override fun onReturnD20SleepTimeResult(p0: Boolean) {
        Log.e("FLOW", "onReturnD20SleepTimeResult")
    }

    override fun onQposRequestPinStartResult(p0: MutableList<String>?) {
        Log.e("FLOW", "onQposRequestPinStartResult")
    }

    override fun onQposPinMapSyncResult(p0: Boolean, p1: Boolean) {
        Log.e("FLOW", "onQposPinMapSyncResult")
    }

    override fun onRequestWaitingUser() {
        Log.e("FLOW", "onRequestWaitingUser")
    }

    override fun onReturnSyncVersionInfo(
        p0: QPOSService.FirmwareStatus?,
        p1: String?,
        p2: QPOSService.QposStatus?
    ) {
        Log.e("FLOW", "onReturnSyncVersionInfo")
    }

    override fun onReturnSpLogResult(p0: String?) {
        Log.e("FLOW", "onReturnSpLogResult")
    }

    override fun onReturnRsaResult(p0: String?) {
        Log.e("FLOW", "onReturnRsaResult")
    }

    override fun onQposInitModeResult(p0: Boolean) {
        Log.e("FLOW", "onQposInitModeResult")
    }

    override fun onD20StatusResult(p0: String?) {
        Log.e("FLOW", "onD20StatusResult")
    }

    override fun onQposTestSelfCommandResult(p0: Boolean, p1: String?) {
        Log.e("FLOW", "onQposTestSelfCommandResult")
    }

    override fun onQposTestCommandResult(p0: Boolean, p1: String?) {
        Log.e("FLOW", "onQposTestCommandResult")
    }

    override fun onQposGetRealTimeSelfDestructStatus(p0: Boolean, p1: String?) {
        Log.e("FLOW", "onQposGetRealTimeSelfDestructStatus")
    }

    override fun onReturPosSelfDestructRecords(p0: Boolean, p1: String?) {
        Log.e("FLOW", "onReturPosSelfDestructRecords")
    }

    override fun onQposIdResult(p0: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onQposIdResult")
    }

    override fun onQposKsnResult(p0: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onQposKsnResult")
    }

    override fun onQposIsCardExist(p0: Boolean) {
        Log.e("FLOW", "onQposIsCardExist")
    }

    override fun onRequestDeviceScanFinished() {
        Log.e("FLOW", "onRequestDeviceScanFinished")
    }

    override fun onQposInfoResult(posInfoData: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onQposInfoResult: $posInfoData")
    }

    override fun onQposUpdateDataWithKeyResult(p0: Boolean) {
        Log.e("FLOW", "onQposUpdateDataWithKeyResult")
    }

    override fun onQposGetDeviceECCPublicKeyResult(p0: String?) {
        Log.e("FLOW", "onQposGetDeviceECCPublicKeyResult")
    }

    override fun onQposUpdateServerECCPublicKeyResult(p0: Boolean) {
        Log.e("FLOW", "onQposUpdateServerECCPublicKeyResult")
    }

    override fun onQposTestResult(p0: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onQposTestResult")
    }

    override fun onQposCertificateInfoResult(p0: MutableList<String>?) {
        Log.e("FLOW", "onQposCertificateInfoResult")
    }

    override fun onQposGenerateSessionKeysResult(p0: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onQposGenerateSessionKeysResult")
    }

    override fun onQposDoSetRsaPublicKey(p0: Boolean) {
        Log.e("FLOW", "onQposDoSetRsaPublicKey")
    }

    override fun onActivateMifareCardResult(p0: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onActivateMifareCardResult")
    }

    override fun onReadMifareBlocksContinuouslyResult(p0: MutableList<Hashtable<String?, String?>?>?) {
        Log.e("FLOW", "onReadMifareBlocksContinuouslyResult $p0")
    }

    override fun onIncreaseValueResult(p0: Boolean) {
        Log.e("FLOW", "onIncreaseValueResult")
    }

    override fun onDecreaseValueResult(p0: Boolean) {
        Log.e("FLOW", "onDecreaseValueResult")
    }

    override fun onTransferValueResult(p0: Boolean) {
        Log.e("FLOW", "onTransferValueResult")
    }

    override fun onBatchReadMifareCardResult(p0: String?, p1: Hashtable<String?, MutableList<String?>?>?) {
        Log.e("FLOW", "onBatchReadMifareCardResult")
    }

    override fun onBatchWriteMifareCardResult(p0: String?, p1: Hashtable<String?, MutableList<String?>?>?) {
        Log.e("FLOW", "onBatchWriteMifareCardResult")
    }

    override fun onDoTradeResult(
        transactionResult: QPOSService.DoTradeResult?,
        decodeData: Hashtable<String, String>?
    ) {
        // decodeData is only used by the MCR branch; the NFC branches fetch their data from the
        // reader instead of from this map.
        Log.e("FLOW", "onDoTradeResult")
        LogCustom.e("onDoTradeResult \n DoTradeResult = $transactionResult")

        // Routing by card interface. Magstripe data goes to readMCR as received, possibly null. A
        // chip starts the EMV application flow, whose steps come back through other callbacks of
        // this listener. A contactless online or offline read pulls the batch TLV. A contactless
        // decline becomes ERR_NFC_DECLINED. Every other value, including null, is ignored here.
        when (transactionResult) {
            QPOSService.DoTradeResult.MCR -> fragment.readMCR(decodeData)
            QPOSService.DoTradeResult.ICC -> fragment.pos.doEmvApp(QPOSService.EmvOption.START)
            QPOSService.DoTradeResult.NFC_ONLINE, QPOSService.DoTradeResult.NFC_OFFLINE -> {
                // The NFC TLV is read synchronously from pos.nfcBatchData rather than taken from
                // decodeData or from onRequestNFCBatchData, which only logs.
                val nfceData = fragment.pos.nfcBatchData
                Log.e("Read", "nfcBatchData received")
                val tlvData = nfceData["tlv"]
                // A missing "tlv" entry and a blank one are treated alike: the fragment shows the
                // error message and no intent reaches the view model.
                if (tlvData.isNullOrBlank()) {
                    fragment.showError("No puedo obtener el tlv")
                    // Returns from onDoTradeResult itself, so nfcRequest is never called without
                    // TLV data.
                    return
                }
                fragment.nfcRequest(tlvData)
            }
            // Both NFC_ONLINE and NFC_OFFLINE above go through nfcRequest; only NFC_DECLINED is
            // mapped to a terminal error.
            QPOSService.DoTradeResult.NFC_DECLINED ->
                fragment.viewmodel.onIntent(CardTransactionIntent.ErrorTerminal(ErrorCode.ERR_NFC_DECLINED))
            else -> {}
        }
    }

    override fun onDeactivateMifareCardResult(p0: Boolean) {
        Log.e("FLOW", "onDeactivateMifareCardResult")
    }

    override fun onAuthenticateMifareCardResult(p0: Boolean) {
        Log.e("FLOW", "onAuthenticateMifareCardResult")
    }

    override fun onReadMifareCardResult(p0: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReadMifareCardResult")
    }

    override fun onReadMifareBlockResult(p0: String?) {
        Log.e("FLOW", "onReadMifareBlockResult")
    }

    override fun onReadMifareValueResult(p0: Int) {
        Log.e("FLOW", "onReadMifareValueResult")
    }

    override fun onWriteMifareBlockResult(p0: Boolean) {
        Log.e("FLOW", "onWriteMifareBlockResult")
    }

    override fun onWriteMifareValueResult(p0: Boolean) {
        Log.e("FLOW", "onWriteMifareValueResult")
    }

    override fun onOperateMifareCardResult(p0: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onOperateMifareCardResult")
    }

    override fun getMifareCardVersion(p0: Hashtable<String?, String?>?) {
        Log.e("FLOW", "getMifareCardVersion")
    }

    override fun getMifareReadData(p0: Hashtable<String?, String?>?) {
        Log.e("FLOW", "getMifareReadData")
    }

    override fun getMifareFastReadData(info: Hashtable<String?, String?>?) {
        Log.e("FLOW", "getMifareFastReadData")
    }

    override fun writeMifareULData(p0: String?) {
        Log.e("FLOW", "writeMifareULData")
    }

    override fun verifyMifareULData(p0: Hashtable<String?, String?>?) {
        Log.e("FLOW", "verifyMifareULData")
    }

    override fun transferMifareData(p0: String?) {
        Log.e("FLOW", "transferMifareData")
    }

    override fun onReadM1CardData(p0: Boolean, p1: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReadM1CardData")
    }

    override fun onWriteM1CardData(p0: Boolean) {
        Log.e("FLOW", "onWriteM1CardData")
    }

    override fun onFinishM1Card(p0: Boolean) {
        Log.e("FLOW", "onFinishM1Card")
    }

    override fun onWriteULNdefCardData(p0: Boolean) {
        Log.e("FLOW", "onWriteULNdefCardData")
    }

    override fun onReadULNdefCardData(p0: Boolean, p1: ByteArray?) {
        Log.e("FLOW", "onReadULNdefCardData")
    }

    override fun onRequestSetAmount() {
        Log.e("FLOW", "onRequestSetAmount")

        // DecimalFormat("0") prints an integer with no grouping or decimals. Its default rounding
        // is HALF_EVEN. A total with tip of 12.34 becomes 1234.00, printed "1234", and 12.345
        // becomes 1234.5, printed "1234".
        val df = DecimalFormat("0")
        val pos100 = BigDecimal(100)
        // With no view state yet, the handler returns without calling setAmount, and the reader's
        // amount request gets no answer.
        val current = fragment.viewmodel.viewState.value ?: return
        // This value is only logged; the same expression is computed again below, so both strings
        // match as long as the total is unchanged.
        val amount = df.format(current.dataBinding.transactionData.totalWithTip().multiply(pos100))
        Log.d("FLOW", "setAmount: $amount")

        // The amount is sent in minor units, together with the fragment's currency code and the
        // GOODS transaction type. The second argument, the cashback amount, is always "0".
        fragment.pos.setAmount(
            df.format(current.dataBinding.transactionData.totalWithTip().multiply(pos100)),
            "0",
            fragment.currencyCode,
            QPOSService.TransactionType.GOODS
        )
    }

    override fun onRequestSelectEmvApp(strsApp: ArrayList<String>?) {
        Log.e("FLOW", "onRequestSelectEmvApp: $strsApp")
        LogCustom.e("onRequestSelectEmvApp $strsApp")
        // Exactly one candidate application is chosen at index 0 without asking the user. Any
        // other count, an empty list included, is handed to the fragment's selector.
        if (strsApp != null && strsApp.size == 1) {
            fragment.pos.selectEmvApp(0)
        } else {
            fragment.showPaymentMethodSelector(strsApp!!)
        }
    }

    override fun onRequestIsServerConnected() {
        Log.e("FLOW", "onRequestIsServerConnected")
    }

    override fun onRequestFinalConfirm() {
        Log.e("FLOW", "onRequestFinalConfirm")
    }

    override fun onRequestOnlineProcess(tlv: String?) {
        Log.e("FLOW", "onRequestOnlineProcess")
        // Null or blank TLV is dropped silently. No intent is sent, so the flow depends on a later
        // callback such as onRequestTransactionResult or onError.
        if (!tlv.isNullOrBlank()) {
            // The whole online TLV goes to CheckBIN; the view model decides from it how the online
            // step continues.
            fragment.viewmodel.onIntent(CardTransactionIntent.CheckBIN(tlv))
        }
    }

    override fun onRequestTime() {
        Log.e("FLOW", "onRequestTime")
        // Formats the device's current local time, in its default time zone, as 14 digits: year,
        // month, day, then a 24-hour hour, minute and second, with no separators.
        val terminalTime = SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().time)
        fragment.pos.sendTime(terminalTime)
    }

    override fun onRequestTransactionResult(transactionResult: QPOSService.TransactionResult?) {
        Log.e("FLOW", "onRequestTransactionResult $transactionResult")
        // APPROVED and DECLINED both lead to a status check; DECLINED uses the variant meant for
        // reversal. TERMINATED cancels the trade. Any other value, null included, becomes
        // ERR_GENERAL.
        when (transactionResult) {
            QPOSService.TransactionResult.APPROVED ->
                fragment.viewmodel.onIntent(CardTransactionIntent.VerifyStatusTransaction)
            QPOSService.TransactionResult.TERMINATED ->
                fragment.viewmodel.onIntent(CardTransactionIntent.CancelTrade)
            QPOSService.TransactionResult.DECLINED ->
                fragment.viewmodel.onIntent(CardTransactionIntent.VerifyStatusTransactionWhenReverse)
            QPOSService.TransactionResult.CANCEL -> {
                // The port is closed before the cancel error is reported, so the reader connection
                // is already released when the view model reacts.
                fragment.closePort()
                fragment.viewmodel.onIntent(CardTransactionIntent.ErrorTerminal(ErrorCode.ERR_CANCELED_BY_USER))
            }
            else -> fragment.viewmodel.onIntent(CardTransactionIntent.ErrorTerminal(ErrorCode.ERR_GENERAL))
        }
    }

    override fun onRequestTransactionLog(p0: String?) {
        Log.e("FLOW", "onRequestTransactionLog")
    }

    override fun onRequestBatchData(p0: String?) {
        Log.e("FLOW", "onRequestBatchData")
    }

    override fun onRequestQposConnected() {
        Log.e("FLOW", "onRequestQposConnected")

        // lifecycleScope defaults to the main dispatcher. This listener is passed along, so the
        // fragment's handler can use its members, such as updateEmvConfig.
        fragment.lifecycleScope.launch {
            fragment.onRequestQposConnected(this@CardTransactionListener)
        }
    }

    // Without the EMV profile asset, the transaction goes on with the terminal id only.
    suspend fun updateEmvConfig() {
        // A null result means the asset could not be read, which selects the terminal-id fallback
        // below.
        val bytes = readAssetBytes("emv_profile_tlv_d60.xml", fragment.requireContext())
        if (bytes != null) {
            Log.e("updateEmv", "updateEMVConfigByXml")
            // withContext suspends the caller until applyEmvConfigXml finishes on the IO
            // dispatcher, keeping the main thread free while the configuration is written. Only
            // this branch skips SetTerminalId.
            withContext(Dispatchers.IO) {
                fragment.applyEmvConfigXml(bytes)
            }
        } else {
            Log.e("updateEmv", "No encuentra el archivo")

            // Without a terminal id there is nothing to continue with. The user sees a toast and
            // the host activity is finished, and no intent is sent.
            val posId = fragment.getTerminalId()
            if (posId == null) {
                Toast.makeText(fragment.requireContext(), "No se pudo obtener el id de la terminal", Toast.LENGTH_SHORT).show()
                fragment.requireActivity().finish()
                return
            }
            // This branch emits SetTerminalId, and the XML branch does not. Code that needs the
            // terminal id must not assume both paths provide it.
            fragment.viewmodel.onIntent(CardTransactionIntent.SetTerminalId(posId))
        }
    }

    /**
     * A disconnect is only logged; the view model is not told, so any pending step keeps waiting.
     */
    override fun onRequestQposDisconnected() {
        Log.e("FLOW", "onRequestQposDisconnected")
    }

    override fun onRequestNoQposDetected() {
        // No reversal or error intent is sent from here; the LogCustom message is the only output.
        Log.e("FLOW", "onRequestNoQposDetected")
        LogCustom.e("CAMINO PARA ENVIAR REVERSA ERR_COMMUNICATION")
    }

    override fun onRequestNoQposDetectedUnbond() {
        Log.e("FLOW", "onRequestNoQposDetectedUnbond")
    }

    override fun onError(error: QPOSService.Error?) {
        Log.e("FLOW", "onError: $error")
        LogCustom.e("onError \n data = $error")
        // Each reader error maps to at most one of three reactions: ErrorTerminal with a specific
        // code, ErrorTerminalUnknown, or a reset followed by a retry. Null falls into the final
        // else branch.
        when (error) {
            // App select timeout
            QPOSService.Error.APP_SELECT_TIMEOUT,
            QPOSService.Error.ICC_ONLINE_TIMEOUT,
            QPOSService.Error.TIMEOUT ->
                fragment.viewmodel.onIntent(CardTransactionIntent.ErrorTerminal(ErrorCode.ERR_WAIT_TIMEOUT))
            // A bad swipe is reported the same way as a device error, with no separate retry.
            QPOSService.Error.DEVICE_ERROR,
            QPOSService.Error.BAD_SWIPE ->
                fragment.viewmodel.onIntent(CardTransactionIntent.ErrorTerminal(ErrorCode.ERR_DEVICE_ERROR))
            QPOSService.Error.CARD_REMOVED ->
                fragment.viewmodel.onIntent(CardTransactionIntent.ErrorTerminal(ErrorCode.ERR_CARD_REMOVED))
            QPOSService.Error.AID_MISSING ->
                fragment.viewmodel.onIntent(CardTransactionIntent.ErrorTerminal(ErrorCode.ERR_AID_MISSING))
            QPOSService.Error.TRY_ANOTHER_INTERFACE ->
                fragment.viewmodel.onIntent(CardTransactionIntent.ErrorTerminal(ErrorCode.ERR_TRY_ANOTHER_INTERFACE))
            QPOSService.Error.FALLBACK ->
                fragment.viewmodel.onIntent(CardTransactionIntent.ErrorTerminal(ErrorCode.ERR_FALLBACK))
            // NONE and NOT_ICC use ErrorTerminalUnknown, a different intent from the ErrorTerminal
            // with ERR_UNKNOWN that the final else branch sends for unlisted errors.
            QPOSService.Error.NONE,
            QPOSService.Error.NOT_ICC ->
                fragment.viewmodel.onIntent(CardTransactionIntent.ErrorTerminalUnknown(ErrorCode.ERR_UNKNOWN))
            QPOSService.Error.NO_RESPONSE ->
                fragment.viewmodel.onIntent(CardTransactionIntent.ErrorTerminalUnknown(ErrorCode.ERR_UNKNOWN))
            // Please reset pos
            QPOSService.Error.DEVICE_BUSY -> {
                // The reader status is reset before retryTransaction, so the new attempt starts
                // from a reset reader rather than the busy one.
                fragment.pos.resetPosStatus()
                fragment.retryTransaction()
            }
            // Please reset pos
            QPOSService.Error.UNKNOWN -> {
                // Handled exactly like DEVICE_BUSY: reset the reader, then retry.
                fragment.pos.resetPosStatus()
                fragment.retryTransaction()
            }
            QPOSService.Error.DEVICE_RESET -> {
                // A device reset also retries automatically, instead of ending in an error intent.
                fragment.pos.resetPosStatus()
                fragment.retryTransaction()
            }
            else ->
                fragment.viewmodel.onIntent(CardTransactionIntent.ErrorTerminal(ErrorCode.ERR_UNKNOWN))
        }
    }

    override fun onRequestDisplay(displayMsg: QPOSService.Display?) {
        Log.e("FLOW", "onRequestDisplay $displayMsg")
        // Only two display requests act. PROCESSING switches the status view, and
        // TRANSACTION_TERMINATED runs the card-removed-before-PIN handler as a coroutine. All
        // others are ignored.
        when (displayMsg) {
            QPOSService.Display.PROCESSING -> {
                fragment.viewmodel.onIntent(CardTransactionIntent.SetStatusView(TransactionStatusView.PROCESSING_TRANSACTION))
            }
            QPOSService.Display.TRANSACTION_TERMINATED -> fragment.lifecycleScope.launch {
                fragment.handleCardRemovedBeforeNip()
            }
            else -> {}
        }
    }

    override fun onReturnReversalData(tlv: String?) {
        // The reversal TLV is not stored or forwarded; only the log line records that it arrived.
        Log.e("FLOW", "onReturnReversalData tlv de reversa recibido")
    }

    override fun onReturnGetPinInputResult(
        num: Int,
        result: QPOSService.PinError?,
        data: Int,
        Pinkey: Int
    ) {
        Log.e("FLOW", "onReturnGetPinInputResult")
        // Only num is read: -1 hides the PIN pad dialog, and any other value is passed to setPin.
        // With no dialog open, the safe calls do nothing.
        if (num == -1) fragment.pinPadDialog?.hidden() else fragment.pinPadDialog?.setPin(num)
    }

    override fun onReturnGetKeyBoardInputResult(p0: String?) {
        Log.e("FLOW", "onReturnGetKeyBoardInputResult")
    }

    override fun onReturnGetPinResult(result: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturnGetPinResult")
    }

    override fun onReturnPowerOnIccResult(
        p0: Boolean,
        p1: String?,
        p2: String?,
        p3: Int
    ) {
        Log.e("FLOW", "onReturnPowerOnIccResult")
    }

    override fun onReturnPowerOffIccResult(p0: Boolean) {
        Log.e("FLOW", "onReturnPowerOffIccResult")
    }

    override fun onReturnApduResult(p0: Boolean, p1: String?, p2: Int) {
        Log.e("FLOW", "onReturnApduResult")
    }

    override fun onReturnPowerOnFelicaResult(p0: MPOSService.FelicaStatusCode?) {
        Log.e("FLOW", "onReturnPowerOnFelicaResult")
    }

    override fun onReturnPowerOffFelicaResult(p0: MPOSService.FelicaStatusCode?) {
        Log.e("FLOW", "onReturnPowerOffFelicaResult")
    }

    override fun onReturnSendApduFelicaResult(
        p0: MPOSService.FelicaStatusCode?,
        p1: String?,
        p2: String?
    ) {
        Log.e("FLOW", "onReturnSendApduFelicaResult")
    }

    override fun onReturnSetSleepTimeResult(p0: Boolean) {
        Log.e("FLOW", "onReturnSetSleepTimeResult")
    }

    override fun onGetCardNoResult(cardNo: String?) {
        // An empty or null card number is only logged, and no refund candidates are requested.
        if (cardNo.isNullOrEmpty()) {
            Log.e("flow", " error onGetCardNoResult()")
        } else {
            // takeLast(4) keeps the final four characters, so a 16-digit number yields its last 4
            // digits; a value shorter than four is passed whole.
            fragment.viewmodel.onIntent(CardTransactionIntent.RefundableTransactionsCandidates(cardNo.takeLast(4)))
        }
    }

    override fun onGetCardInfoResult(result: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onGetCardInfoResult")
    }

    override fun onRequestSignatureResult(p0: ByteArray?) {
        Log.e("FLOW", "onRequestSignatureResult")
    }

    override fun onRequestCalculateMac(p0: String?) {
        Log.e("FLOW", "onRequestCalculateMac")
    }

    override fun onRequestUpdateWorkKeyResult(result: QPOSService.UpdateInformationResult?) {
        Log.e("FLOW", "onRequestUpdateWorkKeyResult")
    }

    /**
     * Both onRequestUpdateWorkKeyResult overloads only log; neither result is checked.
     */
    override fun onRequestUpdateWorkKeyResult(
        result: QPOSService.UpdateInformationResult?,
        arg1: Hashtable<String?, String?>?
    ) {
        Log.e("FLOW", "onRequestUpdateWorkKeyResult")
    }

    override fun onRequestSendTR31KeyResult(p0: Boolean) {
        Log.e("FLOW", "onRequestSendTR31KeyResult")
    }

    override fun onReturnCustomConfigResult(isSuccess: Boolean, config: String?) {
        // Runs without a log line. The success flag and config string go unchanged to the
        // fragment's suspend handler inside lifecycleScope.
        fragment.lifecycleScope.launch {
            fragment.handleCustomConfigResult(isSuccess, config)
        }
    }

    override fun onReturnDoInputCustomStr(p0: Boolean, p1: String?, p2: String?) {
        Log.e("FLOW", "onReturnDoInputCustomStr")
    }

    override fun onRetuenGetTR31Token(p0: String?) {
        Log.e("FLOW", "onRetuenGetTR31Token")
    }

    override fun onReturnSetMasterKeyResult(p0: Boolean) {
        Log.e("FLOW", "onReturnSetMasterKeyResult")
    }

    override fun onReturnSetMasterKeyResult(
        p0: Boolean,
        p1: Hashtable<String?, String?>?
    ) {
        Log.e("FLOW", "onReturnSetMasterKeyResult")
    }

    override fun onRequestUpdateKey(p0: String?) {
        Log.e("FLOW", "onRequestUpdateKey")
    }

    override fun onReturnUpdateIPEKResult(isSuccess: Boolean) {
        Log.e("FLOW", "onReturnUpdateIPEKResult")
    }

    override fun onReturnRSAResult(pem: String?) {
        Log.e("FLOW", "onReturnRSAResult")
    }

    override fun onReturnUpdateEMVResult(result: Boolean) {
        // Logs result without checking it.
        Log.e("FLOW", "onReturnUpdateEMVResult $result")
        // StartReader is sent whether the EMV update succeeded or failed, so reading begins in
        // both cases.
        fragment.viewmodel.onIntent(CardTransactionIntent.StartReader)
    }

    override fun onReturnGetQuickEmvResult(result: Boolean) {
        Log.e("FLOW", "onReturnGetQuickEmvResult")
    }

    override fun onReturnGetEMVListResult(p0: String?) {
        Log.e("FLOW", "onReturnGetEMVListResult")
    }

    override fun onReturnGetCustomEMVListResult(p0: Map<String?, String?>?) {
        Log.e("FLOW", "onReturnGetCustomEMVListResult")
    }

    override fun onReturnUpdateEMVRIDResult(p0: Boolean) {
        Log.e("FLOW", "onReturnUpdateEMVRIDResult")
    }

    /**
     * Bluetooth discovery and bonding callbacks only log; nothing here reacts to a failed or
     * timed-out bond.
     */
    override fun onDeviceFound(p0: BluetoothDevice?) {
        Log.e("FLOW", "onDeviceFound")
    }

    override fun onReturnBatchSendAPDUResult(p0: LinkedHashMap<Int?, String?>?) {
        Log.e("FLOW", "onReturnBatchSendAPDUResult")
    }

    override fun onBluetoothBonding() {
        Log.e("FLOW", "onBluetoothBonding")
    }

    override fun onBluetoothBonded() {
        Log.e("FLOW", "onBluetoothBonded")
    }

    override fun onWaitingforData(p0: String?) {
        Log.e("FLOW", "onWaitingforData")
    }

    override fun onBluetoothBondFailed() {
        Log.e("FLOW", "onBluetoothBondFailed")
    }

    override fun onBluetoothBondTimeout() {
        Log.e("FLOW", "onBluetoothBondTimeout")
    }

    override fun onReturniccCashBack(result: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturniccCashBack")
    }

    override fun onLcdShowCustomDisplay(p0: Boolean) {
        Log.e("FLOW", "onLcdShowCustomDisplay")
    }

    override fun onSetCustomLogoDisplay(p0: Boolean) {
        Log.e("FLOW", "onSetCustomLogoDisplay")
    }

    override fun onUpdatePosFirmwareResult(p0: QPOSService.UpdateInformationResult?) {
        Log.e("FLOW", "onUpdatePosFirmwareResult")
    }

    override fun onReturnPosFirmwareUpdateProgressResult(p0: Int) {
        Log.e("FLOW", "onReturnPosFirmwareUpdateProgressResult")
    }

    override fun onBluetoothBoardStateResult(p0: Boolean) {
        Log.e("FLOW", "onBluetoothBoardStateResult")
    }

    override fun onReturnDownloadRsaPublicKey(p0: HashMap<String?, String?>?) {
        Log.e("FLOW", "onReturnDownloadRsaPublicKey")
    }

    override fun onGetPosComm(
        p0: Int,
        p1: String?,
        p2: String?
    ) {
        Log.e("FLOW", "onGetPosComm")
    }

    override fun onUpdateMasterKeyResult(
        p0: Boolean,
        p1: Hashtable<String?, String?>?
    ) {
        Log.e("FLOW", "onUpdateMasterKeyResult")
    }

    override fun onPinKey_TDES_Result(p0: String?) {
        Log.e("FLOW", "onPinKey_TDES_Result")
    }

    override fun onEmvICCExceptionData(tlv: String?) {
        Log.e("FLOW", "onEmvICCExceptionData")
        // The decision uses the Boolean returned directly by isCardExistInOnlineProcess, not the
        // onQposIsCardExistInOnlineProcess callback, which only logs. If the card is gone,
        // ERR_CARD_REMOVED is sent instead of the exception data.
        if (!fragment.pos.isCardExistInOnlineProcess(10)) {
            fragment.viewmodel.onIntent(CardTransactionIntent.ErrorTerminal(ErrorCode.ERR_CARD_REMOVED))
        } else {
            // A null TLV is forwarded as an empty string, so the intent always carries a non-null
            // value.
            fragment.viewmodel.onIntent(CardTransactionIntent.OnEmvICCExceptionData(tlv ?: ""))
        }
    }

    override fun onSetParamsResult(p0: Boolean, p1: Hashtable<String?, Any?>?) {
        Log.e("FLOW", "onSetParamsResult")
    }

    override fun onSetVendorIDResult(p0: Boolean, p1: Hashtable<String?, Any?>?) {
        Log.e("FLOW", "onSetVendorIDResult")
    }

    override fun onGetInputAmountResult(p0: Boolean, p1: String?) {
        Log.e("FLOW", "onGetInputAmountResult")
    }

    override fun onReturnNFCApduResult(p0: Boolean, p1: String?, p2: Int) {
        Log.e("FLOW", "onReturnNFCApduResult")
    }

    override fun onReturnMPUCardInfo(p0: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturnMPUCardInfo")
    }

    override fun onReturnPowerOnNFCResult(
        p0: Boolean,
        p1: QPOSService.CardsType?,
        p2: String?,
        p3: Int
    ) {
        Log.e("FLOW", "onReturnPowerOnNFCResult")
    }

    override fun onReturnPowerOnCardResult(
        isSuccess: Boolean,
        cardInfo: Hashtable<String?, String?>?
    ) {
        Log.e("FLOW", "onReturnPowerOnCardResult")
    }

    override fun onReturnPowerOffCardResult(p0: Boolean, p1: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturnPowerOffCardResult")
    }

    override fun onReturnSearchCardResult(p0: Boolean, p1: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturnSearchCardResult")
    }

    override fun onReturnReadCardResult(p0: Boolean, p1: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturnReadCardResult")
    }

    override fun onReturnCheckCardResult(p0: Boolean, p1: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturnCheckCardResult")
    }

    override fun onReturnPowerOffNFCResult(p0: Boolean) {
        Log.e("FLOW", "onReturnPowerOffNFCResult")
    }

    override fun onCbcMacResult(p0: String?) {
        Log.e("FLOW", "onCbcMacResult")
    }

    override fun onReadBusinessCardResult(p0: Boolean, p1: String?) {
        Log.e("FLOW", "onReadBusinessCardResult")
    }

    override fun onReadGasCardResult(p0: Boolean, p1: String?) {
        Log.e("FLOW", "onReadGasCardResult")
    }

    override fun onWriteBusinessCardResult(p0: Boolean) {
        Log.e("FLOW", "onWriteBusinessCardResult")
    }

    override fun onWriteGasCardResult(p0: Boolean) {
        Log.e("FLOW", "onWriteGasCardResult")
    }

    override fun onConfirmAmountResult(result: Boolean) {
        Log.e("FLOW", "onConfirmAmountResult")
    }

    override fun onSetManagementKey(result: Boolean) {
        Log.e("FLOW", "onSetManagementKey")
    }

    override fun onSetSleepModeTime(isSuccess: Boolean) {
        Log.e("FLOW", "onSetSleepModeTime")
    }

    override fun onGetSleepModeTime(time: String?) {
        Log.e("FLOW", "onGetSleepModeTime")
    }

    override fun onGetShutDownTime(time: String?) {
        Log.e("FLOW", "onGetShutDownTime")
    }

    override fun onEncryptData(p0: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onEncryptData")
    }

    override fun onAddKey(p0: Boolean) {
        Log.e("FLOW", "onAddKey")
    }

    override fun onSetBuzzerResult(p0: Boolean) {
        Log.e("FLOW", "onSetBuzzerResult")
    }

    override fun onSetBuzzerTimeResult(p0: Boolean) {
        Log.e("FLOW", "onSetBuzzerTimeResult")
    }

    override fun onSetBuzzerStatusResult(p0: Boolean) {
        Log.e("FLOW", "onSetBuzzerStatusResult")
    }

    override fun onGetBuzzerStatusResult(p0: String?) {
        Log.e("FLOW", "onGetBuzzerStatusResult")
    }

    override fun onReturnPlayBuzzerByTypeResult(p0: Boolean) {
        Log.e("FLOW", "onReturnPlayBuzzerByTypeResult")
    }

    override fun onReturnOperateLEDByTypeResult(p0: Boolean) {
        Log.e("FLOW", "onReturnOperateLEDByTypeResult")
    }

    override fun onQposDoTradeLog(p0: Boolean) {
        Log.e("FLOW", "onQposDoTradeLog")
    }

    override fun onQposDoGetTradeLogNum(p0: String?) {
        Log.e("FLOW", "onQposDoGetTradeLogNum")
    }

    override fun onQposDoGetTradeLog(p0: String?, p1: String?) {
        Log.e("FLOW", "onQposDoGetTradeLog")
    }

    override fun onRequestDevice() {
        Log.e("FLOW", "onRequestDevice")
    }

    override fun onGetKeyCheckValue(p0: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onGetKeyCheckValue")
    }

    override fun onGetDevicePubKey(p0: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onGetDevicePubKey")
    }

    override fun onReturnUpdateCAPKResult(p0: Boolean, p1: MutableList<String?>?) {
        Log.e("FLOW", "onReturnUpdateCAPKResult")
    }

    override fun onSetPosBluConfig(p0: Boolean) {
        Log.e("FLOW", "onSetPosBluConfig")
    }

    /**
     * A trade cancellation is only logged here; cancel handling in this listener comes from the
     * CANCEL and TERMINATED results in onRequestTransactionResult.
     */
    override fun onTradeCancelled() {
        Log.e("FLOW", "onTradeCancelled")
    }

    override fun onReturnSetAESResult(p0: Boolean, p1: String?) {
        Log.e("FLOW", "onReturnSetAESResult")
    }

    override fun onReturnAESTransmissonKeyResult(p0: Boolean, p1: String?) {
        Log.e("FLOW", "onReturnAESTransmissonKeyResult")
    }

    override fun onReturnSignature(p0: Boolean, p1: String?) {
        Log.e("FLOW", "onReturnSignature")
    }

    override fun onReturnConverEncryptedBlockFormat(p0: String?) {
        Log.e("FLOW", "onReturnConverEncryptedBlockFormat")
    }

    /**
     * The result is logged only; onEmvICCExceptionData relies on the synchronous return value
     * instead.
     */
    override fun onQposIsCardExistInOnlineProcess(result: Boolean) {
        Log.e("FLOW", "onQposIsCardExistInOnlineProcess p0 $result")
    }

    override fun onReturnSetConnectedShutDownTimeResult(p0: Boolean) {
        Log.e("FLOW", "onReturnSetConnectedShutDownTimeResult")
    }

    override fun onReturnGetConnectedShutDownTimeResult(p0: String?) {
        Log.e("FLOW", "onReturnGetConnectedShutDownTimeResult")
    }

    /**
     * Only logs; contactless batch data is fetched in onDoTradeResult through pos.nfcBatchData.
     */
    override fun onRequestNFCBatchData(p0: QPOSService.TransactionResult?, p1: String?) {
        Log.e("FLOW", "onRequestNFCBatchData")
    }

    override fun onReturnUpdateKeyByTR_31Result(p0: Boolean) {
        Log.e("FLOW", "onReturnUpdateKeyByTR_31Result")
    }

    override fun onRequestGenerateTransportKey(p0: Hashtable<*, *>?) {
        Log.e("FLOW", "onRequestGenerateTransportKey")
    }

    override fun onReturnAnalyseDigEnvelop(p0: String?) {
        Log.e("FLOW", "onReturnAnalyseDigEnvelop")
    }

    override fun onReturnDisplayQRCodeResult(p0: Boolean) {
        Log.e("FLOW", "onReturnDisplayQRCodeResult")
    }

    override fun onReturnDeviceCSRResult(p0: String?) {
        Log.e("FLOW", "onReturnDeviceCSRResult")
    }

    override fun onReturnStoreCertificatesResult(p0: Boolean) {
        Log.e("FLOW", "onReturnStoreCertificatesResult")
    }

    /**
     * The certificate and signature callbacks from here to the end of the class only log; none
     * reaches the fragment or view model.
     */
    override fun onReturnSignatureAndCertificatesResult(p0: String?, p1: String?, p2: String?) {
        Log.e("FLOW", "onReturnSignatureAndCertificatesResult")
    }

    override fun onReturnDeviceSigningCertResult(p0: String?, p1: String?) {
        Log.e("FLOW", "onReturnDeviceSigningCertResult")
    }

    override fun onReturnServerCertResult(p0: String?, p1: String?) {
        Log.e("FLOW", "onReturnServerCertResult")
    }

    override fun onQposSetLEDColorResult(p0: Boolean) {
        Log.e("FLOW", "onQposSetLEDColorResult")
    }

    override fun onQposGetLEDColorResult(p0: String?) {
        Log.e("FLOW", "onQposGetLEDColorResult")
    }

    /**
     * Like its neighbours, this last callback records that it was called and changes no state.
     */
    override fun onReturnDeviceCertAndSignatureResult(p0: String?, p1: String?) {
        Log.e("FLOW", "onReturnDeviceCertAndSignatureResult")
    }
}
