package com.fenlebex.repository.io.transaction

/**
 * How the card was read; value is the POS entry mode code (EMV tag 9F39).
 */
enum class EntryMode(val value: Int) {
    MANUAL(1),
    CHIP(5),
    CONTACTLESS(7),
    FALLBACK(80),
    MSR(90),
    CONTACTLESS_MAGSTRIPE(91),
    UNKNOWN(0);

    companion object {
        /** The entry mode of a 9F39 tag value such as "05"; UNKNOWN when no mode has that code. */
        fun fromTagValue(tagValue: String): EntryMode {
            val code = tagValue.trim().toIntOrNull()
            return entries.firstOrNull { it.value == code } ?: UNKNOWN
        }
    }
}
