/*
 * Holds one trailer's MP4 and HLS stream URLs, tied to a channel ID.
 */
package com.telbevik.atmlauncher.data.db.entities

data class Trailer(
    val mp4URL: String,
    val hlsURL: String,
    val channelID: Long
)
