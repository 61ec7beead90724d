/*
 * Stands in for the DSPREAD QPOS SDK (com.dspread.xpos), which can't be had. Written from its
 * callers in 002_com (CardTransactionFragment, CardTransactionListener, FenleBexPos): only the
 * members they call, the nested types they name and every listener callback they override.
 *
 * It behaves as a reader with one card presented, described by the qpos.* system properties (see
 * PresentedCard). Every answer goes to the listener through the Handler given to initListener, and
 * every command runs on that Handler's thread, one after another, in the order it was given.
 */
package com.dspread.xpos;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

public class QPOSService {

    public enum CommunicationMode { UART, BLUETOOTH, BLUETOOTH_BLE }

    /** Which of swipe, insert and tap the reader takes, as the constant's name says. */
    public enum CardTradeMode {
        ONLY_SWIPE_CARD, ONLY_INSERT_CARD, ONLY_TAP_CARD, SWIPE_INSERT_CARD, TAP_INSERT_CARD,
        TAP_INSERT_CARD_NOTUP, SWIPE_TAP_INSERT_CARD, SWIPE_TAP_INSERT_CARD_NOTUP;

        boolean takes(String way) {
            return name().contains(way);
        }
    }

    public enum DoTradeResult { MCR, ICC, NFC_ONLINE, NFC_OFFLINE, NFC_DECLINED, PLS_SEE_PHONE }

    public enum EmvOption { START }

    public enum EMVDataOperation { update }

    public enum TransactionType { GOODS }

    public enum Error {
        APP_SELECT_TIMEOUT, ICC_ONLINE_TIMEOUT, TIMEOUT, DEVICE_ERROR, BAD_SWIPE, CARD_REMOVED,
        AID_MISSING, TRY_ANOTHER_INTERFACE, FALLBACK, NONE, NOT_ICC, NO_RESPONSE, DEVICE_BUSY,
        UNKNOWN, DEVICE_RESET
    }

    public enum Display { PROCESSING, TRANSACTION_TERMINATED }

    public enum TransactionResult { APPROVED, TERMINATED, DECLINED, CANCEL }

    public enum PinError { NONE, CANCEL }

    public enum FirmwareStatus {}

    public enum QposStatus {}

    public enum CardsType {}

    public enum UpdateInformationResult {}

