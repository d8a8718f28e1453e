package mapper

import app.home.PlaylistUI
import com.telbevik.atmlauncher.data.model.Playlist

/** The card of a playlist; [isFocused] marks the first card of its rail. */
fun Playlist.toChannelItemUi(isFocused: Boolean) = PlaylistUI(id, name, image, isSmart, videos, isFocused)
