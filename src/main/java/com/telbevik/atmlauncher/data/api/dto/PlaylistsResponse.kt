/*
 * Response holding a status and a PlaylistDataItem list, which default to zero and empty when
 * absent.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlaylistsResponse(
    val status: Int = 0,
    val data: List<PlaylistDataItem> = emptyList()
)
