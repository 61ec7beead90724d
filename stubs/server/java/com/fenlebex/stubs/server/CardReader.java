/*
 * Stands in for the payments backend (stubs/server): reads the card data the terminal sends,
 * as the backend would after decrypting it.
 */
package com.fenlebex.stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The card of a request: the EMV data block (Card.emvTags.allTags, hex BER-TLV with 5A PAN or 57
 * track 2 equivalent data) or the swiped track 2 (text, or its hex).
 */
final class CardReader {
    private static final Pattern PAN = Pattern.compile("\\d{13,19}");

    final String pan;
    final Map<String, String> tags;

    private CardReader(String pan, Map<String, String> tags) {
        this.pan = pan;
        this.tags = tags;
    }

    static CardReader of(JsonObject card) {
        if (card == null) throw new ApiError(400, "Card data missing");
        Map<String, String> tags = new HashMap<>();
        String pan = null;
        JsonObject emv = Json.obj(card, "emvTags");
        String allTags = emv == null ? null : Json.str(emv, "allTags");
        if (allTags != null && !allTags.isEmpty()) {
            parseTlv(allTags.replace(" ", "").toUpperCase(), tags);
            if (tags.containsKey("5A")) pan = tags.get("5A").replaceAll("F+$", "");
            else if (tags.containsKey("57")) pan = tags.get("57").split("D")[0];
            if (pan == null) pan = firstPan(allTags);
        }
        if (pan == null) pan = firstPan(Json.str(card, "encTrack2"));
        if (pan == null) pan = firstPan(Json.str(card, "encTrack1"));
        if (pan == null) throw new ApiError(400, "Card number not readable");
        return new CardReader(pan, tags);
    }

    /** Text value of a tag that holds ASCII (50 application label, 5F20 cardholder name). */
    String ascii(String tag) {
        String hex = tags.get(tag);
        if (hex == null) return null;
        return new String(hexBytes(hex), StandardCharsets.US_ASCII).trim();
    }

    private static String firstPan(String text) {
        if (text == null) return null;
        if (text.matches("[0-9A-Fa-f]+") && text.length() % 2 == 0) {
            Matcher decoded = PAN.matcher(new String(hexBytes(text), StandardCharsets.US_ASCII));
            if (decoded.find()) return decoded.group();
        }
        Matcher plain = PAN.matcher(text);
        return plain.find() ? plain.group() : null;
    }

    /** BER-TLV: two-byte tags when the low five bits of the first byte are set, long lengths. */
    private static void parseTlv(String hex, Map<String, String> into) {
        int i = 0;
        try {
            while (i + 4 <= hex.length()) {
                int start = i;
                int first = Integer.parseInt(hex.substring(i, i + 2), 16);
                i += 2;
                if ((first & 0x1F) == 0x1F) {
                    while ((Integer.parseInt(hex.substring(i, i + 2), 16) & 0x80) != 0) i += 2;
                    i += 2;
                }
                String tag = hex.substring(start, i);
                int length = Integer.parseInt(hex.substring(i, i + 2), 16);
                i += 2;
                if (length > 0x80) {
                    int bytes = length & 0x7F;
                    length = Integer.parseInt(hex.substring(i, i + bytes * 2), 16);
                    i += bytes * 2;
                }
                String value = hex.substring(i, i + length * 2);
                i += length * 2;
                if ((first & 0x20) != 0) parseTlv(value, into); else into.put(tag, value);
            }
        } catch (RuntimeException notTlv) {
            // What follows is not TLV; the tags read so far stay.
        }
    }

    static byte[] hexBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int k = 0; k < out.length; k++) out[k] = (byte) Integer.parseInt(hex.substring(2 * k, 2 * k + 2), 16);
        return out;
    }
}
