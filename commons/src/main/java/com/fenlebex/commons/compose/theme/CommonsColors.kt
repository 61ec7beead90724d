/*
 * Fixed Compose colours kept as properties of a singleton object, so every screen reads the same
 * Color values without a theme lookup. Each is built from an ARGB hex literal whose alpha byte is
 * FF, so all are fully opaque.
 */
package com.fenlebex.commons.compose.theme

import androidx.compose.ui.graphics.Color

/** Colours shared by the modules' Compose screens. */
object CommonsColors {
    val border = Color(0xFFE0DFE6)
    val wordPress = Color(0xFF21759B)
    val grayTitle = Color(0xFF6F6B7A)
    val simplePastelBlue = Color(0xFFE6EEFB)
    val royalBlue = Color(0xFF2D5BC4)
    val brilliantRed = Color(0xFFE53935)
    val funGreen = Color(0xFF1E8E3E)
    val blueGray = Color(0xFF6A7BA2)
    val textPrimary = Color(0xFF2E2A38)
    /**
     * The status colours come in sets per state. The orange and green states each have a
     * background and a dot colour, green and declined each have a text colour, and declined also
     * has a background.
     */
    val orangeBgStatus = Color(0xFFFFF1DE)
    val greenBgApproved = Color(0xFFE3F6E8)
    val declinedBg = Color(0xFFFDE7E7)
    val platinum = Color(0xFFE5E4E2)
    val orangeDotStatus = Color(0xFFF59E0B)
    val greenDotApproved = Color(0xFF22A45D)
    val declinedText = Color(0xFFC62828)
    val greenApprovedText = Color(0xFF1B7F3B)
}
