package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Request DTOs
@Serializable
data class InitDeviceBody(
    val timezone: Int,
    val maker: String,
    val model: String,
    @SerialName("app_version")
    val appVersion: String,
    @SerialName("firmware_version")
    val firmwareVersion: String,
    @SerialName("app_id")
    val appId: String,
    @SerialName("advertising_id")
    val advertisingId: String
)
