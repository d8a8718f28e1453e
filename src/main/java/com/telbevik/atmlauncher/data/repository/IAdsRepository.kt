package com.telbevik.atmlauncher.data.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Interface abstracting the [AdsRepository]
 */
interface IAdsRepository {
    /** Flag indicating if we have run an Ad request and have AdData available for use */
    fun hasPendingAds(): Boolean
    /** return an Ad data object */
    fun getAds(): AdData?
    /** Remove Ad data from repository */
    fun clearAds()
    /** Fetch advertisements for the given channel and playlist */
    suspend fun fetchAds(channelId: Long, channelName: String, playlistId: Long?)

    /**
     * Parcelable, so a fetched result can be passed through a Bundle or Intent. channelId is a
     * String here, while fetchAds takes it as a Long.
     */
    @Parcelize
    data class AdData(
        val channelId: String,
        val requestURL: String,
        val clientAdsRequestIdentifier: String,
        val statusCode: Int,
        val adContent: List<AdContent>
    ) : Parcelable

    @Parcelize
    data class AdContent(
        val isImage: Boolean,
        val duration: Int,
        val contentType: String,
        val clientAdsIdentifier: String,
        val adRequestIdentifier: String,
        val assetURL: String,
        val adServer: String,
        val creativeId: String,
        val impressionPositions: List<Pair<Long, Int>>,
        val trackingEvents: Events
    ) : Parcelable

    /**
     * Every list defaults to empty, so an event type with no URLs is an empty list, never null.
     */
    @Parcelize
    data class Events(
        val complete: List<String> = listOf(),
        val errors: List<String> = listOf(),
        val firstQuartile: List<String> = listOf(),
        val impressions: List<String> = listOf(),
        val midpoint: List<String> = listOf(),
        val start: List<String> = listOf(),
        val thirdQuartile: List<String> = listOf()
    ) : Parcelable
}
