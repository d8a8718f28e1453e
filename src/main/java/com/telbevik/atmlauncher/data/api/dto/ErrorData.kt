/*
 * Serializable error body whose integer status is required, while message falls back to its
 * default when absent.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class ErrorData(
    val status: Int,
    val message: String = "",
)
