/*
 * Models a serializable content component, mapping JSON keys content and thumbnail_size onto
 * renamed properties, with missing optional fields defaulting to null or empty.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentComponent(
    val id: Long,
    val name: String,
    val ordinal: Int,
    val variants: ImageVariant? = null,
    @SerialName("content") val contents: List<ContentDTO> = emptyList(),
    @SerialName("thumbnail_size") val thumbnailSize: ThumbnailSizeDTO? = null
) {
    /**
     * One entry of the content list, carrying a type string, id and ordinal.
     */
    @Serializable
    data class ContentDTO(
        val type: String,
        val id: Long,
        val ordinal: Int
    )

    @Serializable
    data class ThumbnailSizeDTO(
        val size: String
    )
}
