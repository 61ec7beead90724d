/*
 * Stands in for the DSPREAD QPOS SDK (com.dspread.xpos), which can't be had: the one card the
 * stand-in reader has presented, with the data a real reader would read from it.
 *
 * The card comes from Java system properties (all optional; a chip sale with online PIN runs with
 * none set):
 *   qpos.card         chip (one application, default) | chip2 (two: the app chooses) |
 *                     swipe (plain service code 101) | swipe_chip (chip card swiped first, service
 *                     code 201; inserted when read again) | tap | none (no card: TIMEOUT)
 *   qpos.pan          card number (4111111111111111); qpos.expiry YYMM (2812);
 *   qpos.name         cardholder name (CLIENTE/PRUEBA); qpos.serviceCode (201, swipe: 101)
 *   qpos.track1, qpos.track2   swipe track text (built from the above when not set)
 *   qpos.apps         chip applications, AID:LABEL separated by commas (by brand of the PAN)
 *   qpos.cvm          online_pin (chip default) | offline_pin | signature | none (tap default)
 *   qpos.pin          PINs the cardholder types, one per prompt, comma separated (1234); the last
 *                     repeats; its length is the PIN length reported; "cancel" presses cancel
 *   qpos.cardPin      the card's PIN, checked for offline_pin (1234)
 *   qpos.pinTries     PIN tries left on the card (3); 0 = blocked chip
 *   qpos.nfc          online (default) | offline | declined: the tap's outcome on the reader
 *   qpos.remove       before_pin | online: the card is taken out at that step
 *   qpos.cardDeclines true: the card declines at completion although the issuer approved
 *   qpos.error        an QPOSService.Error name the reader reports instead of reading (a reset
 *                     clears it)
 *   qpos.ksn          KSN sent in tag C0 and as trackksn (FFFF9876543210E00001)
 *   qpos.tag.XXXX     value (hex) of a tag of the online TLV, replacing the one built (9F34, C0,
 *                     C2, 9F39, 95)
 *   qpos.posId, qpos.firmwareVersion, qpos.bt.address   the reader's id, version, Bluetooth address
 * The card stays the same (ATC, PIN tries, swiped-then-inserted, reader fault) while these settings
 * stay the same.
 */
