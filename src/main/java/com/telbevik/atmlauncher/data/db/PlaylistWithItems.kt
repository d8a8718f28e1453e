/*
 * Pairs one playlist entity with its list of playlist items as one immutable value.
 */
package com.telbevik.atmlauncher.data.db

import com.telbevik.atmlauncher.data.db.entities.PlaylistEntity
import com.telbevik.atmlauncher.data.db.entities.PlaylistItem

data class PlaylistWithItems(
    val playlistEntity: PlaylistEntity,
    val playlistItems: List<PlaylistItem>
)
