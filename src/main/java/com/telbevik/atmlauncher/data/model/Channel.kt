/*
 * Defines the app's channel model and builds it from two sources: the API's channel DTO and a
 * stored channel result with its rows. Channels built from the API never carry drawables; those
 * come only from the stored form. The two mappers agree on icons. The DTO mapping lists the image
 * group's icons by rail type, with the generic icon as OTHER. The stored mapping rebuilds each
 * RailType from the row's size name and takes iconURL from the OTHER row. RailType.valueOf throws
 * IllegalArgumentException when a stored size is not a RailType name.
 */
package com.telbevik.atmlauncher.data.model

import com.telbevik.atmlauncher.data.api.dto.ChannelDTO
import com.telbevik.atmlauncher.data.api.dto.ImageVariant
import com.telbevik.atmlauncher.data.db.ChannelResult

/**
 * A channel as the app uses it. Images come either from a URL or, for the built-in offline
 * channels, from a drawable. A live channel plays liveStreamURL; the others play streamSources.
 */
data class Channel(
    val id: Long,
    val name: String,
    val streamSources: List<StreamSource>,
    val description: String,
    val bannerURL: String?,
    val bannerDrawable: Int?,
    val iconURL: String?,
    val iconDrawable: Int?,
    val backgroundURL: String?,
    val backgroundDrawable: Int?,
    val tvRating: String,
    val infoLine: String,
    val logoURL: String?,
    val logoDrawable: Int?,
    val createdAt: String,
    val isLiveStream: Boolean,
    val icons: List<ChannelIcon>,
    val liveStreamURL: String?,
    val trailerUrls: List<StreamSource> = emptyList(),
    val recommendations: List<Recommendation> = emptyList(),
) {
    /**
     * Either URL may be an empty string, because the DTO mapping turns a missing mp4 or HLS URL
     * into "" rather than null.
     */
    data class StreamSource(val mp4URL: String, val hlsURL: String)

    /** One icon of the channel, for the rail size that shows it. */
    data class ChannelIcon(val railType: ContentDataItem.RailType, val url: String)

    /**
     * Holds only the recommended channel's id, parsed from a destination path or read from a
     * stored row.
     */
    data class Recommendation(val id: Long)
}

/**
 * Images are taken from the 1080 variant group. A live channel's URL is its first HLS source.
 * Recommendations point at the channel by the last path segment of their destination.
 */
fun ChannelDTO.toChannel(): Channel {
    // Null when the DTO has no 1080 group; every image URL is then null and the icon list empty.
    val images = variants.images1080
    val sources = streamUrls.map { it.toStreamSource() }
    // liveStreamURL reads the raw hls values, not the converted sources, so a missing HLS URL is
    // skipped instead of becoming "". For example, a live channel with stream URLs (a, no hls) and
    // (b, h2) gets liveStreamURL h2 and sources (a, "") and (b, h2). A recommendation destination
    // ending in "/42" becomes id 42. One ending in a non-number is dropped, and one with no slash
    // is parsed whole.
    return Channel(
        id = id,
        name = title,
        streamSources = sources,
        description = description,
        bannerURL = images?.banner?.url,
        bannerDrawable = null,
        iconURL = images?.icon?.url,
        iconDrawable = null,
        backgroundURL = images?.backgroundJumpScreen?.url,
        backgroundDrawable = null,
        tvRating = tvRating ?: "",
        infoLine = infoLine,
        logoURL = images?.logoChannel?.url,
        logoDrawable = null,
        createdAt = createdAt,
        isLiveStream = isLiveStream,
        icons = images?.toChannelIcons() ?: emptyList(),
        liveStreamURL = if (isLiveStream) streamUrls.firstNotNullOfOrNull { it.hls } else null,
        trailerUrls = trailerStreamUrls.map { it.toStreamSource() },
        recommendations = recommendations.mapNotNull { recommended ->
            recommended.destination.substringAfterLast('/').toLongOrNull()?.let { Channel.Recommendation(it) }
        }
    )
}

/** A stored channel with its rows; an icon's size holds its RailType name, the OTHER icon is iconURL. */
fun ChannelResult.toChannel(): Channel = Channel(
    id = channel.id,
    name = channel.name,
    streamSources = streamSource.map { Channel.StreamSource(it.mp4URL, it.hlsURL) },
    description = channel.description,
    bannerURL = channel.bannerURL,
    bannerDrawable = channel.bannerDrawable,
    iconURL = icons.firstOrNull { it.size == ContentDataItem.RailType.OTHER.name }?.url,
    iconDrawable = channel.iconDrawable,
    backgroundURL = channel.backgroundURL,
    backgroundDrawable = channel.backgroundDrawable,
    tvRating = channel.tvRating,
    infoLine = channel.infoLine,
    logoURL = channel.logoURL,
    logoDrawable = channel.logoDrawable,
    createdAt = channel.createdAt,
    isLiveStream = channel.isLiveStream,
    icons = icons.map { Channel.ChannelIcon(ContentDataItem.RailType.valueOf(it.size), it.url) },
    liveStreamURL = channel.liveStreamURL,
    trailerUrls = trailers.map { Channel.StreamSource(it.mp4URL, it.hlsURL) },
    recommendations = recommendations.map { Channel.Recommendation(it.id) }
)

/**
 * Missing URLs become empty strings, so a StreamSource never holds null.
 */
private fun ChannelDTO.StreamUrls.toStreamSource() = Channel.StreamSource(mp4 ?: "", hls ?: "")

/**
 * Pairs each icon size with its rail type, the generic icon as OTHER, and drops sizes that have no
 * image; the list order runs from SMALL to OTHER.
 */
private fun ImageVariant.ImageGroup.toChannelIcons(): List<Channel.ChannelIcon> =
    listOf(
        ContentDataItem.RailType.SMALL to iconSmall,
        ContentDataItem.RailType.MEDIUM to iconMedium,
        ContentDataItem.RailType.LARGE to iconLarge,
        ContentDataItem.RailType.XLARGE to iconXlarge,
        ContentDataItem.RailType.OTHER to icon,
    ).mapNotNull { (railType, image) -> image?.let { Channel.ChannelIcon(railType, it.url) } }
