/*
 * Transaction outcomes, each with a fixed integer code from 0 (approved) to 9 (unknown).
 */
package com.fenlebex.core.dspos.transaction

enum class TransactionResult(val value: Int) {
    APPROVED(0),
    ERROR(1),
    ONLINE_DECLINED(2),
    INVALID(3),
    OFFLINE_DECLINED(4),
    UNSUCCESSFUL_OPERATION(5),
    BLOCKED_CARD(6),
    OPERATION_IN_PROGRESS(7),
    DEFAULT(8),
    UNKNOWN(9)
}
