/*
 * Describes the JSON reply of an ad request for kotlinx.serialization decoding: a request id wraps
 * a data block of counts and ad entries, each with media files, an optional cache file and
 * tracking URL lists. @SerialName maps snake_case keys, and unannotated properties use their
 * Kotlin names as keys.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetAdsResponse(
    @SerialName("client_ads_request_id") val clientAdsRequestId: String,
    val data: AdResponseData
) {
    @Serializable
    data class AdResponseData(
        @SerialName("ad_request_count") val adRequestCount: Int,
        @SerialName("ad_request_list_length") val adRequestListLength: Int,
        @SerialName("average_ad_slots") val averageAdSlots: Float,
        @SerialName("completion_reason") val completionReason: String,
        val content: List<AdContent>
    )

    /**
     * cacheMediaFile has no default, so under default decoding settings its key must be present,
     * though its value may be null.
     */
    @Serializable
    data class AdContent(
        @SerialName("ad_request_id") val adRequestId: String,
        @SerialName("ad_server") val adServer: String,
        @SerialName("cache_media_file") val cacheMediaFile: CacheMediaFile?,
        @SerialName("content_type") val contentType: String,
        @SerialName("creative_id") val creativeId: String,
        val duration: Int,
        @SerialName("media_files") val mediaFiles: List<AdMedia>,
        @SerialName("tracking_events") val trackingEvents: TrackingEvents
    )

    @Serializable
    data class CacheMediaFile(
        val bitrate: Int? = null,
        @SerialName("cache_ttl_seconds") val cacheTTLSeconds: Int,
        val height: Int,
        val type: String,
        val url: String,
        val width: Int
    )

    /**
     * bitrate has no default here, unlike in CacheMediaFile, so each media entry must carry the
     * key even when it is null.
     */
    @Serializable
    data class AdMedia(
        val bitrate: Int?,
        val height: Int,
        val width: Int,
        val type: String,
        val url: String
    )

    /**
     * Each list defaults to empty, so absent event keys still decode; keys match the camelCase
     * names as written, e.g. firstQuartile.
     */
    @Serializable
    data class TrackingEvents(
        val complete: List<String> = emptyList(),
        val errors: List<String> = emptyList(),
        val firstQuartile: List<String> = emptyList(),
        val impressions: List<String> = emptyList(),
        val midpoint: List<String> = emptyList(),
        val start: List<String> = emptyList(),
        val thirdQuartile: List<String> = emptyList()
    )
}
