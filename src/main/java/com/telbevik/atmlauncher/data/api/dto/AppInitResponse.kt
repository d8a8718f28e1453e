/*
 * Maps a JSON object with config and device keys onto serializable data classes, nesting further
 * objects under config.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppInitResponse(
    val config: Config,
    val device: Device
) {
    @Serializable
    data class Config(
        val updateTimeInterval: Long,
        val settings: Settings,
        val cache: Cache,
        val requests: Requests,
        val playback: Playback,
        val playLoop: List<String>,
        val ads: Ads,
        val autoplay: Autoplay
    )

    /**
     * Unlike Config, whose keys match its property names, these fields read the snake_case keys
     * idle_seconds and popup_seconds.
     */
    @Serializable
    data class Autoplay(
        @SerialName("idle_seconds")
        val idleSeconds: Long,
        @SerialName("popup_seconds")
        val popupSeconds: Long
    )
}
