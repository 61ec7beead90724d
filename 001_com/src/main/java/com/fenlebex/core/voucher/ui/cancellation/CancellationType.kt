/*
 * Cancellation kinds carried by a Cancellation intent, including an UNKNOWN value.
 */
package com.fenlebex.core.voucher.ui.cancellation

enum class CancellationType {LINK_V1, LINK_V2, CASH, CARD, UNKNOWN }
