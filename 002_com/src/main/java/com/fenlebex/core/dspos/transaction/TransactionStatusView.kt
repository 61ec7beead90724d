/*
 * Ten named states a transaction screen can show; unlike TransactionResult, these carry no numeric
 * code.
 */
package com.fenlebex.core.dspos.transaction

/**
 * UI status for transaction event
 */
enum class TransactionStatusView {
    START_READER,
    UPDATE_EMV_CONFIG,
    NIP,
    PROCESSING_TRANSACTION,
    TRANSACTION_FINISHED,
    TERMINAL_ERROR,
    VALIDATE_TRANSACTION,
    APP_SELECTOR_ONLY_CHIP,
    INIT,
    WRITING_TO_CHIP
}
