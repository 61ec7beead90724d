/*
 * Groups the numeric timeout error codes under one object as compile-time constants.
 */
package com.fenlebex.core.dspos.domain.transaction

object TransactionErrorCode {

    const val TIME_OUT = 92
    const val FENLEBEX_TIME_OUT = 68
    const val COPAYMENT_TIME_OUT = 91
}