    /** Every callback of the reader; the app's listeners override all of them. */
    public interface QPOSServiceListener {
        void getMifareCardVersion(Hashtable<String, String> posInfoData);
        void getMifareFastReadData(Hashtable<String, String> posInfoData);
        void getMifareReadData(Hashtable<String, String> posInfoData);
        void onActivateMifareCardResult(Hashtable<String, String> posInfoData);
        void onAddKey(boolean result);
        void onAuthenticateMifareCardResult(boolean result);
        void onBatchReadMifareCardResult(String msg, Hashtable<String, List<String>> cardDataMap);
        void onBatchWriteMifareCardResult(String msg, Hashtable<String, List<String>> cardDataMap);
        void onBluetoothBoardStateResult(boolean result);
        void onBluetoothBondFailed();
        void onBluetoothBondTimeout();
        void onBluetoothBonded();
        void onBluetoothBonding();
        void onCbcMacResult(String result);
        void onConfirmAmountResult(boolean result);
        void onD20StatusResult(String result);
        void onDeactivateMifareCardResult(boolean result);
        void onDecreaseValueResult(boolean value);
        void onDeviceFound(BluetoothDevice device);
        void onDoTradeResult(QPOSService.DoTradeResult result, Hashtable<String, String> decodeData);
        void onEmvICCExceptionData(String tlv);
        void onEncryptData(Hashtable<String, String> data);
        void onError(QPOSService.Error errorState);
        void onFinishM1Card(boolean result);
        void onGetBuzzerStatusResult(String status);
        void onGetCardInfoResult(Hashtable<String, String> tlv);
        void onGetCardNoResult(String cardNo);
        void onGetDevicePubKey(Hashtable<String, String> pubKey);
        void onGetDeviceTestResult(boolean result);
        void onGetInputAmountResult(boolean result, String amount);
        void onGetKeyCheckValue(Hashtable<String, String> checkValue);
        void onGetPosComm(int code, String value1, String value2);
        void onGetShutDownTime(String time);
        void onGetSleepModeTime(String time);
        void onIncreaseValueResult(boolean value);
        void onLcdShowCustomDisplay(boolean result);
        void onOperateMifareCardResult(Hashtable<String, String> posInfoData);
        void onPinKey_TDES_Result(String result);
        void onQposCertificateInfoResult(List<String> certificateInfo);
        void onQposDoGetTradeLog(String log, String data);
        void onQposDoGetTradeLogNum(String logNum);
        void onQposDoSetRsaPublicKey(boolean dataResult);
        void onQposDoTradeLog(boolean result);
        void onQposGenerateSessionKeysResult(Hashtable<String, String> sessionKeysResult);
        void onQposGetDeviceECCPublicKeyResult(String result);
        void onQposGetLEDColorResult(String color);
        void onQposGetRealTimeSelfDestructStatus(boolean equals, String data);
        void onQposIdResult(Hashtable<String, String> posId);
        void onQposInfoResult(Hashtable<String, String> posInfoData);
        void onQposInitModeResult(boolean modeResult);
        void onQposIsCardExist(boolean cardExist);
        void onQposIsCardExistInOnlineProcess(boolean cardIsExist);
        void onQposKsnResult(Hashtable<String, String> posId);
        void onQposPinMapSyncResult(boolean result, boolean data);
        void onQposRequestPinResult(List<String> dataList, int pinError);
        void onQposRequestPinStartResult(List<String> dataList);
        void onQposSetLEDColorResult(boolean result);
        void onQposTestCommandResult(boolean equals, String data);
        void onQposTestResult(Hashtable<String, String> posInfoData);
        void onQposTestSelfCommandResult(boolean equals, String data);
        void onQposUpdateDataWithKeyResult(boolean updateID);
        void onQposUpdateServerECCPublicKeyResult(boolean result);
        void onReadBusinessCardResult(boolean result, String data);
        void onReadGasCardResult(boolean result, String data);
        void onReadM1CardData(boolean result, Hashtable<String, String> posInfoData);
        void onReadMifareBlockResult(String result);
        void onReadMifareBlocksContinuouslyResult(List<Hashtable<String, String>> posInfoData);
        void onReadMifareCardResult(Hashtable<String, String> posInfoData);
        void onReadMifareValueResult(int block);
        void onReadULNdefCardData(boolean result, byte[] data);
        void onRequestBatchData(String tlv);
        void onRequestCalculateMac(String calMac);
        void onRequestDevice();
        void onRequestDeviceScanFinished();
        void onRequestDisplay(QPOSService.Display displayMsgVel);
        void onRequestFinalConfirm();
        void onRequestGenerateTransportKey(Hashtable<?, ?> data);
        void onRequestIsServerConnected();
        void onRequestNFCBatchData(QPOSService.TransactionResult transactionResult, String tlv);
        void onRequestNoQposDetected();
        void onRequestNoQposDetectedUnbond();
        void onRequestOnlineProcess(String tlv);
        void onRequestQposConnected();
        void onRequestQposDisconnected();
        void onRequestSelectEmvApp(ArrayList<String> appList);
        void onRequestSendTR31KeyResult(boolean result);
        void onRequestSetAmount();
        void onRequestSetMPOCPin();
        void onRequestSetPin();
        void onRequestSignatureResult(byte[] signature);
        void onRequestTime();
        void onRequestTransactionLog(String tlv);
        void onRequestTransactionResult(QPOSService.TransactionResult transactionResult);
        void onRequestUpdateKey(String dataLen);
        void onRequestUpdateWorkKeyResult(QPOSService.UpdateInformationResult result);
        void onRequestUpdateWorkKeyResult(QPOSService.UpdateInformationResult result, Hashtable<String, String> data);
        void onRequestWaitingUser();
        void onRetuenGetTR31Token(String token);
        void onReturPosSelfDestructRecords(boolean equals, String data);
        void onReturnAESTransmissonKeyResult(boolean result, String encrypted_pwd);
        void onReturnAnalyseDigEnvelop(String result);
        void onReturnApduResult(boolean isSuccess, String apdu, int apdu_len);
        void onReturnBatchSendAPDUResult(LinkedHashMap<Integer, String> batchApduResult);
        void onReturnCheckCardResult(boolean result, Hashtable<String, String> posInfoData);
        void onReturnConverEncryptedBlockFormat(String tlv);
        void onReturnCustomConfigResult(boolean isSuccess, String result);
        void onReturnD20SleepTimeResult(boolean result);
        void onReturnDeviceCSRResult(String csr);
        void onReturnDeviceCertAndSignatureResult(String cert_device_der, String signed_hash);
        void onReturnDeviceSigningCertResult(String certificate, String issuer);
        void onReturnDisplayQRCodeResult(boolean success);
        void onReturnDoInputCustomStr(boolean isSuccess, String value, String str);
        void onReturnDownloadRsaPublicKey(HashMap<String, String> rsaData);
        void onReturnGetConnectedShutDownTimeResult(String time);
        void onReturnGetCustomEMVListResult(Map<String, String> emvList);
        void onReturnGetEMVListResult(String emvList);
        void onReturnGetKeyBoardInputResult(String result);
        void onReturnGetMPOCPinResult(String pin, Hashtable<String, String> info);
        void onReturnGetPinInputResult(int num, QPOSService.PinError result, int data1, int data2);
        void onReturnGetPinResult(Hashtable<String, String> tlv);
        void onReturnGetQuickEmvResult(boolean result);
        void onReturnMPUCardInfo(Hashtable<String, String> cardInfo);
        void onReturnNFCApduResult(boolean result, String apduResult, int apduResult_len);
        void onReturnOperateLEDByTypeResult(boolean result);
        void onReturnPlayBuzzerByTypeResult(boolean result);
        void onReturnPosFirmwareUpdateProgressResult(int progress);
        void onReturnPowerOffCardResult(boolean result, Hashtable<String, String> posInfoData);
        void onReturnPowerOffFelicaResult(MPOSService.FelicaStatusCode status);
        void onReturnPowerOffIccResult(boolean result);
        void onReturnPowerOffNFCResult(boolean result);
        void onReturnPowerOnCardResult(boolean result, Hashtable<String, String> posInfoData);
        void onReturnPowerOnFelicaResult(MPOSService.FelicaStatusCode status);
        void onReturnPowerOnIccResult(boolean result, String ksn, String atr, int atrLen);
        void onReturnPowerOnNFCResult(boolean result, QPOSService.CardsType cardsType, String ksn, int atrLen);
        void onReturnRSAResult(String result);
        void onReturnReadCardResult(boolean result, Hashtable<String, String> posInfoData);
        void onReturnReversalData(String tlv);
        void onReturnRsaResult(String pub);
        void onReturnSearchCardResult(boolean result, Hashtable<String, String> posInfoData);
        void onReturnSendApduFelicaResult(MPOSService.FelicaStatusCode status, String resultApduHexStr, String resultApduAPDU);
        void onReturnServerCertResult(String cert_server_der, String sign_server_cert);
        void onReturnSetAESResult(boolean result, String resultList);
        void onReturnSetConnectedShutDownTimeResult(boolean result);
        void onReturnSetMasterKeyResult(boolean result);
        void onReturnSetMasterKeyResult(boolean result, Hashtable<String, String> data);
        void onReturnSetSleepTimeResult(boolean isSuccess);
        void onReturnSignature(boolean result, String encrypted_data);
        void onReturnSignatureAndCertificatesResult(String signedHash, String certificate, String signMethod);
        void onReturnSpLogResult(String spl);
        void onReturnStoreCertificatesResult(boolean success);
        void onReturnSyncVersionInfo(QPOSService.FirmwareStatus firmwareStatus, String log, QPOSService.QposStatus pedStatus);
        void onReturnUpdateCAPKResult(boolean result, List<String> capkList);
        void onReturnUpdateEMVRIDResult(boolean result);
        void onReturnUpdateEMVResult(boolean result);
        void onReturnUpdateIPEKResult(boolean result);
        void onReturnUpdateKeyByTR_31Result(boolean result);
        void onReturniccCashBack(Hashtable<String, String> tlv);
        void onSetBuzzerResult(boolean result);
        void onSetBuzzerStatusResult(boolean result);
        void onSetBuzzerTimeResult(boolean result);
        void onSetCustomLogoDisplay(boolean result);
        void onSetManagementKey(boolean result);
        void onSetParamsResult(boolean result, Hashtable<String, Object> data);
        void onSetPosBluConfig(boolean result);
        void onSetSleepModeTime(boolean time);
        void onSetVendorIDResult(boolean result, Hashtable<String, Object> data);
        void onTradeCancelled();
        void onTransferValueResult(boolean value);
        void onUpdateMasterKeyResult(boolean result, Hashtable<String, String> data);
        void onUpdatePosFirmwareResult(QPOSService.UpdateInformationResult result);
        void onWaitingforData(String data);
        void onWriteBusinessCardResult(boolean result);
        void onWriteGasCardResult(boolean result);
        void onWriteM1CardData(boolean result);
        void onWriteMifareBlockResult(boolean result);
        void onWriteMifareValueResult(boolean result);
        void onWriteULNdefCardData(boolean result);
        void transferMifareData(String cardType);
        void verifyMifareULData(Hashtable<String, String> posInfoData);
        void writeMifareULData(String cardType);
    }

