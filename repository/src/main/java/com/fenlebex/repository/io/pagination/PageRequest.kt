package com.fenlebex.repository.io.pagination

import java.io.Serializable

/**
 * Zero-based page number and page size of a paged search.
 */
data class PageRequest(
    val page: Int,
    val size: Int
) : Serializable
