package com.fenlebex.commons.utils

import java.math.BigDecimal
import java.util.Locale

/** An amount in pesos as the screens show it, e.g. "$1,234.50". */
internal fun formatAmount(amount: BigDecimal): String = String.format(Locale.US, "$%,.2f", amount)

/** The same for an amount in cents. */
internal fun formatCents(cents: Long): String = formatAmount(BigDecimal.valueOf(cents, 2))
