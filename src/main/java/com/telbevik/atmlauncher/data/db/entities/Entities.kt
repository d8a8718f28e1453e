/*
 * Converts stored home-screen, content, channel and analytic rows to and from their model or
 * request types. A home-screen row and its content rows are written separately and joined again in
 * toContent. Enum values are stored as ordinal integers and restored by index.
 */
package com.telbevik.atmlauncher.data.db.entities

import com.telbevik.atmlauncher.data.api.dto.AnalyticRequest
import com.telbevik.atmlauncher.data.model.Channel
import com.telbevik.atmlauncher.data.model.ContentDataItem
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The caller passes this row's content rows, which are mapped in list order. size is read back as
 * a RailType index, so 0 gives the first constant and any value past the last constant throws.
 */
fun HomeScreenDataEntity.toContent(
    content: List<ContentEntity>
): ContentDataItem {
    return ContentDataItem(
        type = type,
        contentDetails = ContentDataItem.ContentDetails(
            id = id,
            name = name,
            bannerURL = bannerURL,
            ordinal = ordinal,
            bannerDrawable = bannerDrawable,
            content = content.map { it.toContent() },
            type = ContentDataItem.RailType.values()[size]
        )
    )
}

/**
 * type holds the ContentType ordinal written by toContentEntity, so reordering that enum changes
 * what stored rows decode to.
 */
fun ContentEntity.toContent(): ContentDataItem.Content {
    return ContentDataItem.Content(
        ContentDataItem.ContentType.values()[this.type],
        this.id,
        this.ordinal
    )
}

/**
 * The nested content list is not stored here. Each item is saved through toContentEntity with the
 * parent id.
 */
fun ContentDataItem.toHomeScreenData(): HomeScreenDataEntity {
    return HomeScreenDataEntity(
        id = this.contentDetails.id,
        type = this.type,
        name = this.contentDetails.name,
        ordinal = this.contentDetails.ordinal,
        bannerURL = this.contentDetails.bannerURL,
        bannerDrawable = this.contentDetails.bannerDrawable,
        size = this.contentDetails.type.ordinal
    )
}

fun ContentDataItem.Content.toContentEntity(contentDetailsId: Long) : ContentEntity {
    return ContentEntity(
        id = this.id,
        type = this.type.ordinal,
        ordinal = this.ordinal,
        homeScreenDataEntity = contentDetailsId
    )
}

/**
 * Stores the whole request as a single JSON string holding whatever fields the serializer emits.
 */
fun AnalyticRequest.toAnalyticEventEntity(): AnalyticEventEntity {
    return AnalyticEventEntity(
        body = Json.encodeToString(this)
    )
}

/**
 * id and recommendedId both take Channel.id, so the two columns always match.
 */
fun Channel.toChannelEntity(): ChannelEntity {
    return ChannelEntity(
        id = this.id,
        recommendedId = this.id,
        name = this.name,
        description = this.description,
        bannerURL = this.bannerURL,
        bannerDrawable = this.bannerDrawable,
        iconDrawable = this.iconDrawable,
        backgroundURL = this.backgroundURL,
        backgroundDrawable = this.backgroundDrawable,
        tvRating = this.tvRating,
        infoLine = this.infoLine,
        logoURL = this.logoURL,
        logoDrawable = this.logoDrawable,
        createdAt = this.createdAt,
        isLiveStream = this.isLiveStream,
        liveStreamURL = this.liveStreamURL
    )
}
