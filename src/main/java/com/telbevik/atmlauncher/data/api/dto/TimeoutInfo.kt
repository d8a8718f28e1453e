/*
 * Serializable holder for a timeout in seconds, read from JSON key timeout_seconds.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TimeoutInfo(
    @SerialName("timeout_seconds") val timeoutSeconds: Int
)
