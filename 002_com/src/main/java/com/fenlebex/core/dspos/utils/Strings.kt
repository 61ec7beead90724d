/*
 * Converts between hex, binary and character-code hex text.
 */
package com.fenlebex.core.dspos.utils

import java.math.BigInteger

fun String.hexadecimalToBinary() = BigInteger(this, 16).toString(2)

fun String.binaryToHexadecimal() = BigInteger(this, 2).toString(16).uppercase()

/**
 * "SN12345678" gives "12345678", then "3132333435363738"; null or non-numeric input gives eight
 * zeros, "3030303030303030".
 */
fun String?.getSerialNumber(): String = String.format("%08d", this?.takeLast(8)?.toIntOrNull() ?: 0).toHex()

fun String.toHex(): String {
    val hexString = StringBuilder()
    for (char in this) {
        // There is no padding: a code below 0x10 gives a single digit.
        val hex = Integer.toHexString(char.code)
        hexString.append(hex)
    }
    return hexString.toString()
}

fun Int.toHex() = this.toString(16).uppercase()
