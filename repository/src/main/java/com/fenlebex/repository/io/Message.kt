package com.fenlebex.repository.io

import java.io.Serializable

/**
 * Envelope of every backend answer: the payload in data, an optional text in message.
 */
data class Message<T>(
    val data: T? = null,
    val message: String? = null
) : Serializable
