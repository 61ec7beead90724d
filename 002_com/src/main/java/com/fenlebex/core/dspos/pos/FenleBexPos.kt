/*
 * Wraps the QPOSService card-reader SDK in a process-wide singleton that is also the SDK's
 * listener, so device events arrive at the overrides below. A caller gets the instance with
 * getInstance(context), calls initSdkFenleBex to choose the communication mode and register the
 * listener, and then calls openCommunication to open the link. getQposId, close and the
 * transaction handlers all use the pos handle that init creates, so that order is required. During
 * a chip transaction, onDoTradeResult starts the EMV application on an ICC result.
 * onRequestSetAmount, onRequestTime and onRequestOnlineProcess answer or read the device's
 * requests, and most other events are only logged. The connection listener set through
 * setConnectStateCallback is told when the device reports it is connected.
 */
package com.fenlebex.core.dspos.pos

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log
import com.dspread.xpos.MPOSService
import com.dspread.xpos.QPOSService
import com.fenlebex.commons.utils.LogCustom
import com.fenlebex.core.dspos.domain.transaction.DeviceType
import com.fenlebex.core.dspos.utils.EmvTags
import com.fenlebex.core.dspos.utils.Tag
import com.fenlebex.core.dspos.utils.getCVM
import com.fenlebex.repository.io.transaction.CVR
import com.fenlebex.repository.io.transaction.Card
import com.fenlebex.repository.io.transaction.EMVTags
import com.fenlebex.repository.io.transaction.EntryMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Hashtable
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so instances come only from getInstance. Implementing
 * QPOSServiceListener lets the same object be passed to pos.initListener, so SDK events are
 * delivered to the overrides in this class.
 */
class FenleBexPos private constructor(private val context: Context) : QPOSService.QPOSServiceListener {

    // Callbacks para comunicar eventos del POS
    private var connectStateCallback: ConnectStateCallback? = null
    private var transactionCallback: TransactionCallback? = null
    private var posInfoCallback: PosInfoCallback? = null
    private var posUpdateCallback: PosUpdateCallback? = null



    // Setters para los callbacks
    fun setConnectStateCallback(connectStateCallback: ConnectStateCallback) {
        // Overwrites any earlier listener, because only one connection listener is held at a time.
        // The holder is a process-wide singleton, so the listener stays reachable until another
        // one replaces it.
        this.connectStateCallback = connectStateCallback
    }

    /**
     * Stores the info listener. This setter has no "set" prefix, but like the others it replaces
     * the previous value instead of adding to a list.
     */
    fun posInfoCallback(posInfoCallback: PosInfoCallback) {
        this.posInfoCallback = posInfoCallback
    }

    /**
     * Replaces the stored transaction listener with the given one.
     */
    fun transactionCallback(transactionCallback: TransactionCallback) {
        this.transactionCallback = transactionCallback
    }

    /**
     * Replaces the stored update listener with the given one.
     */
    fun posUpdateCallback(posUpdateCallback: PosUpdateCallback) {
        this.posUpdateCallback = posUpdateCallback
    }

    /**
     * Holds the single instance for the whole process, so every caller shares the same pos handle,
     * listeners and communication mode.
     */
    companion object {
        /**
         * Volatile makes a write from the thread that builds the instance visible to threads that
         * read it outside the synchronized block.
         */
        @Volatile
        private var instance: FenleBexPos? = null

        /**
         * Uses double-checked locking. After the first call, the context argument is ignored and
         * the existing instance is returned. Only the application context is kept, so passing an
         * Activity does not keep that Activity alive.
         */
        fun getInstance(context: Context): FenleBexPos {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance; the first one to take the lock wins.
                instance ?: FenleBexPos(context.applicationContext).also { instance = it }
            }
        }