package com.dspread.xpos;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class PresentedCard {

    static final String SWIPE = "SWIPE";
    static final String INSERT = "INSERT";
    static final String TAP = "TAP";

    private static PresentedCard current;
    private static String currentSettings;

    private final String kind = setting("card", "chip");
    private final String pan = setting("pan", "4111111111111111");
    private final String expiry = setting("expiry", "2812");
    private final String name = setting("name", "CLIENTE/PRUEBA");
    private final String serviceCode = setting("serviceCode", kind.equals("swipe") ? "101" : "201");
    private final String cvm = setting("cvm", kind.equals("tap") ? "none" : "online_pin");
    private final String[] pins = setting("pin", "1234").split(",");
    private final String cardPin = setting("cardPin", "1234");
    private final String remove = setting("remove", "");
    private final String ksn = setting("ksn", "FFFF9876543210E00001");
    private final List<String[]> apps = new ArrayList<>();
    private QPOSService.Error fault;
    private int pinTries = Integer.parseInt(setting("pinTries", "3"));
    private int pinsTyped;
    private int atc;
    private boolean swiped;
    private boolean present;
    private String cvmResult;
    private final int[] tvr = new int[5];

    private PresentedCard() {
        String error = setting("error", null);
        fault = error == null ? null : QPOSService.Error.valueOf(error);
        String list = setting("apps", null);
        if (list == null) {
            char brand = pan.charAt(0);
            list = brand == '5' || brand == '2' ? "A0000000041010:MASTERCARD CREDITO,A0000000043060:MAESTRO DEBITO"
                    : brand == '3' ? "A00000002501:AMERICAN EXPRESS,A00000002501:AMERICAN EXPRESS CORPORATIVA"
                    : "A0000000031010:VISA CREDITO,A0000000032010:VISA DEBITO";
        }
        for (String app : list.split(",")) apps.add(app.trim().split(":", 2));
        if (!kind.equals("chip2")) apps.subList(1, apps.size()).clear();
    }

    /** The card presented now: the same one while the qpos.* settings are unchanged. */
    static synchronized PresentedCard current() {
        Map<String, String> settings = new TreeMap<>();
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("qpos.")) settings.put(key, System.getProperty(key));
        }
        if (current == null || !settings.toString().equals(currentSettings)) {
            currentSettings = settings.toString();
            current = new PresentedCard();
        }
        current.present = true;
        current.cvmResult = null;
        Arrays.fill(current.tvr, 0);
        return current;
    }

    static String setting(String key, String fallback) {
        String value = System.getProperty("qpos." + key);
        return value == null || value.trim().isEmpty() ? fallback : value.trim();
    }

    QPOSService.Error fault() {
        return fault;
    }

    void clearFault() {
        fault = null;
    }

    /** How the card reaches the reader in this trade mode: SWIPE, INSERT, TAP, or null (it can't). */
    String wayFor(QPOSService.CardTradeMode mode) {
        boolean swipe = mode.takes("SWIPE"), insert = mode.takes("INSERT");
        switch (kind) {
            case "chip":
            case "chip2":
                return insert ? INSERT : swipe ? SWIPE : null;
            case "swipe_chip":
                return swipe && (!swiped || !insert) ? SWIPE : insert ? INSERT : null;
            case "swipe":
                return swipe ? SWIPE : null;
            case "tap":
                return mode.takes("TAP") ? TAP : null;
            default:
                return null;
        }
    }

    /** The swipe's data; a chip card swiped is inserted the next time it is read. */
    Hashtable<String, String> swipe() {
        swiped = true;
        String track1 = setting("track1", "B" + pan + "^" + name + "^" + expiry + serviceCode + "0000000000");
        String track2 = setting("track2", pan + "=" + expiry + serviceCode + "0000000000");
        Hashtable<String, String> data = new Hashtable<>();
        data.put("formatID", "MCR");
        data.put("serviceCode", serviceCode);
        data.put("trackksn", ksn);
        data.put("encTrack1", hex(track1));
        data.put("encTrack2", hex(track2));
        return data;
    }

    QPOSService.DoTradeResult tapResult() {
        switch (setting("nfc", "online")) {
            case "offline":
                return QPOSService.DoTradeResult.NFC_OFFLINE;
            case "declined":
                return QPOSService.DoTradeResult.NFC_DECLINED;
            default:
                return QPOSService.DoTradeResult.NFC_ONLINE;
        }
    }

    String maskedPan(int shownFirst, int shownLast) {
        if (shownFirst + shownLast >= pan.length()) return pan;
        return pan.substring(0, shownFirst) + "*".repeat(pan.length() - shownFirst - shownLast)
                + pan.substring(pan.length() - shownLast);
    }

    ArrayList<String> appLabels() {
        ArrayList<String> labels = new ArrayList<>();
        for (String[] app : apps) labels.add(app.length > 1 ? app[1] : app[0]);
        return labels;
    }

    /** Tags of the chosen application. */
    Map<String, String> app(int index) {
        Map<String, String> tags = new LinkedHashMap<>();
        tags.put("4F", apps.get(index)[0]);
        tags.put("84", apps.get(index)[0]);
        tags.put("50", hex(appLabels().get(index)));
        return tags;
    }

    boolean removedBeforePin() {
        return remove.equals("before_pin");
    }

    boolean asksPin() {
        return cvm.endsWith("_pin");
    }

    boolean onlinePin() {
        return cvm.equals("online_pin");
    }

    int pinTriesLeft() {
        return pinTries;
    }

    /** Offline PIN only: no tries left (TVR byte 3: PIN try limit exceeded). */
    boolean pinBlocked() {
        if (onlinePin() || pinTries > 0) return false;
        tvr[2] |= 0x20;
        cvmResult = "410301";
        return true;
    }

    String nextPin() {
        return pins[Math.min(pinsTyped++, pins.length - 1)].trim();
    }

    /** An online PIN goes to the issuer (TVR byte 3: online PIN entered); an offline one is checked here. */
    boolean checkPin(String pin) {
        if (onlinePin()) {
            tvr[2] |= 0x04;
            return true;
        }
        if (pin.equals(cardPin)) {
            pinTries = Integer.parseInt(setting("pinTries", "3"));
            return true;
        }
        pinTries--;
        return false;
    }

    void goOnline() {
        if (remove.equals("online")) present = false;
    }

    boolean present() {
        return present;
    }

    boolean declinesAtCompletion() {
        return Boolean.parseBoolean(setting("cardDeclines", "false"));
    }

    /**
     * The reader's TLV for the app: 9F34 (CVM results), 9F39 (entry mode), 95 (TVR), C0 (KSN) and
     * C2, the card's EMV data as plain TLV (no encryption in the stand-in): card, application,
     * terminal and trade tags and an application cryptogram over them.
     */
    String tlv(String entryMode, Map<String, String> terminalAndTrade) {
        String cvmResults = cvmResult != null ? cvmResult : onlinePin() ? "420300" : asksPin() ? "410302"
                : cvm.equals("signature") ? "1E0300" : "1F0302";
        StringBuilder tvrHex = new StringBuilder();
        for (int b : tvr) tvrHex.append(String.format("%02X", b));
        Map<String, String> emv = new LinkedHashMap<>();
        String p = pan.length() % 2 == 0 ? pan : pan + "F";
        emv.put("5A", p);
        String t2 = pan + "D" + expiry + serviceCode + "0000000000";
        emv.put("57", t2.length() % 2 == 0 ? t2 : t2 + "F");
        emv.put("5F20", hex(name));
        emv.put("5F24", expiry + lastDay(expiry));
        emv.put("5F30", "0" + serviceCode);
        emv.put("5F34", "01");
        emv.put("82", "3C00");
        emv.put("9F36", String.format("%04X", ++atc));
        emv.put("9F37", random4());
        emv.put("9F10", "06010A03A00000");
        emv.put("9F27", "80");
        emv.putAll(terminalAndTrade);
        emv.put("95", tvrHex.toString());
        emv.put("9F34", cvmResults);
        emv.put("9F39", entryMode);
        emv.put("9F26", cryptogram(emv));
        Map<String, String> out = new LinkedHashMap<>();
        out.put("9F34", cvmResults);
        out.put("9F39", entryMode);
        out.put("95", tvrHex.toString());
        out.put("C0", ksn);
        out.put("C2", buildTlv(emv));
        for (String tag : new ArrayList<>(out.keySet())) out.put(tag, setting("tag." + tag, out.get(tag)));
        return buildTlv(out);
    }

    // ---- data helpers ----

    /** The digits of value, right-aligned in a field of the given width. */
    static String numeric(String value, int width) {
        String digits = value == null ? "" : value.replaceAll("\\D", "");
        if (digits.length() > width) return digits.substring(digits.length() - width);
        return "0".repeat(width - digits.length()) + digits;
    }

    /** The 13 keys of the PIN pad, 10 bytes each (key value, left, top, right, bottom): digits 0-9 present. */
    static boolean hasDigitKeys(String layout) {
        if (layout == null || layout.length() != 13 * 20) return false;
        boolean[] seen = new boolean[10];
        for (int i = 0; i < layout.length(); i += 20) {
            int key = Integer.parseInt(layout.substring(i, i + 4), 16);
            if (key < 10) seen[key] = true;
        }
        for (boolean s : seen) if (!s) return false;
        return true;
    }

    /** Top-level tags of BER-TLV hex (tag and value in upper-case hex), or null when it isn't TLV. */
    static Map<String, String> parseTlv(String hex) {
        if (hex == null || hex.length() % 2 != 0 || !hex.matches("[0-9A-Fa-f]*")) return null;
        String s = hex.toUpperCase();
        Map<String, String> tags = new LinkedHashMap<>();
        int i = 0;
        try {
            while (i < s.length()) {
                int start = i;
                int first = Integer.parseInt(s.substring(i, i += 2), 16);
                if ((first & 0x1F) == 0x1F) {
                    while ((Integer.parseInt(s.substring(i, i += 2), 16) & 0x80) != 0) { }
                }
                String tag = s.substring(start, i);
                int length = Integer.parseInt(s.substring(i, i += 2), 16);
                if (length > 0x80) {
                    int count = length & 0x7F;
                    length = Integer.parseInt(s.substring(i, i += 2 * count), 16);
                }
                tags.put(tag, s.substring(i, i += 2 * length));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return tags;
    }

    static String buildTlv(Map<String, String> tags) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            int n = tag.getValue().length() / 2;
            String length = n < 0x80 ? String.format("%02X", n) : n < 0x100 ? String.format("81%02X", n) : String.format("82%04X", n);
            out.append(tag.getKey()).append(length).append(tag.getValue());
        }
        return out.toString();
    }

    static String hex(String text) {
        StringBuilder out = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.US_ASCII)) out.append(String.format("%02X", b));
        return out.toString();
    }

    private static String lastDay(String yymm) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2000 + Integer.parseInt(yymm.substring(0, 2)), Integer.parseInt(yymm.substring(2, 4)) - 1, 1);
        return String.format("%02d", c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static String random4() {
        byte[] b = new byte[4];
        new SecureRandom().nextBytes(b);
        StringBuilder out = new StringBuilder();
        for (byte x : b) out.append(String.format("%02X", x));
        return out.toString();
    }

    /** 8 bytes of SHA-256 over the card and trade data (the stand-in card has no issuer key). */
    private static String cryptogram(Map<String, String> tags) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(tags.toString().getBytes(StandardCharsets.US_ASCII));
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < 8; i++) out.append(String.format("%02X", d[i]));
            return out.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
