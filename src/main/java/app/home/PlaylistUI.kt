package app.home

import com.telbevik.atmlauncher.data.model.Playlist

/**
 * playlistId, playlistName and icon fill the ChannelItem base fields.
 */
data class PlaylistUI(
    val playlistId: Long,
    val playlistName: String,
    val icon: String,
    val isSmart: Boolean,
    val channels: List<Playlist.PlayListVideos>,
    override val isFirst: Boolean
) : ChannelItem(
    playlistId,
    playlistName,
    icon,
    isFirst
)
