package app.home

import com.telbevik.atmlauncher.data.model.Playlist

/**
 * playlistId, playlistName and icon fill the ContentUI base fields.
 */
data class PlaylistUI(
    val playlistId: Long,
    val playlistName: String,
    val icon: String,
    val isSmart: Boolean,
    val channels: List<Playlist.PlayListVideos>,
    override val isFirst: Boolean
) : ContentUI(
    playlistId,
    playlistName,
    icon,
    isFirst
)
