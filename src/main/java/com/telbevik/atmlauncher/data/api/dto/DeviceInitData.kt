/*
 * Serializable payload holding one integer id, nested under DeviceInitResponse's data key.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInitData(val id: Int)
