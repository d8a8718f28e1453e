package com.telbevik.atmlauncher.data.db.entities

/**
 * Holds a playlist's Long id, name, image string and isSmart flag, compared by value.
 */
data class PlaylistEntity(
    val id: Long,
    val name: String,
    val image: String,
    val isSmart: Boolean
)
