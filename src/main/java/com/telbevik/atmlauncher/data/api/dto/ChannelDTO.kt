/*
 * Models a channel decoded from JSON with kotlinx.serialization, nesting stream URL pairs and
 * recommended channels inside it.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults must appear in the JSON or decoding fails; snake_case keys map to
 * camelCase names via SerialName.
 */
@Serializable
data class ChannelDTO(
    val id: Long,
    val title: String,
    val streamUrls: List<StreamUrls> = emptyList(),
    val description: String,
    val variants: ImageVariant,
    @SerialName("tv_rating")
    val tvRating: String? = null,
    @SerialName("info_line")
    val infoLine: String,
    val createdAt: String = "",
    @SerialName("live_stream")
    val isLiveStream: Boolean,
    @SerialName("trailer_stream_urls")
    val trailerStreamUrls: List<StreamUrls> = emptyList(),
    val recommendations: List<RecommendedChannel> = emptyList(),
) {
    /**
     * Each format may be absent independently, so either URL can be null.
     */
    @Serializable
    data class StreamUrls(
        val mp4: String? = null,
        val hls: String? = null,
    )

    /**
     * All four fields are required when decoding.
     */
    @Serializable
    data class RecommendedChannel(
        val destination: String,
        val name: String,
        val description: String,
        val variants: ImageVariant
    )
}
