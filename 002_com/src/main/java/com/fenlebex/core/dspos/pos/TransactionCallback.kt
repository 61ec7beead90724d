package com.fenlebex.core.dspos.pos

/**
 * Transaction events for the card reader, registered through FenleBexPos.transactionCallback.
 * FenleBexPos does not report any yet, so it declares no event.
 */
interface TransactionCallback
