package com.fenlebex.commons.contract.transactional

import android.app.Activity

/**
 * Starts a card transaction screen of a card-reader module; the result comes back to
 * [fromActivity] under [requestCode].
 */
interface CardTransactionLauncher {
    fun startCardTransaction(fromActivity: Activity, args: CardTransactionArgs, requestCode: Int)
}
