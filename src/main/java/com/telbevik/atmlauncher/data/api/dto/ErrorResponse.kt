package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

// Error Response DTOs
@Serializable
data class ErrorResponse(
    val error: ErrorData
)
