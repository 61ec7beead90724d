package com.fenlebex.repository.io

/**
 * Backend answer that carries no payload, only an optional text.
 */
data class MessageEmpty(
    val message: String? = null
)