        /**
         * Use this overload only after getInstance(context) has run once. Before that, instance is
         * null and the call throws IllegalStateException instead of returning null.
         */
        fun getInstance(): FenleBexPos {
            return instance
                ?: throw IllegalStateException("POS must be initialized with context first")
        }
    }

    /**
     * Set only in initSdkFenleBex. Calling openCommunication, close, getQposId or any SDK-driven
     * handler that uses pos before that throws UninitializedPropertyAccessException.
     */
    private lateinit var pos: QPOSService

    /**
     * Passed as the currency code with each setAmount call made from onRequestSetAmount.
     */
    private val currencyCode = "484"
    /**
     * Also set in initSdkFenleBex. openCommunication and close read it, so both fail the same way if
     * called before init.
     */
    private lateinit var communicationMode: QPOSService.CommunicationMode

    /**
     * Must run before openCommunication, close or getQposId, because it assigns both lateinit
     * fields. Calling it again reassigns the mode from the new deviceType and registers this
     * listener again on the handle that QPOSService.getInstance returns.
     */
    fun initSdkFenleBex(deviceType: DeviceType) {
        LogCustom.lineBreak("initSdk")
        // The mode is stored first because it is also passed to QPOSService.getInstance just
        // below, and openCommunication and close switch on it later.
        this.communicationMode = getCommunicationMode(deviceType)

        pos = QPOSService.getInstance(context.applicationContext, this.communicationMode)

        pos.setContext(context.applicationContext)
        // Registers this singleton as the SDK listener. Without this call, device events would not
        // reach any override here.
        pos.initListener(this)
    }

    /**
     * Abre la comunicación con el POS según el modo configurado
     */
    fun openCommunication() {
        // Logs the mode before the switch, so a failure below still shows which mode was chosen.
        LogCustom.e("communicationMode = $communicationMode")
        // Only UART opens a link. BLUETOOTH and every other mode throw a Throwable, not an
        // Exception, so a caller's catch on Exception does not stop it.
        when (communicationMode) {
            QPOSService.CommunicationMode.UART -> pos.openUart()
            QPOSService.CommunicationMode.BLUETOOTH -> throw Throwable("No implementado este flujo de bluetooth")
            else -> throw Throwable("No soporta este medio")
        }
    }

    /**
     * Runs the blocking syncGetQposId call on the IO dispatcher, so a caller on the main thread
     * suspends instead of blocking while the device answers.
     */
    suspend fun getQposId() : String? = withContext(Dispatchers.IO) {
        val posId = pos.syncGetQposId(30)
        // The safe cast gives null when the returned table has no "posId" entry or holds something
        // that is not a String.
        return@withContext posId.get("posId") as? String
    }

    /**
     * Handlers from here to the end of the class that only call Log.e with the "FLOW" tag record
     * that the SDK event happened. They call nothing on pos and pass nothing to the listeners.
     */
    override fun onRequestSetMPOCPin() {
        Log.e("FLOW", "onRequestSetMPOCPin")
    }

    override fun onReturnGetMPOCPinResult(pin: String?, info: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturnGetMPOCPinResult")
    }

    override fun onGetDeviceTestResult(result: Boolean) {
        Log.e("FLOW", "onGetDeviceTestResult")
    }

    /**
     * Logs the PIN result list and error code, then reads the device's online-PIN flag. Both
     * values are only logged.
     */
    override fun onQposRequestPinResult(dataList: List<String?>?, pinError: Int) {
        Log.e("FLOW", "onQposRequestPinResult")
        LogCustom.e("onQposRequestPinResult", "data= $dataList -- $pinError")

        // Reading isOnlinePin needs the pos handle, so this handler also depends on
        // initSdkFenleBex having run.
        val isOnlinePin = pos.isOnlinePin

        LogCustom.e("isOnlinePin ","data= $isOnlinePin")
    }

    override fun onReturnD20SleepTimeResult(result: Boolean) {
        Log.e("FLOW", "onReturnD20SleepTimeResult")
    }

    override fun onQposRequestPinStartResult(dataList: List<String?>?) {
        Log.e("FLOW", "onQposRequestPinStartResult")
    }

    override fun onQposPinMapSyncResult(result: Boolean, data: Boolean) {
        Log.e("FLOW", "onQposPinMapSyncResult")
    }

    /**
     * Only logs. No call is made back to pos when the device asks to wait for the user.
     */
    override fun onRequestWaitingUser() {
        Log.e("FLOW", "onRequestWaitingUser")
    }

    override fun onReturnSyncVersionInfo(
        firmwareStatus: QPOSService.FirmwareStatus?,
        log: String?,
        pedStatus: QPOSService.QposStatus?
    ) {
        TODO("Not yet implemented")
    }

    override fun onReturnSpLogResult(spl: String?) {
        Log.e("FLOW", "onReturnSpLogResult")
    }

    override fun onReturnRsaResult(pub: String?) {
        Log.e("FLOW", "onReturnRsaResult")
    }

    override fun onQposInitModeResult(modeResult: Boolean) {
        Log.e("FLOW", "onQposInitModeResult")
    }

    override fun onD20StatusResult(result: String?) {
        Log.e("FLOW", "onD20StatusResult")
    }

    override fun onQposTestSelfCommandResult(equals: Boolean, data: String?) {
        Log.e("FLOW", "onQposTestSelfCommandResult")
    }

    override fun onQposTestCommandResult(equals: Boolean, data: String?) {
        Log.e("FLOW", "onQposTestCommandResult")
    }

    override fun onQposGetRealTimeSelfDestructStatus(equals: Boolean, data: String?) {
        Log.e("FLOW", "onQposGetRealTimeSelfDestructStatus")
    }

    override fun onReturPosSelfDestructRecords(equals: Boolean, data: String?) {
        Log.e("FLOW", "onReturPosSelfDestructRecords")
    }

    override fun onQposIdResult(posId: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onQposIdResult")
    }

    override fun onQposKsnResult(posId: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onQposKsnResult")
    }

    override fun onQposIsCardExist(cardExist: Boolean) {
        Log.e("FLOW", "onQposIsCardExist")
    }

    override fun onRequestDeviceScanFinished() {
        Log.e("FLOW", "onRequestDeviceScanFinished")
    }

    /**
     * The device info table is logged by name only and is not passed on to posInfoCallback.
     */
    override fun onQposInfoResult(posInfoData: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onQposInfoResult")
    }

    override fun onQposUpdateDataWithKeyResult(updateID: Boolean) {
        Log.e("FLOW", "onQposUpdateDataWithKeyResult")
    }

    override fun onQposGetDeviceECCPublicKeyResult(result: String?) {
        Log.e("FLOW", "onQposGetDeviceECCPublicKeyResult")
    }

    override fun onQposUpdateServerECCPublicKeyResult(result: Boolean) {
        Log.e("FLOW", "onQposUpdateServerECCPublicKeyResult")
    }

    override fun onQposTestResult(posInfoData: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onQposTestResult")
    }

    override fun onQposCertificateInfoResult(certificateInfo: List<String?>?) {
        Log.e("FLOW", "onQposCertificateInfoResult")
    }

    override fun onQposGenerateSessionKeysResult(sessionKeysResult: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onQposGenerateSessionKeysResult")
    }

    override fun onQposDoSetRsaPublicKey(dataResult: Boolean) {
        Log.e("FLOW", "onQposDoSetRsaPublicKey")
    }

    /**
     * This Mifare group, down to the end of the value-transfer handlers, only logs. Card data in
     * the parameters is not stored or forwarded.
     */
    override fun onActivateMifareCardResult(posInfoData: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onActivateMifareCardResult")
    }

    override fun onReadMifareBlocksContinuouslyResult(posInfoData: List<Hashtable<String?, String?>?>?) {
        // This handler writes the list of block tables into the log line through string
        // concatenation, which prints "null" when the list is null.
        Log.e("FLOW", "onReadMifareBlocksContinuouslyResult " + posInfoData)
    }

    override fun onIncreaseValueResult(value: Boolean) {
        Log.e("FLOW", "onIncreaseValueResult")
    }

    override fun onDecreaseValueResult(value: Boolean) {
        Log.e("FLOW", "onDecreaseValueResult")
    }

    override fun onTransferValueResult(value: Boolean) {
        Log.e("FLOW", "onTransferValueResult")
    }

    override fun onBatchReadMifareCardResult(
        msg: String?,
        cardDataMap: Hashtable<String?, List<String?>?>?
    ) {
        Log.e("FLOW", "onBatchReadMifareCardResult")
    }

    override fun onBatchWriteMifareCardResult(
        msg: String?,
        cardDataMap: Hashtable<String?, List<String?>?>?
    ) {
        Log.e("FLOW", "onBatchWriteMifareCardResult")
    }

    /**
     * The when covers every DoTradeResult constant and null, so it is exhaustive, and the compiler
     * flags any new constant the SDK adds.
     */
    override fun onDoTradeResult(
        result: QPOSService.DoTradeResult?,
        decodeData: Hashtable<String?, String?>?
    ) {
        Log.e("FLOW", "onDoTradeResult")
        LogCustom.e("onDoTradeResult","DoTradeResult = $result")
        when (result) {
            QPOSService.DoTradeResult.MCR -> TODO()
            QPOSService.DoTradeResult.ICC -> {
                // For a chip card, hands control back to the SDK to start EMV processing. The
                // device then continues through later callbacks in this class.
                pos.doEmvApp(QPOSService.EmvOption.START)
            }
            QPOSService.DoTradeResult.NFC_ONLINE -> TODO()
            QPOSService.DoTradeResult.NFC_OFFLINE -> TODO()
            QPOSService.DoTradeResult.NFC_DECLINED -> TODO()
            QPOSService.DoTradeResult.PLS_SEE_PHONE -> TODO()
            null -> TODO()
        }
    }

    /**
     * Only logs the Mifare deactivation outcome.
     */
    override fun onDeactivateMifareCardResult(result: Boolean) {
        Log.e("FLOW", "onDeactivateMifareCardResult")
    }

    override fun onAuthenticateMifareCardResult(result: Boolean) {
        Log.e("FLOW", "onAuthenticateMifareCardResult")
    }

    fun close() {
        // Switches on the mode saved by initSdkFenleBex. UART closes the port opened by
        // openCommunication, and any mode not named here falls to the empty else, so nothing is
        // closed.
        when (communicationMode) {
            QPOSService.CommunicationMode.UART -> {
                pos.closeUart()
            }


            QPOSService.CommunicationMode.BLUETOOTH -> {
                TODO("Not implement bluetooth")
            }
            QPOSService.CommunicationMode.BLUETOOTH_BLE -> {
                TODO("Not implement bluetooth")
            }
            else -> {
            }
        }
    }

    /**
     * The Mifare read, write and block handlers below only log. The result flags and data tables
     * they receive are dropped.
     */
    override fun onReadMifareCardResult(posInfoData: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReadMifareCardResult")
    }

    override fun onReadMifareBlockResult(result: String?) {
        Log.e("FLOW", "onReadMifareBlockResult")
    }

    override fun onReadMifareValueResult(block: Int) {
        Log.e("FLOW", "onReadMifareValueResult")
    }

    override fun onWriteMifareBlockResult(result: Boolean) {
        Log.e("FLOW", "onWriteMifareBlockResult")
    }

    override fun onWriteMifareValueResult(result: Boolean) {
        Log.e("FLOW", "onWriteMifareValueResult")
    }

    override fun onOperateMifareCardResult(posInfoData: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onOperateMifareCardResult")
    }

    override fun getMifareCardVersion(posInfoData: Hashtable<String?, String?>?) {
        Log.e("FLOW", "getMifareCardVersion")
    }

    override fun getMifareReadData(posInfoData: Hashtable<String?, String?>?) {
        Log.e("FLOW", "getMifareReadData")
    }

    override fun getMifareFastReadData(posInfoData: Hashtable<String?, String?>?) {
        Log.e("FLOW", "getMifareFastReadData")
    }

    /**
     * The Mifare Ultralight handlers here only log the card type or table they receive.
     */
    override fun writeMifareULData(cardType: String?) {
        Log.e("FLOW", "writeMifareULData")
    }

    override fun verifyMifareULData(posInfoData: Hashtable<String?, String?>?) {
        Log.e("FLOW", "verifyMifareULData")
    }

    override fun transferMifareData(cardType: String?) {
        Log.e("FLOW", "transferMifareData")
    }

    /**
     * The M1 and NDEF handlers in this group only log. Their result flags and byte data are not
     * kept.
     */
    override fun onReadM1CardData(result: Boolean, posInfoData: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReadM1CardData")
    }

    override fun onWriteM1CardData(result: Boolean) {
        Log.e("FLOW", "onWriteM1CardData")
    }

    override fun onFinishM1Card(result: Boolean) {
        Log.e("FLOW", "onFinishM1Card")
    }

    override fun onWriteULNdefCardData(result: Boolean) {
        Log.e("FLOW", "onWriteULNdefCardData")
    }

    override fun onReadULNdefCardData(result: Boolean, data: ByteArray?) {
        Log.e("FLOW", "onReadULNdefCardData")
    }

    /**
     * Answers the device's amount request right away, without asking the user, so the trade always
     * proceeds with the fixed values below.
     */
    override fun onRequestSetAmount() {
        Log.e("FLOW", "onRequestSetAmount")

        val amount = "0"

        val otherAmount = "0"

        // Both values are "0", so their order does not change what is sent now. The locals are
        // passed otherAmount first, so check the SDK's parameter order before putting real amounts
        // here.
        pos.setAmount(otherAmount, amount, currencyCode, QPOSService.TransactionType.GOODS)
    }

    /**
     * Only logs. No application is selected on pos, so this class makes no choice from the list.
     */
    override fun onRequestSelectEmvApp(appList: ArrayList<String?>?) {
        Log.e("FLOW", "onRequestSelectEmvApp")
    }

    /**
     * Only logs. The SDK's question about server connectivity gets no call back from this handler.
     */
    override fun onRequestIsServerConnected() {
        Log.e("FLOW", "onRequestIsServerConnected")
    }

    /**
     * Only logs the final confirmation request. Nothing is called on pos.
     */
    override fun onRequestFinalConfirm() {
        Log.e("FLOW", "onRequestFinalConfirm")
    }

    /**
     * Parses the SDK's TLV string with EmvTags and then looks tags up by Tag constants.
     */
    override fun onRequestOnlineProcess(tlv: String?) {
        Log.e("FLOW", "onRequestOnlineProcess")
        val emvData = EmvTags(tlv!!)

        // Tag 9F34 is optional here. When it is absent, or when getCVM gives null, the CVM falls
        // back to CVR.WITHOUT_AUTHENTICATION.
        val cvm = emvData.findByTag(Tag.TAG_9F34)?.value?.getCVM() ?: CVR.WITHOUT_AUTHENTICATION
        val ksn = emvData.findByTag(Tag.TAG_C0)!!.value
        val emvTagData = emvData.findByTag(Tag.TAG_C2)!!.value

        // The card is built from the CVM, the chip entry mode and the EMV tag data from tag C2.
        // The KSN read above is held only in a local value.
        val card = Card(
            cvm,
            EntryMode.CHIP.value,
            emvTags = EMVTags(emvTagData)
        )
    }

    /**
     * Answers the device's time request with the phone's current clock.
     */
    override fun onRequestTime() {
        Log.e("FLOW", "onRequestTime")
        // The pattern gives a 14-digit string with a four-digit year, then month, day, 24-hour
        // hour (HH is 0 to 23), minutes and seconds. It uses the default time zone and locale
        // because none is set.
        val terminalTime =
            SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().time)
        pos.sendTime(terminalTime)
    }

    /**
     * The transaction result constant is written into the log line. It is not forwarded to
     * transactionCallback.
     */
    override fun onRequestTransactionResult(transactionResult: QPOSService.TransactionResult?) {
        Log.e("FLOW", "onRequestTransactionResult $transactionResult")
    }

    override fun onRequestTransactionLog(tlv: String?) {
        Log.e("FLOW", "onRequestTransactionLog")
    }

    override fun onRequestBatchData(tlv: String?) {
        Log.e("FLOW", "onRequestBatchData")
    }

    /**
     * This is the connection event forwarded to a listener.
     */
    override fun onRequestQposConnected() {
        Log.e("FLOW", "onRequestQposConnected")
        // The safe call skips forwarding when no listener has been set, so the event is then only
        // logged.
        connectStateCallback?.onRequestQposConnected()
    }

    /**
     * The disconnect event is only logged. connectStateCallback is not told.
     */
    override fun onRequestQposDisconnected() {
        Log.e("FLOW", "onRequestQposDisconnected")
    }

    /**
     * Only logs when no device is detected.
     */
    override fun onRequestNoQposDetected() {
        Log.e("FLOW", "onRequestNoQposDetected")
    }

    override fun onRequestNoQposDetectedUnbond() {
        Log.e("FLOW", "onRequestNoQposDetectedUnbond")
    }

    /**
     * Errors are written through LogCustom. No listener is notified and the trade is not cancelled
     * here.
     */
    override fun onError(errorState: QPOSService.Error?) {
        LogCustom.e("onError","data = $errorState")
    }

    /**
     * The display request constant goes into the log, so it can be used to trace what the device
     * is asking the user to see.
     */
    override fun onRequestDisplay(displayMsgVel: QPOSService.Display?) {
        Log.e("FLOW", "onRequestDisplay $displayMsgVel")
    }

    /**
     * Reversal TLV data is only logged and is not stored.
     */
    override fun onReturnReversalData(tlv: String?) {
        Log.e("FLOW", "onReturnReversalData")
    }

    /**
     * Only logs the PIN input progress. The counts and error value are not used.
     */
    override fun onReturnGetPinInputResult(
        num: Int,
        result: QPOSService.PinError?,
        data1: Int,
        data2: Int
    ) {
        Log.e("FLOW", "onReturnGetPinInputResult")
    }

    override fun onReturnGetKeyBoardInputResult(result: String?) {
        Log.e("FLOW", "onReturnGetKeyBoardInputResult")
    }

    /**
     * The PIN result table is only logged.
     */
    override fun onReturnGetPinResult(tlv: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturnGetPinResult")
    }

    /**
     * This ICC power, APDU and Felica group only logs. The KSN, ATR and response strings it
     * receives are not kept.
     */
    override fun onReturnPowerOnIccResult(
        result: Boolean,
        ksn: String?,
        atr: String?,
        atrLen: Int
    ) {
        Log.e("FLOW", "onReturnPowerOnIccResult")
    }

    override fun onReturnPowerOffIccResult(result: Boolean) {
        Log.e("FLOW", "onReturnPowerOffIccResult")
    }

    override fun onReturnApduResult(isSuccess: Boolean, apdu: String?, apdu_len: Int) {
        Log.e("FLOW", "onReturnApduResult")
    }

    override fun onReturnPowerOnFelicaResult(status: MPOSService.FelicaStatusCode?) {
        Log.e("FLOW", "onReturnPowerOnFelicaResult")
    }

    override fun onReturnPowerOffFelicaResult(status: MPOSService.FelicaStatusCode?) {
        Log.e("FLOW", "onReturnPowerOffFelicaResult")
    }

    override fun onReturnSendApduFelicaResult(
        status: MPOSService.FelicaStatusCode?,
        resultApduHexStr: String?,
        resultApduAPDU: String?
    ) {
        Log.e("FLOW", "onReturnSendApduFelicaResult")
    }

    override fun onReturnSetSleepTimeResult(isSuccess: Boolean) {
        Log.e("FLOW", "onReturnSetSleepTimeResult")
    }

    /**
     * The card number and card info handlers only log the event name. The values themselves are
     * not written out.
     */
    override fun onGetCardNoResult(cardNo: String?) {
        Log.e("FLOW", "onGetCardNoResult")
    }

    override fun onGetCardInfoResult(tlv: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onGetCardInfoResult")
    }

    override fun onRequestSignatureResult(signature: ByteArray?) {
        Log.e("FLOW", "onRequestSignatureResult")
    }

    override fun onRequestCalculateMac(calMac: String?) {
        Log.e("FLOW", "onRequestCalculateMac")
    }

    /**
     * This overload and the one below with a data table both log the same message, so the log does
     * not show which one fired.
     */
    override fun onRequestUpdateWorkKeyResult(result: QPOSService.UpdateInformationResult?) {
        Log.e("FLOW", "onRequestUpdateWorkKeyResult")
    }

    override fun onRequestUpdateWorkKeyResult(
        result: QPOSService.UpdateInformationResult?,
        data: Hashtable<String?, String?>?
    ) {
        Log.e("FLOW", "onRequestUpdateWorkKeyResult")
    }

    /**
     * The TR31 and custom-config handlers only log their outcome.
     */
    override fun onRequestSendTR31KeyResult(result: Boolean) {
        Log.e("FLOW", "onRequestSendTR31KeyResult")
    }

    override fun onReturnCustomConfigResult(isSuccess: Boolean, result: String?) {
        Log.e("FLOW", "onReturnCustomConfigResult")
    }

    override fun onReturnDoInputCustomStr(isSuccess: Boolean, value: String?, str: String?) {
        Log.e("FLOW", "onReturnDoInputCustomStr")
    }

    override fun onRetuenGetTR31Token(token: String?) {
        Log.e("FLOW", "onRetuenGetTR31Token")
    }

    /**
     * Only logs. No PIN is sent to pos from this handler.
     */
    override fun onRequestSetPin() {
        Log.e("FLOW", "onRequestSetPin")
    }

    /**
     * Both master-key overloads log the same text. The result flag and data are not checked.
     */
    override fun onReturnSetMasterKeyResult(result: Boolean) {
        Log.e("FLOW", "onReturnSetMasterKeyResult")
    }

    override fun onReturnSetMasterKeyResult(result: Boolean, data: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturnSetMasterKeyResult")
    }

    /**
     * The key-update and IPEK handlers only log.
     */
    override fun onRequestUpdateKey(dataLen: String?) {
        Log.e("FLOW", "onRequestUpdateKey")
    }

    override fun onReturnUpdateIPEKResult(result: Boolean) {
        Log.e("FLOW", "onReturnUpdateIPEKResult")
    }

    override fun onReturnRSAResult(result: String?) {
        Log.e("FLOW", "onReturnRSAResult")
    }

    /**
     * The EMV, CAPK-list and RID update handlers in this group only log. Results are not checked,
     * so a failed update shows only as a log entry.
     */
    override fun onReturnUpdateEMVResult(result: Boolean) {
        Log.e("FLOW", "onReturnUpdateEMVResult")
    }

    override fun onReturnGetQuickEmvResult(result: Boolean) {
        Log.e("FLOW", "onReturnGetQuickEmvResult")
    }

    override fun onReturnGetEMVListResult(emvList: String?) {
        Log.e("FLOW", "onReturnGetEMVListResult")
    }

    override fun onReturnGetCustomEMVListResult(emvList: Map<String?, String?>?) {
        Log.e("FLOW", "onReturnGetCustomEMVListResult")
    }

    override fun onReturnUpdateEMVRIDResult(result: Boolean) {
        Log.e("FLOW", "onReturnUpdateEMVRIDResult")
    }

    /**
     * Discovered Bluetooth devices are only logged and not collected, which matches
     * openCommunication accepting only UART.
     */
    override fun onDeviceFound(device: BluetoothDevice?) {
        Log.e("FLOW", "onDeviceFound")
    }

    override fun onReturnBatchSendAPDUResult(batchApduResult: LinkedHashMap<Int?, String?>?) {
        Log.e("FLOW", "onReturnBatchSendAPDUResult")
    }

    /**
     * The Bluetooth bonding handlers here only log each stage.
     */
    override fun onBluetoothBonding() {
        Log.e("FLOW", "onBluetoothBonding")
    }

    override fun onBluetoothBonded() {
        Log.e("FLOW", "onBluetoothBonded")
    }

    /**
     * Only logs that the device is waiting for data.
     */
    override fun onWaitingforData(data: String?) {
        Log.e("FLOW", "onWaitingforData")
    }

    override fun onBluetoothBondFailed() {
        Log.e("FLOW", "onBluetoothBondFailed")
    }

    override fun onBluetoothBondTimeout() {
        Log.e("FLOW", "onBluetoothBondTimeout")
    }

    /**
     * Only logs the cashback TLV table.
     */
    override fun onReturniccCashBack(tlv: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturniccCashBack")
    }

    /**
     * Only logs the display and logo outcomes.
     */
    override fun onLcdShowCustomDisplay(result: Boolean) {
        Log.e("FLOW", "onLcdShowCustomDisplay")
    }

    override fun onSetCustomLogoDisplay(result: Boolean) {
        Log.e("FLOW", "onSetCustomLogoDisplay")
    }

    /**
     * The firmware update result and its progress value are only logged. posUpdateCallback is not
     * called from either.
     */
    override fun onUpdatePosFirmwareResult(result: QPOSService.UpdateInformationResult?) {
        Log.e("FLOW", "onUpdatePosFirmwareResult")
    }

    /**
     * The progress integer is not included in the log line, so update progress cannot be traced
     * from the logs.
     */
    override fun onReturnPosFirmwareUpdateProgressResult(progress: Int) {
        Log.e("FLOW", "onReturnPosFirmwareUpdateProgressResult")
    }

    override fun onBluetoothBoardStateResult(result: Boolean) {
        Log.e("FLOW", "onBluetoothBoardStateResult")
    }

    /**
     * Only logs receipt of the RSA key map.
     */
    override fun onReturnDownloadRsaPublicKey(rsaData: HashMap<String?, String?>?) {
        Log.e("FLOW", "onReturnDownloadRsaPublicKey")

    }

    override fun onGetPosComm(code: Int, value1: String?, value2: String?) {
        Log.e("FLOW", "onGetPosComm")
    }

    /**
     * The master-key update and TDES PIN-key results are only logged.
     */
    override fun onUpdateMasterKeyResult(result: Boolean, data: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onUpdateMasterKeyResult")
    }

    override fun onPinKey_TDES_Result(result: String?) {
        Log.e("FLOW", "onPinKey_TDES_Result")
    }

    /**
     * Only logs the ICC exception TLV data.
     */
    override fun onEmvICCExceptionData(tlv: String?) {
        Log.e("FLOW", "onEmvICCExceptionData")
    }

    /**
     * The parameter and vendor-ID results are only logged.
     */
    override fun onSetParamsResult(result: Boolean, data: Hashtable<String?, Any?>?) {
        Log.e("FLOW", "onSetParamsResult")
    }

    override fun onSetVendorIDResult(result: Boolean, data: Hashtable<String?, Any?>?) {
        Log.e("FLOW", "onSetVendorIDResult")
    }

    /**
     * The amount entered on the device is dropped here. Only the event name is logged.
     */
    override fun onGetInputAmountResult(result: Boolean, amount: String?) {
        Log.e("FLOW", "onGetInputAmountResult")
    }

    /**
     * This NFC power, card search, read and check group only logs. Its result flags and data
     * tables are not used.
     */
    override fun onReturnNFCApduResult(result: Boolean, apduResult: String?, apduResult_len: Int) {
        Log.e("FLOW", "onReturnNFCApduResult")
    }

    override fun onReturnMPUCardInfo(cardInfo: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturnMPUCardInfo")
    }

    override fun onReturnPowerOnNFCResult(
        result: Boolean,
        cardsType: QPOSService.CardsType?,
        ksn: String?,
        atrLen: Int
    ) {
        Log.e("FLOW", "onReturnPowerOnNFCResult")
    }

    override fun onReturnPowerOnCardResult(
        result: Boolean,
        posInfoData: Hashtable<String?, String?>?
    ) {
        Log.e("FLOW", "onReturnPowerOnCardResult")
    }

    override fun onReturnPowerOffCardResult(
        result: Boolean,
        posInfoData: Hashtable<String?, String?>?
    ) {
        Log.e("FLOW", "onReturnPowerOffCardResult")
    }

    override fun onReturnSearchCardResult(
        result: Boolean,
        posInfoData: Hashtable<String?, String?>?
    ) {
        Log.e("FLOW", "onReturnSearchCardResult")
    }

    override fun onReturnReadCardResult(result: Boolean, posInfoData: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturnReadCardResult")
    }

    override fun onReturnCheckCardResult(result: Boolean, posInfoData: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onReturnCheckCardResult")
    }

    override fun onReturnPowerOffNFCResult(result: Boolean) {
        Log.e("FLOW", "onReturnPowerOffNFCResult")
    }

    /**
     * The MAC, business-card and gas-card handlers only log.
     */
    override fun onCbcMacResult(result: String?) {
        Log.e("FLOW", "onCbcMacResult")
    }

    override fun onReadBusinessCardResult(result: Boolean, data: String?) {
        Log.e("FLOW", "onReadBusinessCardResult")
    }

    override fun onReadGasCardResult(result: Boolean, data: String?) {
        Log.e("FLOW", "onReadGasCardResult")
    }

    override fun onWriteBusinessCardResult(result: Boolean) {
        Log.e("FLOW", "onWriteBusinessCardResult")
    }

    override fun onWriteGasCardResult(result: Boolean) {
        Log.e("FLOW", "onWriteGasCardResult")
    }

    /**
     * Only logs the amount confirmation result.
     */
    override fun onConfirmAmountResult(result: Boolean) {
        Log.e("FLOW", "onConfirmAmountResult")
    }

    /**
     * The key, sleep-mode and shutdown-time handlers here only log.
     */
    override fun onSetManagementKey(result: Boolean) {
        Log.e("FLOW", "onSetManagementKey")
    }

    override fun onSetSleepModeTime(time: Boolean) {
        Log.e("FLOW", "onSetSleepModeTime")
    }

    override fun onGetSleepModeTime(time: String?) {
        Log.e("FLOW", "onGetSleepModeTime")
    }

    override fun onGetShutDownTime(time: String?) {
        Log.e("FLOW", "onGetShutDownTime")
    }

    /**
     * Encrypted data returned by the device is only logged by event name.
     */
    override fun onEncryptData(data: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onEncryptData")
    }

    /**
     * Only logs the add-key result.
     */
    override fun onAddKey(result: Boolean) {
        Log.e("FLOW", "onAddKey")
    }

    /**
     * The buzzer and LED handlers in this group only log their results.
     */
    override fun onSetBuzzerResult(result: Boolean) {
        Log.e("FLOW", "onSetBuzzerResult")
    }

    override fun onSetBuzzerTimeResult(result: Boolean) {
        Log.e("FLOW", "onSetBuzzerTimeResult")
    }

    override fun onSetBuzzerStatusResult(result: Boolean) {
        Log.e("FLOW", "onSetBuzzerStatusResult")
    }

    override fun onGetBuzzerStatusResult(status: String?) {
        Log.e("FLOW", "onGetBuzzerStatusResult")
    }

    override fun onReturnPlayBuzzerByTypeResult(result: Boolean) {
        Log.e("FLOW", "onReturnPlayBuzzerByTypeResult")
    }

    override fun onReturnOperateLEDByTypeResult(result: Boolean) {
        Log.e("FLOW", "onReturnOperateLEDByTypeResult")
    }

    /**
     * The trade-log handlers only log. The log count and entries are not read.
     */
    override fun onQposDoTradeLog(result: Boolean) {
        Log.e("FLOW", "onQposDoTradeLog")
    }

    override fun onQposDoGetTradeLogNum(logNum: String?) {
        Log.e("FLOW", "onQposDoGetTradeLogNum")
    }

    override fun onQposDoGetTradeLog(log: String?, data: String?) {
        Log.e("FLOW", "onQposDoGetTradeLog")
    }

    /**
     * Only logs the device request.
     */
    override fun onRequestDevice() {
        Log.e("FLOW", "onRequestDevice")
    }

    /**
     * The key check value and device public key tables are only logged.
     */
    override fun onGetKeyCheckValue(checkValue: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onGetKeyCheckValue")
    }

    override fun onGetDevicePubKey(pubKey: Hashtable<String?, String?>?) {
        Log.e("FLOW", "onGetDevicePubKey")
    }

    /**
     * Only logs the CAPK update result and list.
     */
    override fun onReturnUpdateCAPKResult(result: Boolean, capkList: List<String?>?) {
        Log.e("FLOW", "onReturnUpdateCAPKResult")
    }

    override fun onSetPosBluConfig(result: Boolean) {
        Log.e("FLOW", "onSetPosBluConfig")
    }

    /**
     * A cancelled trade is only logged. No listener is told that the transaction ended.
     */
    override fun onTradeCancelled() {
        Log.e("FLOW", "onTradeCancelled")
    }

    /**
     * The AES, signature and block-format handlers only log.
     */
    override fun onReturnSetAESResult(result: Boolean, resultList: String?) {
        Log.e("FLOW", "onReturnSetAESResult")
    }

    override fun onReturnAESTransmissonKeyResult(result: Boolean, encrypted_pwd: String?) {
        Log.e("FLOW", "onReturnAESTransmissonKeyResult")
    }

    override fun onReturnSignature(result: Boolean, encrypted_data: String?) {
        Log.e("FLOW", "onReturnSignature")
    }

    override fun onReturnConverEncryptedBlockFormat(tlv: String?) {
        Log.e("FLOW", "onReturnConverEncryptedBlockFormat")
    }

    /**
     * Only logs whether the card is still present during online processing.
     */
    override fun onQposIsCardExistInOnlineProcess(cardIsExist: Boolean) {
        Log.e("FLOW", "onQposIsCardExistInOnlineProcess")
    }

    /**
     * The connected shutdown-time handlers only log.
     */
    override fun onReturnSetConnectedShutDownTimeResult(result: Boolean) {
        Log.e("FLOW", "onReturnSetConnectedShutDownTimeResult")
    }

    override fun onReturnGetConnectedShutDownTimeResult(time: String?) {
        Log.e("FLOW", "onReturnGetConnectedShutDownTimeResult")
    }

    /**
     * Only logs the NFC batch data and result.
     */
    override fun onRequestNFCBatchData(transactionResult: QPOSService.TransactionResult?, tlv: String?) {
        Log.e("FLOW", "onRequestNFCBatchData")
    }

    /**
     * The TR-31 key update and transport-key request are only logged. No key is generated here.
     */
    override fun onReturnUpdateKeyByTR_31Result(result: Boolean) {
        Log.e("FLOW", "onReturnUpdateKeyByTR_31Result")
    }

    override fun onRequestGenerateTransportKey(data: Hashtable<*, *>?) {
        Log.e("FLOW", "onRequestGenerateTransportKey")
    }

    /**
     * Only logs the envelope analysis result.
     */
    override fun onReturnAnalyseDigEnvelop(result: String?) {
        Log.e("FLOW", "onReturnAnalyseDigEnvelop")
    }

    /**
     * Only logs the QR code display result.
     */
    override fun onReturnDisplayQRCodeResult(success: Boolean) {
        Log.e("FLOW", "onReturnDisplayQRCodeResult")
    }

    /**
     * This certificate group, through the device certificate handler at the end of the class, only
     * logs. CSR, certificate and signature strings are not stored.
     */
    override fun onReturnDeviceCSRResult(csr: String?) {
        Log.e("FLOW", "onReturnDeviceCSRResult")
    }

    override fun onReturnStoreCertificatesResult(success: Boolean) {
        Log.e("FLOW", "onReturnStoreCertificatesResult")
    }

    override fun onReturnSignatureAndCertificatesResult(
        signedHash: String?,
        certificate: String?,
        signMethod: String?
    ) {
        Log.e("FLOW", "onReturnSignatureAndCertificatesResult")
    }

    override fun onReturnDeviceSigningCertResult(certificate: String?, issuer: String?) {
        Log.e("FLOW", "onReturnDeviceSigningCertResult")
    }

    override fun onReturnServerCertResult(cert_server_der: String?, sign_server_cert: String?) {
        Log.e("FLOW", "onReturnServerCertResult")
    }

    /**
     * The LED color handlers only log.
     */
    override fun onQposSetLEDColorResult(result: Boolean) {
        Log.e("FLOW", "onQposSetLEDColorResult")
    }

    override fun onQposGetLEDColorResult(color: String?) {
        Log.e("FLOW", "onQposGetLEDColorResult")
    }

    override fun onReturnDeviceCertAndSignatureResult(cert_device_der: String?, signed_hash: String?) {
        Log.e("FLOW", "onReturnDeviceCertAndSignatureResult")
    }


}
