/*
 * Serializable playlist entry; any field absent from the input decodes as zero.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlaylistItem(
    val videoCount: Int = 0,
    val channelId: Long = 0,
    val ordinal: Int = 0
)
