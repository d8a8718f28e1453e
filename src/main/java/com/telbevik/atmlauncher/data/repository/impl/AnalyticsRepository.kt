package com.telbevik.atmlauncher.data.repository.impl

import android.util.Log

import com.telbevik.atmlauncher.data.api.clients.MediaFileAPIClient
import com.telbevik.atmlauncher.data.db.AnalyticsDao
import com.telbevik.atmlauncher.data.db.entities.toAnalyticEventEntity
import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.data.repository.IAnalyticsRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Response

/**
 * Builds [com.telbevik.atmlauncher.data.api.dto.AnalyticRequest]s from the events occurred on the app
 * and saves them as entities through [AnalyticsDao]. Also calls proof-of-play tracking URLs and keeps
 * the failed responses in memory so they can be retried.
 * @param externalScope scope in which the background tracking work is launched
 * @param analyticsDao [AnalyticsDao] to save the analytic event entities
 * @param mediaFileAPIClient to call the proof-of-play tracking URLs
 * @param analyticsRequestBuilder builder for building API requests
 */
class AnalyticsRepository(
    private val externalScope: CoroutineScope,
    private val analyticsRequestBuilder: AnalyticsRequestBuilder,
    private val analyticsDao: AnalyticsDao,
    private val mediaFileAPIClient: MediaFileAPIClient
) : IAnalyticsRepository {

    /**
     * Failed responses live only in memory, are drained by retryFailed and emptied by clearFailed.
     */
    private val failedRequests = mutableListOf<Response<Void>>()

    /**
     * Saves a single analytics event into the local database.
     *
     * Depending on the type of [AnalyticsEvent], specific fields are populated
     * in an [com.telbevik.atmlauncher.data.api.dto.AnalyticRequest] before converting it into an
     * [com.telbevik.atmlauncher.data.db.entities.AnalyticEventEntity]
     * and persisting it.
     *
     * @param event The analytics event to be saved.
     */
    override suspend fun saveEvent(event: AnalyticsEvent) {
        // Every event starts from the default request; fields not set below for an event type keep
        // their default values.
        val analyticEventRequest = analyticsRequestBuilder.buildDefaultRequest()
        // The event name is set for every event type, including those with nothing else to fill
        // in.
        analyticEventRequest.event = event.name
        when (event) {
            is AnalyticsEvent.SessionStart -> {
                // nothing to do
            }

            is AnalyticsEvent.SessionEnd -> {
                analyticEventRequest.duration = event.duration.toLong()
            }

            is AnalyticsEvent.ChannelStarted -> {
                analyticEventRequest.channelId = event.channelId
            }

            is AnalyticsEvent.SegmentFinished -> {
                analyticEventRequest.channelId = event.channelId
                analyticEventRequest.playlistId = event.playListId
                analyticEventRequest.duration = event.duration
                analyticEventRequest.contentType = event.contentType
                analyticEventRequest.filePath = event.filePath
            }

            is AnalyticsEvent.PromotionImpression -> {
                analyticEventRequest.channelId = event.channelId
                analyticEventRequest.playlistId = event.playListId
                analyticEventRequest.adRequestId = event.adRequestId
                analyticEventRequest.clientAdsRequestId = event.clientAdsIdentifier
                analyticEventRequest.adCreativeId = event.creativeIdentifier
                analyticEventRequest.adServer = event.adProvider
                // adCreativeId and promotionIdentifier are both filled from creativeIdentifier.
                analyticEventRequest.promotionIdentifier = event.creativeIdentifier
            }

            is AnalyticsEvent.ClearCache -> {
                // nothing to do
            }

            is AnalyticsEvent.AdRequest -> {
                analyticEventRequest.adRequestURL = event.adRequestUrl
                analyticEventRequest.adRequestId = event.adRequestId
                analyticEventRequest.adResponseStatus = event.adResponseStatus.toInt()
                analyticEventRequest.clientAdsRequestId = event.clientAdRequestId
                analyticEventRequest.channelId = event.channelId
            }

            is AnalyticsEvent.AdImpression -> {
                analyticEventRequest.adRequestId = event.adRequestId
                analyticEventRequest.clientAdsRequestId = event.clientAdsRequestId
                analyticEventRequest.adCreativeId = event.adCreativeId
                analyticEventRequest.adServer = event.adServer
                analyticEventRequest.interval = event.interval
                analyticEventRequest.channelId = event.channelId
            }

            is AnalyticsEvent.PlaylistStarted -> {
                analyticEventRequest.playlistId = event.playlistId
            }

            is AnalyticsEvent.ScreenView -> {
                analyticEventRequest.screenName = event.screenView
                analyticEventRequest.channelId = event.channelId
                analyticEventRequest.playlistId = event.playlistId
                analyticEventRequest.adRequestId = event.adRequestId
            }

            is AnalyticsEvent.ScreenAction -> {
                analyticEventRequest.screenAction = event.screenAction
                analyticEventRequest.channelId = event.channelId
                analyticEventRequest.playlistId = event.playlistId
                analyticEventRequest.categoryId = event.categoryId
                analyticEventRequest.positionColumn = event.positionColumn
                analyticEventRequest.positionRow = event.positionRow
            }
        }

        Log.d(TAG, "Saving event: ${event.name}")
        analyticsDao.saveEvent(analyticEventRequest.toAnalyticEventEntity())
    }

    /**
     * Saves multiple analytics events into the local database.
     *
     * Each [AnalyticsEvent] in the list is processed individually and
     * stored using [saveEvent].
     *
     * @param events List of analytics events to be saved.
     */
    override suspend fun saveEvents(events: List<AnalyticsEvent>) =
        events.forEach {
            // Events are saved one after another; if one save throws, the events after it are not
            // saved.
            saveEvent(it)
        }

    /**
     * Clears the failed proof-of-play requests kept in memory
     * after a delay of 5 seconds.
     */
    override fun clearFailed() {
        externalScope.launch {
            // The list is emptied 5000 ms after the call, so failures added during that wait are
            // dropped as well, not only those present when this was called.
            delay(5000)
            failedRequests.clear()
        }
    }

    /**
     * Attempts to retry previously failed proof-of-play requests.
     *
     * Every failed request is removed from the failed list and its
     * URL is called again in its own coroutine. Errors of the retry
     * are caught and not kept.
     */
    override fun retryFailed() {
        externalScope.launch {
            // Each entry is removed before it is retried, and the list is read until empty, so
            // entries added while this loop runs are picked up too.
            var failedRequest = failedRequests.removeFirstOrNull()
            while (failedRequest != null) {
                // each launched coroutine keeps its own request
                val toRetry = failedRequest
                // A child coroutine per request, so retries run concurrently and the loop does not
                // wait for one call before taking the next entry.
                launch {
                    // A response with no raw request has no URL to call again and is skipped.
                    val mediaURL = toRetry.raw()?.request?.url?.toString() ?: return@launch

                    try {
                        mediaFileAPIClient.getURL(
                            url = mediaURL
                        )
                    } catch (e: Exception) {
                        // The caught failure is turned into a value that is discarded, so a retry
                        // that fails again is not put back into the failed list.
                        Response.error<Void>(500, "".toResponseBody())
                    }
                }
                failedRequest = failedRequests.removeFirstOrNull()
            }
        }
    }

    /**
     * Sends a Proof-of-Play tracking event to a list of URLs.
     *
     * Executes requests concurrently using coroutines and collects
     * any failed responses for later retry.
     *
     * @param urls List of tracking URLs to be called.
     */
    override fun trackProofOfPlayEvent(urls: List<String>) {
        externalScope.launch {
            val requests = mutableListOf<Deferred<Response<Void>>>()
            urls.forEach { url ->
                requests.add(
                    async {
                        try {
                            mediaFileAPIClient.getURL(url = url)
                        } catch (e: Exception) {
                            // A thrown exception becomes a 500 error response for the same URL, so
                            // awaitAll never fails early, every failure, network or HTTP, goes
                            // through the same isSuccessful filter, and retryFailed can call it again.
                            val raw = url.toHttpUrlOrNull()?.let {
                                okhttp3.Response.Builder().request(Request.Builder().url(it).build())
                                    .protocol(Protocol.HTTP_1_1).code(500).message("").build()
                            }
                            if (raw != null) Response.error("".toResponseBody(), raw)
                            else Response.error<Void>(500, "".toResponseBody())
                        }
                    }
                )
            }

            val results = requests.awaitAll()
            // Only non-2xx responses are kept, including the 500 placeholders made for exceptions.
            val failed = results.filter { !it.isSuccessful }
            failedRequests.addAll(failed)
        }
    }

    companion object {
        private const val TAG = "AnalyticsRepository"
    }
}
