package com.telbevik.atmlauncher.data.db.entities

/**
 * Entity object that encapsulates basic
 * data about some media content.
 */

data class MediaCacheInfo(
    val url: String,
    val lastSeen: Long,
    val size: Long
)
