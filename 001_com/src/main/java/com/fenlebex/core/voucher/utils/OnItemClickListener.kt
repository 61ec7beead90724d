/*
 * Generic callback that is handed the value of the item that was clicked.
 */
package com.fenlebex.core.voucher.utils

interface OnItemClickListener<T> {
    fun onItemClick(value: T)
}
