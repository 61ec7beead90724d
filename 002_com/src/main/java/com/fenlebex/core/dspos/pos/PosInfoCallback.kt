/*
 * Declares callbacks that receive reader info, ID and key check value tables, or a key update
 * request; every argument is nullable.
 */
package com.fenlebex.core.dspos.pos

import java.util.Hashtable

interface PosInfoCallback {
    fun onQposInfoResult(posInfoData: Hashtable<String?, String?>?)
    fun onQposIdResult(posIdTable: Hashtable<String?, String?>?)
    fun onRequestUpdateKey(key: String?)
    fun onGetKeyCheckValue(checkValue: Hashtable<String?, String?>?)
}
