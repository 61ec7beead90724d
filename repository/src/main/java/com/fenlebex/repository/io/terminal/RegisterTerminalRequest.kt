/*
 * Request body naming the terminal id to register.
 */
package com.fenlebex.repository.io.terminal

data class RegisterTerminalRequest(
    val terminalId: String
)
