/*
 * Plain model of a playlist, with its image and a flag for smart playlists.
 */
package com.telbevik.atmlauncher.data.model

/** A custom or smart playlist; each video is a channel id with the number of videos it plays. */
data class Playlist(
    val id: Long,
    val name: String,
    val videos: List<PlayListVideos>,
    val image: String,
    val isSmart: Boolean
) {
    data class PlayListVideos(val id: Long, val videoCount: Int)
}
