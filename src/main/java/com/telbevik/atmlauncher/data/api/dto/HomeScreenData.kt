/*
 * Describes the home screen payload that kotlinx.serialization decodes from JSON.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "type" key decodes as null, but the "data" key is required.
 */
@Serializable
data class HomeScreenData(
    val type: String? = null,
    @SerialName("data")
    val contentComponent: ContentComponent
)
