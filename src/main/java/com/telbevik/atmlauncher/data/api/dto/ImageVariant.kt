/*
 * Models JSON image data keyed by resolution, with each key holding a group of optional image
 * slots that carry only a URL.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing resolution key decodes as null.
 */
@Serializable
data class ImageVariant(
    @SerialName("1080")
    val images1080: ImageGroup? = null,

    @SerialName("2160")
    val images2160: ImageGroup? = null
) {
    /**
     * Every slot defaults to null, so a group that lists only some image kinds still decodes.
     */
    @Serializable
    data class ImageGroup(
        val banner: Image? = null,
        val icon: Image? = null,
        @SerialName("icon_small")
        val iconSmall: Image? = null,
        @SerialName("icon_medium")
        val iconMedium: Image? = null,
        @SerialName("icon_large")
        val iconLarge: Image? = null,
        @SerialName("icon_xlarge")
        val iconXlarge: Image? = null,
        @SerialName("logo_channel")
        val logoChannel: Image? = null,
        @SerialName("background_jump_screen")
        val backgroundJumpScreen: Image? = null
    )

    /**
     * url has no default, so an image object without it fails to decode.
     */
    @Serializable
    data class Image(
        val url: String
    )
}
