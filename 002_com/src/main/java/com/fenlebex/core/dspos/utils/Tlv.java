package com.fenlebex.core.dspos.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * BER-TLV data as the reader hands it over (tags such as 9F34, C0, C2 one after the other).
 * new Tlv(hex) holds the whole string; getChildren() gives its top-level tags, and a constructed
 * tag (bit 0x20 of its first byte) gives its own children the same way.
 */
public class Tlv {

    private final int tag;
    private final byte[] value;
    private final List<Tlv> children;

    public Tlv(String hex) throws TlvException {
        this(0, decodeHex(hex), true);
    }

    private Tlv(int tag, byte[] value, boolean constructed) throws TlvException {
        this.tag = tag;
        this.value = value;
        this.children = constructed ? parse(value) : null;
    }

    /** The tags inside this one; null for a primitive tag. */
    public List<Tlv> getChildren() {
        return children;
    }

    public int getTag() {
        return tag;
    }

    public String getValueAsHexString() {
        StringBuilder sb = new StringBuilder(value.length * 2);
        for (byte b : value) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    private static List<Tlv> parse(byte[] data) throws TlvException {
        List<Tlv> list = new ArrayList<>();
        int i = 0;
        while (i < data.length) {
            int first = data[i] & 0xFF;
            // 00 and FF are padding between tags
            if (first == 0x00 || first == 0xFF) { i++; continue; }
            int tag = first;
            i++;
            if ((first & 0x1F) == 0x1F) {
                // multi-byte tag: further bytes while bit 8 is set
                do {
                    if (i >= data.length) throw new TlvException("Truncated tag at " + i);
                    tag = (tag << 8) | (data[i] & 0xFF);
                } while ((data[i++] & 0x80) != 0);
            }
            if (i >= data.length) throw new TlvException("Missing length of tag " + Integer.toHexString(tag));
            int length = data[i++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                if (count > 3 || i + count > data.length) throw new TlvException("Bad length of tag " + Integer.toHexString(tag));
                length = 0;
                for (int k = 0; k < count; k++) length = (length << 8) | (data[i++] & 0xFF);
            } else if (length == 0x80) {
                throw new TlvException("Indefinite length of tag " + Integer.toHexString(tag));
            }
            if (i + length > data.length) throw new TlvException("Value of tag " + Integer.toHexString(tag) + " runs past the data");
            byte[] value = new byte[length];
            System.arraycopy(data, i, value, 0, length);
            i += length;
            int firstTagByte = tag;
            while (firstTagByte > 0xFF) firstTagByte >>= 8;
            list.add(new Tlv(tag, value, (firstTagByte & 0x20) != 0));
        }
        return list;
    }

    private static byte[] decodeHex(String hex) throws TlvException {
        String s = hex == null ? "" : hex.replace(" ", "");
        if (s.length() % 2 != 0) throw new TlvException("Odd number of hex digits");
        byte[] out = new byte[s.length() / 2];
        for (int k = 0; k < out.length; k++) {
            int hi = Character.digit(s.charAt(2 * k), 16);
            int lo = Character.digit(s.charAt(2 * k + 1), 16);
            if (hi < 0 || lo < 0) throw new TlvException("Not hex: " + s.substring(2 * k, 2 * k + 2));
            out[k] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    public static class TlvException extends Exception {
        public TlvException(String message) {
            super(message);
        }
    }
}