    /** Where the trade stands: which answer of the app the reader waits for. */
    private enum Step { IDLE, WAIT_CARD, CHIP, SELECT, AMOUNT, TIME, PIN, ONLINE }

    private interface Call {
        void on(QPOSServiceListener listener);
    }

    /** Approval response codes (tag 8A, two characters in hex): 00, 08, 10, 11. */
    private static final List<String> APPROVED_CODES = List.of("3030", "3038", "3130", "3131");

    private final CommunicationMode mode;
    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());
    private QPOSServiceListener listener;
    private volatile boolean connected;
    private volatile PresentedCard card;
    private CardTradeMode tradeMode = CardTradeMode.SWIPE_TAP_INSERT_CARD;
    private Step step = Step.IDLE;
    /** Bumped when a trade is cut short or a new one starts: answers still queued for the old one are dropped. */
    private int trade;
    /** Terminal tags from updateEmvAPPByTlv (e.g. 9F1E). */
    private final Map<String, String> terminalTags = new LinkedHashMap<>();
    /** Tags of this trade: the chosen application, amount, currency, date and time. */
    private final Map<String, String> tradeTags = new LinkedHashMap<>();
    private volatile String nfcTlv = "";

    private QPOSService(CommunicationMode mode) {
        this.mode = mode;
    }

    public static QPOSService getInstance(Context ctx, CommunicationMode mode) {
        QPOSService pos = new QPOSService(mode);
        pos.context = ctx;
        return pos;
    }

    public void setContext(Context ctx) {
        context = ctx;
    }

    public void initListener(Handler handler, QPOSServiceListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void initListener(QPOSServiceListener listener) {
        initListener(new Handler(Looper.getMainLooper()), listener);
    }

    // ---- connection ----

    public void openUart() {
        run(() -> {
            // In UART mode this stub counts as connected at once, without opening any serial port,
            // unlike the real SDK, which talks to the reader over that port.
            if (mode == CommunicationMode.UART) connect();
            else answer(QPOSServiceListener::onRequestNoQposDetected);
        });
    }

    /** Connects when the address is a Bluetooth address and, if qpos.bt.address is set, that one. */
    public void connectBluetoothDevice(boolean auto, int timeoutSeconds, String address) {
        run(() -> {
            String reader = PresentedCard.setting("bt.address", null);
            // No Bluetooth link is opened in this stub. Success depends only on the communication
            // mode, on the address having the usual six-pair form, and on the optional
            // qpos.bt.address setting, whereas the real SDK connects to the device over Bluetooth.
            boolean found = mode != CommunicationMode.UART && address != null
                    && address.matches("(?i)([0-9A-F]{2}:){5}[0-9A-F]{2}")
                    && (reader == null || reader.equalsIgnoreCase(address));
            if (found) connect();
            else answerLater(timeoutSeconds, QPOSServiceListener::onRequestNoQposDetected);
        });
    }

    public void closeUart() {
        run(() -> {
            endTrade();
            connected = false;
        });
    }

    public void disconnectBT() {
        run(() -> {
            endTrade();
            connected = false;
            answer(QPOSServiceListener::onRequestQposDisconnected);
        });
    }

    public boolean isQposPresent() {
        return connected;
    }

    /**
     * timeoutSeconds is ignored and the answer comes back at once from the connected flag, while
     * the real SDK call asks the reader and can wait up to that time.
     */
    public Hashtable<String, String> syncGetQposId(int timeoutSeconds) {
        Hashtable<String, String> id = new Hashtable<>();
        if (connected) id.put("posId", PresentedCard.setting("posId", "D6012345678"));
        return id;
    }

    public Hashtable<String, String> syncGetQposInfo(int timeoutSeconds) {
        Hashtable<String, String> info = new Hashtable<>();
        if (connected) {
            info.put("firmwareVersion", PresentedCard.setting("firmwareVersion", "1.0.0"));
            // The hardware version is a fixed text in this stub, whereas the real reader reports
            // its own version.
            info.put("hardwareVersion", "stand-in");
        }
        return info;
    }

    // ---- configuration ----

    /** Takes the EMV profile when it is well-formed XML. */
    public void updateEMVConfigByXml(String xml) {
        run(() -> {
            String error = null;
            // Here the XML is only parsed to check that it is well-formed and is then dropped, so
            // nothing of the profile is kept or changes any later answer, while the real SDK
            // writes the EMV configuration to the reader.
            try {
                DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new InputSource(new StringReader(xml)));
            } catch (Exception e) {
                error = "Bad EMV configuration: " + e.getMessage();
            }
            boolean ok = error == null;
            String result = ok ? "EMV configuration updated" : error;
            answer(l -> l.onReturnCustomConfigResult(ok, result));
        });
    }

    /** Keeps the application tags (e.g. 9F1E, the serial number) when the TLV is well-formed. */
    public void updateEmvAPPByTlv(EMVDataOperation operation, String tlv) {
        run(() -> {
            Map<String, String> tags = PresentedCard.parseTlv(tlv);
            if (tags != null) terminalTags.putAll(tags);
            answer(l -> l.onReturnUpdateEMVResult(tags != null));
        });
    }

    public void setCardTradeMode(CardTradeMode mode) {
        run(() -> tradeMode = mode);
    }

    // ---- reading the card ----

    /** Waits up to timeoutSeconds for the card, then reports how it was read. */
    public void doCheckCard(int timeoutSeconds) {
        run(() -> {
            String way = startRead(timeoutSeconds);
            if (way == null) return;
            switch (way) {
                case PresentedCard.SWIPE:
                    Hashtable<String, String> tracks = card.swipe();
                    answer(l -> l.onDoTradeResult(DoTradeResult.MCR, tracks));
                    break;
                case PresentedCard.INSERT:
                    step = Step.CHIP;
                    answer(l -> l.onDoTradeResult(DoTradeResult.ICC, new Hashtable<>()));
                    break;
                default:
                    nfcTlv = card.tlv("07", new LinkedHashMap<>(terminalTags));
                    DoTradeResult result = card.tapResult();
                    answer(l -> l.onDoTradeResult(result, new Hashtable<>()));
            }
        });
    }

    /** Reads the card number, showing the first and last digits asked for and masking the rest. */
    public void getIccCardNo(String timeoutSeconds, int shownFirst, int shownLast) {
        run(() -> {
            int timeout;
            try {
                timeout = Integer.parseInt(timeoutSeconds.trim());
            } catch (RuntimeException e) {
                timeout = 30;
            }
            if (startRead(timeout) == null) return;
            String number = card.maskedPan(shownFirst, shownLast);
            answer(l -> l.onGetCardNoResult(number));
        });
    }

    /**
     * Starts a new trade with the card now presented. Returns how the card is read, or null when
     * the reader reported a fault or waits for a card this trade mode can't take (then TIMEOUT).
     */
    private String startRead(int timeoutSeconds) {
        endTrade();
        card = PresentedCard.current();
        tradeTags.clear();
        Error fault = card.fault();
        if (fault != null) {
            answer(l -> l.onError(fault));
            return null;
        }
        String way = card.wayFor(tradeMode);
        if (way == null) {
            step = Step.WAIT_CARD;
            answerLater(timeoutSeconds, l -> {
                step = Step.IDLE;
                l.onError(Error.TIMEOUT);
            });
        }
        return way;
    }

    public Hashtable<String, String> getNFCBatchData() {
        Hashtable<String, String> data = new Hashtable<>();
        data.put("tlv", nfcTlv);
        return data;
    }

    // ---- the chip (EMV) trade ----

    public void doEmvApp(EmvOption option) {
        run(() -> {
            if (step != Step.CHIP) return;
            ArrayList<String> labels = card.appLabels();
            if (labels.size() > 1) {
                step = Step.SELECT;
                answer(l -> l.onRequestSelectEmvApp(labels));
            } else {
                selectApp(0);
            }
        });
    }

    public void selectEmvApp(int index) {
        run(() -> {
            if (step == Step.SELECT && index >= 0 && index < card.appLabels().size()) selectApp(index);
        });
    }

    private void selectApp(int index) {
        tradeTags.putAll(card.app(index));
        step = Step.AMOUNT;
        answer(QPOSServiceListener::onRequestSetAmount);
    }

    /** Amounts in minor units, currency as its ISO 4217 number (e.g. "484"). */
    public void setAmount(String amount, String cashbackAmount, String currencyCode, TransactionType type) {
        run(() -> {
            if (step != Step.AMOUNT) return;
            tradeTags.put("9F02", PresentedCard.numeric(amount, 12));
            tradeTags.put("9F03", PresentedCard.numeric(cashbackAmount, 12));
            tradeTags.put("5F2A", PresentedCard.numeric(currencyCode, 4));
            tradeTags.put("9C", "00");
            step = Step.TIME;
            answer(QPOSServiceListener::onRequestTime);
        });
    }

    /** Local time as yyyyMMddHHmmss. */
    public void sendTime(String time) {
        run(() -> {
            if (step != Step.TIME) return;
            String t = PresentedCard.numeric(time, 14);
            tradeTags.put("9A", t.substring(2, 8));
            tradeTags.put("9F21", t.substring(8, 14));
            verifyCardholder();
        });
    }

    private void verifyCardholder() {
        if (card.removedBeforePin()) {
            step = Step.IDLE;
            answer(l -> l.onRequestDisplay(Display.TRANSACTION_TERMINATED));
        } else if (!card.asksPin()) {
            goOnline();
        } else if (card.pinBlocked()) {
            reportBlocked();
        } else {
            step = Step.PIN;
            int tries = card.pinTriesLeft();
            answer(l -> l.onQposRequestPinResult(new ArrayList<>(), tries));
        }
    }

    public boolean isOnlinePin() {
        PresentedCard c = card;
        return c != null && c.onlinePin();
    }

    public int getCvmPinTryLimit() {
        PresentedCard c = card;
        return c == null ? 0 : c.pinTriesLeft();
    }

    /**
     * The key layout of the app's PIN pad (13 keys, each key value and its rectangle in 10 bytes).
     * The cardholder then types the next PIN of qpos.pin on it: each digit is reported as the
     * count typed so far, then -1 when the entry ends.
     */
    public void pinMapSync(String keyLayout, int timeoutSeconds) {
        run(() -> {
            if (step != Step.PIN) return;
            boolean ok = PresentedCard.hasDigitKeys(keyLayout);
            answer(l -> l.onQposPinMapSyncResult(ok, ok));
            if (!ok) return;
            String pin = card.nextPin();
            if (pin.equalsIgnoreCase("cancel")) {
                step = Step.IDLE;
                answer(l -> l.onReturnGetPinInputResult(-1, PinError.CANCEL, 0, 0));
                answer(l -> l.onRequestTransactionResult(TransactionResult.CANCEL));
                return;
            }
            for (int i = 1; i <= pin.length(); i++) {
                int typed = i;
                answer(l -> l.onReturnGetPinInputResult(typed, PinError.NONE, 0, 0));
            }
            answer(l -> l.onReturnGetPinInputResult(-1, PinError.NONE, 0, 0));
            if (card.checkPin(pin)) {
                goOnline();
            } else if (card.pinBlocked()) {
                reportBlocked();
            } else {
                int tries = card.pinTriesLeft();
                answer(l -> l.onQposRequestPinResult(new ArrayList<>(), tries));
            }
        });
    }

    /** PIN try limit exceeded: the chip data (TVR byte 3 bit 0x20 set) goes to the app as an exception. */
    private void reportBlocked() {
        step = Step.IDLE;
        String tlv = card.tlv("05", allTags());
        answer(l -> l.onEmvICCExceptionData(tlv));
    }

    private void goOnline() {
        step = Step.ONLINE;
        String tlv = card.tlv("05", allTags());
        card.goOnline();
        answer(l -> l.onRequestDisplay(Display.PROCESSING));
        answer(l -> l.onRequestOnlineProcess(tlv));
    }

    private Map<String, String> allTags() {
        Map<String, String> tags = new LinkedHashMap<>(terminalTags);
        tags.putAll(tradeTags);
        return tags;
    }

    public boolean isCardExistInOnlineProcess(int timeoutSeconds) {
        PresentedCard c = card;
        return c != null && c.present();
    }

    /**
     * The issuer's answer (8A response code, then 91/71/72 data). The card approves when the code
     * is an approval (or absent) unless qpos.cardDeclines is set; any other code declines; data
     * that isn't TLV terminates the trade.
     */
    public void sendOnlineProcessResult(String issuerData) {
        run(() -> {
            if (step != Step.ONLINE) return;
            step = Step.IDLE;
            if (!card.present()) {
                answer(l -> l.onError(Error.CARD_REMOVED));
                return;
            }
            Map<String, String> tags = PresentedCard.parseTlv(issuerData);
            TransactionResult result;
            if (tags == null) {
                result = TransactionResult.TERMINATED;
            } else {
                String code = tags.get("8A");
                boolean approved = code == null || APPROVED_CODES.contains(code);
                result = approved && !card.declinesAtCompletion() ? TransactionResult.APPROVED : TransactionResult.DECLINED;
            }
            answer(l -> l.onRequestTransactionResult(result));
        });
    }

    // ---- ending ----

    public void cancelTrade() {
        run(() -> {
            if (step == Step.IDLE) return;
            endTrade();
            answer(QPOSServiceListener::onTradeCancelled);
        });
    }

    /** Ends the trade and clears the reader's fault (qpos.error). */
    public void resetPosStatus() {
        run(() -> {
            endTrade();
            PresentedCard.current().clearFault();
        });
    }

    // ---- plumbing ----

    private void connect() {
        connected = true;
        answer(QPOSServiceListener::onRequestQposConnected);
    }

    private void endTrade() {
        step = Step.IDLE;
        trade++;
    }

    private void run(Runnable command) {
        handler.post(command);
    }

    private void answer(Call call) {
        answerLater(0, call);
    }

    private void answerLater(int seconds, Call call) {
        int current = trade;
        handler.postDelayed(() -> {
            if (current == trade && listener != null) call.on(listener);
        }, seconds * 1000L);
    }
}
