/*
 * Passes the EMV configuration bytes, decoded as UTF-8, to the reader as XML text.
 */
package com.fenlebex.core.dspos.transaction

internal fun CardTransactionFragment.applyEmvConfigXml(dataByteArray: ByteArray) {
    pos.updateEMVConfigByXml(String(dataByteArray))
}
