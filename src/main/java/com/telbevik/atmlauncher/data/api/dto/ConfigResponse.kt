/*
 * Describes the configuration reply as kotlinx-serializable classes: a top-level data and device
 * pair, with nested settings such as the play loop and autoplay timings.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
data class ConfigResponse(
    val data: Data,
    val device: Device,
) {
    @Serializable
    data class Data(
        val updateTimeInterval: Long,
        val cache: Cache,
        val ads: Ads,
        val settings: Settings,
        val requests: Requests,
        val playback: Playback,
        val playLoop: List<String>,
        val autoplay: Autoplay,
    )

    @Serializable
    data class Autoplay(
        @SerialName("idle_seconds") val idleSeconds: Long?,
        @SerialName("popup_seconds") val popupSeconds: Long?,
    )
}
