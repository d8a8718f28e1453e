/*
 * Models one home-screen rail and builds it from the API's home-screen data. enumOrOther turns the
 * backend's type names into enum values: it replaces '-' with '_', ignores case and falls back to
 * OTHER.
 */
package com.telbevik.atmlauncher.data.model

import com.telbevik.atmlauncher.data.api.dto.HomeScreenData

/**
 * One rail of the home screen. The ordinals of RailType and ContentType are stored in the
 * database, so new values go at the end.
 */
data class ContentDataItem(
    val type: String,
    val contentDetails: ContentDetails
) {
    /**
     * The rail's place on the home screen is the content component's ordinal.
     */
    val position: Int get() = contentDetails.ordinal

    data class ContentDetails(
        val id: Long,
        val name: String,
        val bannerURL: String?,
        val ordinal: Int,
        val bannerDrawable: Int?,
        val content: List<Content>,
        val type: RailType
    )

    data class Content(val type: ContentType, val id: Long, val ordinal: Int)

    enum class ContentType { CHANNEL, SMART_PLAYLIST, OTHER }

    enum class RailType { SMALL, MEDIUM, LARGE, XLARGE, OTHER }
}

/** The backend names types in lower case ("smart_playlist", "xlarge"); unknown names map to OTHER. */
private inline fun <reified T : Enum<T>> enumOrOther(name: String?, other: T): T =
    enumValues<T>().firstOrNull { it.name.equals(name?.replace('-', '_'), ignoreCase = true) } ?: other

/**
 * A missing type becomes an empty string and a missing banner a null URL; the banner drawable is
 * always null for API data.
 */
fun HomeScreenData.toContentDataItem(): ContentDataItem =
    ContentDataItem(
        type = type ?: "",
        contentDetails = ContentDataItem.ContentDetails(
            id = contentComponent.id,
            name = contentComponent.name,
            bannerURL = contentComponent.variants?.images1080?.banner?.url,
            ordinal = contentComponent.ordinal,
            bannerDrawable = null,
            content = contentComponent.contents.map {
                // "smart-playlist" and "smart_playlist" both map to SMART_PLAYLIST and "xlarge" to
                // XLARGE, while an unknown or null type gives OTHER.
                ContentDataItem.Content(enumOrOther(it.type, ContentDataItem.ContentType.OTHER), it.id, it.ordinal)
            },
            type = enumOrOther(contentComponent.thumbnailSize?.size, ContentDataItem.RailType.OTHER)
        )
    )
