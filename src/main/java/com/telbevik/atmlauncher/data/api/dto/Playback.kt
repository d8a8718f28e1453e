/*
 * Serializable holder pairing one TimeoutInfo each with ads, content, promotions and playlists.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class Playback(
    val ads: TimeoutInfo,
    val content: TimeoutInfo,
    val promotions: TimeoutInfo,
    val playlists: TimeoutInfo
)
