/*
 * Holds one decoded EMV element: numeric tag, matching Tag entry and hex value text.
 */
package com.fenlebex.core.dspos.utils

class EmvTag {
    val tag: Int
    val emvTag: Tag
    val value: String

    constructor(tag: Int, emvTag: Tag, value: String) {
        this.tag = tag
        this.emvTag = emvTag
        this.value = value
    }

    /**
     * An UNKNOWN entry gives tag 0 here; the first constructor keeps the raw number instead.
     */
    constructor(emvTag: Tag, value: String) {
        this.emvTag = emvTag
        this.value = value
        tag = emvTag.value
    }

    companion object {
        /**
         * Each two hex digits become one character, so "4A4F" gives "JO"; odd length throws on the
         * last pair.
         */
        fun hexToAscii(hexStr: String): String {
            val output = StringBuilder("")
            var i = 0
            while (i < hexStr.length) {
                val str = hexStr.substring(i, i + 2)
                output.append(str.toInt(16).toChar())
                i += 2
            }
            return output.toString()
        }
    }
}
