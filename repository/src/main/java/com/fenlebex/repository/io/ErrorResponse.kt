package com.fenlebex.repository.io

/**
 * Error body of a failed backend call. statusCode is the HTTP status of the answer.
 */
data class ErrorResponse(
    val statusCode: Int = 0,
    val message: String = "",
    val exception: String? = null
)
