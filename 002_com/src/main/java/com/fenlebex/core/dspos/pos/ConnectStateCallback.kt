/*
 * Declares callbacks for a reader connecting, disconnecting or not being detected.
 */
package com.fenlebex.core.dspos.pos

interface ConnectStateCallback {
    fun onRequestQposConnected()
    fun onRequestQposDisconnected()
    fun onRequestNoQposDetected()
}
