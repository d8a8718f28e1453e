package com.telbevik.atmlauncher.data.db.entities

/**
 * Holds an MP4 URL and an HLS URL, neither nullable, for the channel given by channelID.
 */
data class StreamSource(
    val mp4URL: String,
    val hlsURL: String,
    val channelID: Long
)
