/*
 * Whether a refund returns the whole amount or only part of it.
 */
package com.fenlebex.repository.io.transaction.refund

enum class RefundType {
    TOTAL, PARTIAL
}
