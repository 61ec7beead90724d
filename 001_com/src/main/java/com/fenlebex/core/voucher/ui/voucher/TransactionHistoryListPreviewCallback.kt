/*
 * Accepts optional metadata and ignores it, giving a callback with no effect.
 */
package com.fenlebex.core.voucher.ui.voucher

import com.fenlebex.repository.io.transaction.Metadata

private object TransactionHistoryListPreviewCallback : (Metadata?) -> Unit {

    override fun invoke(metadata: Metadata?) {
        // no-op
    }
}
