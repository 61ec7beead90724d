package com.fenlebex.commons.contract.transactional

import com.fenlebex.repository.io.IntegratorType
import java.math.BigDecimal

/** What a [CardTransactionLauncher] needs to start a card read. */
data class CardTransactionArgs(
    val tip: BigDecimal,
    val description: String?,
    val externalId: String?,
    val platform: String,
    val versionApp: String,
    val integratorType: IntegratorType?,
    val terminalTransactionType: TerminalTransactionType?,
)
