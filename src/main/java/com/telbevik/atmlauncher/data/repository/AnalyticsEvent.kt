/*
 * Defines the closed set of analytics events, each pairing a fixed dotted name with its own
 * payload fields. Because the class is sealed, a `when` over an event can be exhaustive without an
 * else branch. Payload-free events are singleton objects, while the others are data classes that
 * compare by their field values.
 */
package com.telbevik.atmlauncher.data.repository

/**
 * Each subtype passes its name string to this constructor, so every instance of one subtype
 * carries the same name.
 */
sealed class AnalyticsEvent(val name: String) {
    object SessionStart : AnalyticsEvent("session.start")

    data class SessionEnd(val duration: Int) : AnalyticsEvent("session.end")

    /**
     * filePath is nullable but has no default, so callers must pass it explicitly, even as null,
     * while playlistId may be left out.
     */
    data class AdImpression(
        val adRequestId: String,
        val clientAdsRequestId: String,
        val adCreativeId: String,
        val adServer: String,
        val interval: Int,
        val channelId: String,
        val playlistId: String? = null,
        val filePath: String?
    ) : AnalyticsEvent("ad.impression")

    data class AdRequest(
        val adRequestUrl: String,
        val adResponseStatus: String,
        val adRequestId: String,
        val clientAdRequestId: String,
        val channelId: String,
        val playlistId: String? = null,
        val playlistName: String? = null
    ) : AnalyticsEvent("ad.request")

    data class PlaylistStarted(
        val playlistId: String,
        val lastPlayedChannelId: String,
        val playbackSource: String
    ) : AnalyticsEvent("playlist.started")

    data class ChannelStarted(val channelId: String) : AnalyticsEvent("channel.started")

    /**
     * The name here is "promotion.playback", not a form of the class name, so code matching on
     * name must use that string.
     */
    data class PromotionImpression(
        val channelId: String,
        val playListId: String? = null,
        val identifier: String,
        val clientAdsIdentifier: String,
        val creativeIdentifier: String,
        val adProvider: String? = null,
        val adRequestId: String? = null
    ) : AnalyticsEvent("promotion.playback")

    data class SegmentFinished(
        val channelId: String,
        val playListId: String? = null,
        val duration: Long,
        val contentType: String,
        val filePath: String?
    ) : AnalyticsEvent("segment.finished")

    data class ScreenView(
        val screenView: String,
        val channelId: String? = null,
        val playlistId: String? = null,
        val adRequestId: String? = null
    ) : AnalyticsEvent("screen.view")

    /**
     * Every field except screenAction has a null default, so an action can be recorded with only
     * its label.
     */
    data class ScreenAction(
        val screenAction: String,
        val channelId: String? = null,
        val categoryId: Int? = null,
        val positionColumn: Int? = null,
        val positionRow: Int? = null,
        val playlistId: String? = null
    ) : AnalyticsEvent("screen.action")

    /**
     * Like SessionStart, this is one shared instance with no payload.
     */
    object ClearCache : AnalyticsEvent("clear.cache")
}
