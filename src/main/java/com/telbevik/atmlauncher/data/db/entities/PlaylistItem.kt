package com.telbevik.atmlauncher.data.db.entities

/**
 * Pairs a playlist with a channel by their Long ids; id defaults to 0 when omitted.
 */
data class PlaylistItem(
    val id: Int = 0,
    val playlistId: Long,
    val channelId: Long,
    val videoCount: Int
)
