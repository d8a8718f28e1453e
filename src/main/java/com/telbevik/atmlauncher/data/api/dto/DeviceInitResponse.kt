/*
 * Serializable envelope nesting DeviceInitData under a data key that decoding requires, having no
 * default.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInitResponse(
    val data: DeviceInitData,
)
