/*
 * Serializable playlist record; every field has a default, so kotlinx.serialization fills in any
 * key absent from the input, leaving variants null.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlaylistDataItem(
    val id: Long = 0,
    val name: String = "",
    val description: String = "",
    val isSmart: Boolean = false,
    val playlist: List<PlaylistItem> = emptyList(),
    val playLoop: List<String> = emptyList(),
    val variants: ImageVariant? = null   // optional
)
