/*
 * Fetches ads for a channel in two network rounds and holds the result for a single pickup.
 * fetchAds reads the venue record, builds a request that carries the last promotion seen, and
 * calls prepareAds. After a fixed wait it calls getAds, picks one media asset per content item,
 * stores cache expiry rows, and queues preload work for plain video URLs. It then keeps the
 * processed list in pendingAds until getAds, clearAds or the next successful fetch replaces it.
 * Promotion id and timestamp persist across fetches for the life of the instance.
 */
package com.telbevik.atmlauncher.data.repository.impl

import media.Bitrate
import android.util.Log

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import app.adplayer.AdRequestBuilder
import app.hardware.HardwareManager

import com.google.android.exoplayer2.upstream.BandwidthMeter

import com.telbevik.atmlauncher.data.api.NetworkResponse
import com.telbevik.atmlauncher.data.api.clients.AdsAPIClient
import com.telbevik.atmlauncher.data.api.dto.GetAdsResponse
import com.telbevik.atmlauncher.data.db.LocalDataSource
import com.telbevik.atmlauncher.data.db.entities.AdCacheInfo
import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.data.repository.IAdsRepository
import com.telbevik.atmlauncher.ui.player.AdPreloadWorker

import kotlinx.coroutines.delay

import media.SupportedMimeTypes

import java.util.concurrent.TimeUnit

class AdsRepository(
    private val apiClient: AdsAPIClient,
    private val adRequestBuilder: AdRequestBuilder,
    private val localDataSource: LocalDataSource,
    private val bandwidthMeter: BandwidthMeter,
    private val analyticsRepository: AnalyticsRepository,
    private val hardwareManager: HardwareManager,
    private val workManager: WorkManager
) : IAdsRepository {
    /**
     * Shared between fetchAds, which overwrites it only when a fetch yields at least one usable
     * item, and getAds or clearAds, which reset it to null.
     */
    private var pendingAds: IAdsRepository.AdData? = null
    /**
     * Set from the first "promotion" item of a response and sent back on every later request until
     * another promotion replaces it.
     */
    private var lastPromotionId: String? = null
    private var lastPromotionTimeStamp: String? = null
    /**
     * Sorts HLS files before all others. Within the same group it sorts by ascending bitrate and
     * breaks ties by ascending height. If either bitrate is null it compares height only. For
     * example, MP4s at (2000 kbps, 720) and (2000, 1080) sort as 720 first.
     */
    private val adMediaFileComparator =
        Comparator<GetAdsResponse.AdMedia> { mediaFile1, mediaFile2 ->
            when {
                isHLS(mediaFile1.type) == isHLS(mediaFile2.type) -> {
                    if (mediaFile1.bitrate == null || mediaFile2.bitrate == null) {
                        mediaFile1.height - mediaFile2.height
                    } else {
                        val diff = mediaFile1.bitrate - mediaFile2.bitrate
                        if (diff != 0) diff else mediaFile1.height - mediaFile2.height
                    }
                }
                isHLS(mediaFile1.type) -> -1
                isHLS(mediaFile2.type) -> 1
                else -> 1
            }
        }

    override suspend fun fetchAds(
        channelId: Long,
        channelName: String,
        playlistId: Long?
    ) {
        // Without stored venue information no request can be built, so the fetch silently does
        // nothing.
        val venueInfo = localDataSource.getVenueInformation() ?: return
        val adRequest = adRequestBuilder.buildAdRequest(
            channelId = channelId,
            channelName = channelName,
            playlistId = playlistId,
            venueResult = venueInfo
        )
        // Promotion fields are added only once a promotion has been recorded, so the first request
        // goes out with the builder's own values.
        val request = if (lastPromotionId != null) {
            adRequest.copy(lastPromotionId = lastPromotionId, lastPromotionTimestamp = lastPromotionTimeStamp)
        } else {
            adRequest
        }
        val prepareAdsResponse =
            apiClient.prepareAds(venueInfo.device.id, request)

        /** If response is not successful, we abort getting ads. */
        if (prepareAdsResponse !is NetworkResponse.Success) {
            Log.d(TAG, "Failure preparing ads")
            return
        }

        val prepareAds = prepareAdsResponse.body

        /** We should only attempt to get ads if a result URL was returned. */
        if (prepareAds.resultUrl.isNotEmpty()) {
            val requestUrl = prepareAds.resultUrl

            // Suspends for PREPARE_ADS_DELAY, 30 × 1000 = 30000 ms, between prepareAds and getAds.
            // Cancelling the calling coroutine during this wait ends the fetch.
            delay(PREPARE_ADS_DELAY)

            /** After waiting X milliseconds, we call getAds with the associated clientAdsRequest. */
            val getAdsResponse =
                apiClient.getAds(
                    deviceId = venueInfo.device.id,
                    clientAdsRequestId = prepareAds.clientAdsRequestId
                )

            /** If response is not successful, we abort getting ads. */
            if (getAdsResponse !is NetworkResponse.Success) {
                Log.d(TAG, "Failure getting ads")
                return
            }

            // Only the first item whose contentType equals "promotion" is recorded, and this
            // happens before any filtering, so a promotion whose asset is later dropped still
            // counts.
            getAdsResponse.body.data.content.firstOrNull { it.contentType == "promotion" }?.let {
                setLastPromotion(it.creativeId)
            }

            val adDetails = processAdDetails(
                getAdsResponse = getAdsResponse.body,
                clientRequestId = prepareAds.clientAdsRequestId,
                requestURL = requestUrl,
                channelId = request.channelId
            )
            if (adDetails.adContent.isNotEmpty()) {
                // Images and HLS playlists, found by "m3u8" in the URL, are not preloaded. Only
                // the remaining video URLs go to the worker.
                val adUrls = adDetails.adContent.filter {item -> !(item.isImage || item.assetURL.contains("m3u8")) }

                // Work names depend only on position, so "VideoPreLoaderWorker0" is reused across
                // fetches. With KEEP, WorkManager ignores a new request while a same-named one is
                // still unfinished, and that URL is not preloaded.
                adUrls.forEachIndexed {index, adContent ->
                workManager.enqueueUniqueWork(
                    "VideoPreLoaderWorker$index",
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequestBuilder<AdPreloadWorker>()
                        .setInputData(Data.Builder().putString("videoUrl", adContent.assetURL).build())
                        .build()
                )}

                // Stored only after the preload jobs are queued, and only when the list is
                // non-empty, so an empty response leaves earlier pending ads in place.
                pendingAds = adDetails
                val adRequestEvent = AnalyticsEvent.AdRequest(
                    adRequestUrl = adDetails.requestURL,
                    adResponseStatus = adDetails.statusCode.toString(),
                    adRequestId = prepareAds.clientAdsRequestId,
                    clientAdRequestId = adDetails.clientAdsRequestIdentifier,
                    channelId = channelId.toString(),
                )
                analyticsRepository.saveEvent(adRequestEvent)
            } else {
                Log.w(TAG, "Empty list of ads")
            }
        } else {
            Log.d(TAG, "Failure preparing ads")
        }
    }

    /**
     * Hands out the pending ads at most once. A second call returns null until another fetch
     * succeeds.
     */
    override fun getAds(): IAdsRepository.AdData? {
        val ret = pendingAds
        pendingAds = null
        return ret
    }

    /**
     * Builds (offset in ms, percent) pairs at 0, 25, 50, 75 and 100 percent. For a 30 s ad the
     * quarter is 30000 / 4 = 7500, giving 0, 7500, 15000, 22500 and 30000. Integer division drops
     * remainders, so 1 s gives 250, 500, 750 and 1000.
     */
    private fun calculateImpressionPositions(mediaDuration: Int): List<Pair<Long, Int>> {
        val firstQuartileOffset = TimeUnit.SECONDS.toMillis(mediaDuration.toLong()) / 4
        val startTracker = Pair<Long, Int>(0L, IMPRESSION_START)
        val firstQuartileTracker = Pair(firstQuartileOffset, IMPRESSION_FIRST_QUARTILE)
        val secondQuartileTracker = Pair(2 * firstQuartileOffset, IMPRESSION_SECOND_QUARTILE)
        val thirdQuartileTracker = Pair(3 * firstQuartileOffset, IMPRESSION_THIRD_QUARTILE)
        val endTracker =
            Pair(
                TimeUnit.SECONDS.toMillis(mediaDuration.toLong()),
                IMPRESSION_END
            )

        return listOf(
            startTracker,
            firstQuartileTracker,
            secondQuartileTracker,
            thirdQuartileTracker,
            endTracker
        )
    }

    private fun findBestMediaAsset(adContent: GetAdsResponse.AdContent): Pair<String, String>? {
        val displayDimensions = hardwareManager.getDisplayDimensions()
        val displayHeight = displayDimensions.height
        // ExoPlayer's estimate is in bits per second, and the division by 1000 gives kbps. The
        // tier bounds are compared in that unit.
        val bitrate = getDeviceEstimatedBitrate()
        var bitrateTier = Bitrate.HIGH
        // The first tier whose range contains the estimated bitrate wins; otherwise the last tier is used
        for (candidateBitrate in Bitrate.values()) {
            val max = candidateBitrate.upperBound
            val min = candidateBitrate.lowerBound

            // Bounds are inclusive on both ends. If the estimate falls in no tier's range, the
            // default stays HIGH.
            if (bitrate <= max && bitrate >= min) {
                bitrateTier = candidateBitrate
                break
            }
        }

        // An adServer value outside the listed constants yields null, and processAdDetails then
        // drops that item.
        return when (adContent.adServer) {
            AD_PROXY, SPRING_SERVE, LKQD, DIGITAL_SIGNAGE -> {
                val mediaFile = adContent.mediaFiles.sortedWith(adMediaFileComparator)
                    .filter(::isSupported)
                    .firstOrNull {mediaFile ->
                        val hasBitrate = mediaFile.bitrate != null
                        // A file qualifies when it is at least as tall as the display. If it
                        // reports a bitrate, that bitrate must also lie inside the chosen tier.
                        // Files without a bitrate pass on height alone.
                        displayHeight <= mediaFile.height && !(hasBitrate && (mediaFile.bitrate!! > bitrateTier.upperBound || mediaFile.bitrate < bitrateTier.lowerBound))
                    }

                // The return leaves the whole function, so the fallback below runs only when no
                // sorted, supported file qualified.
                mediaFile?.let { return it.url to it.type }

                // The fallback takes the first file in the response's own order, with no sorting
                // or MIME filter. An empty list makes this branch yield null.
                adContent.mediaFiles.firstOrNull()?.let { return it.url to it.type }
            }
            VISTAR -> {
                adContent.mediaFiles.firstOrNull()?.let { return it.url to it.type }
            }
            else -> null
        }
    }

    /**
     * The "x-embed/kaltura" type is accepted in addition to the video and image MIME
     * lists.
     */
    private fun isSupported(mediaFile: GetAdsResponse.AdMedia): Boolean =
        mediaFile.type in SupportedMimeTypes.videoTypes ||
            mediaFile.type in SupportedMimeTypes.imageTypes ||
            mediaFile.type == "x-embed/kaltura"

    /**
     * Maps each content item to an AdContent. Items with no chosen asset are removed by
     * mapNotNull. The status code is always 200 because this is reached only after a successful
     * getAds.
     */
    private suspend fun processAdDetails(
        getAdsResponse: GetAdsResponse,
        clientRequestId: String,
        requestURL: String,
        channelId: String,
    ): IAdsRepository.AdData {
        val adContents = getAdsResponse.data.content.mapNotNull { adContent ->
            findBestMediaAsset(adContent)?.let { (url, mimeType) ->
                adContent.cacheMediaFile?.let { cache ->
                    val absoluteExpiration = System.currentTimeMillis() +
                        TimeUnit.SECONDS.toMillis(cache.cacheTTLSeconds.toLong())
                    val adCacheInfo = AdCacheInfo(url, absoluteExpiration)
                    localDataSource.insertAdCacheInfo(adCacheInfo)
                }
                IAdsRepository.AdContent(
                    isImage = mimeType in SupportedMimeTypes.imageTypes,
                    duration = adContent.duration,
                    contentType = adContent.contentType,
                    clientAdsIdentifier = getAdsResponse.clientAdsRequestId,
                    adRequestIdentifier = adContent.adRequestId,
                    assetURL = url,
                    adServer = adContent.adServer,
                    creativeId = adContent.creativeId,
                    impressionPositions = calculateImpressionPositions(adContent.duration),
                    trackingEvents = adContent.trackingEvents.toEvents()
                )
            }
        }
        return IAdsRepository.AdData(
            channelId = channelId,
            requestURL = requestURL,
            clientAdsRequestIdentifier = clientRequestId,
            statusCode = 200,
            adContent = adContents
        )
    }

    /**
     * An exact, case-sensitive match. Other spellings of the HLS MIME type count as non-HLS in the
     * comparator.
     */
    private fun isHLS(type: String): Boolean = type == "application/x-mpegURL"

    private fun getDeviceEstimatedBitrate(): Long = bandwidthMeter.bitrateEstimate / 1000

    private fun GetAdsResponse.TrackingEvents.toEvents(): IAdsRepository.Events =
        IAdsRepository.Events(
            complete = complete,
            errors = errors,
            firstQuartile = firstQuartile,
            impressions = impressions,
            midpoint = midpoint,
            start = start,
            thirdQuartile = thirdQuartile
        )

    private fun setLastPromotion(promotionId: String) {
        lastPromotionId = promotionId
        // Stored as Unix time in whole seconds, in string form.
        lastPromotionTimeStamp = (System.currentTimeMillis() / 1000).toString()
    }

    override fun clearAds() {
        pendingAds = null
    }

    override fun hasPendingAds(): Boolean = pendingAds != null

    companion object {
        private const val IMPRESSION_START = 0
        private const val IMPRESSION_FIRST_QUARTILE = 25
        private const val IMPRESSION_SECOND_QUARTILE = 50
        private const val MILLISECONDS: Long = 1000L
        private const val IMPRESSION_THIRD_QUARTILE = 75
        private const val IMPRESSION_END = 100
        private const val TAG = "AdsRepository"
        private const val SPRING_SERVE = "springserve"
        private const val LKQD = "lkqd"
        private const val DIGITAL_SIGNAGE = "digital_signage"
        private const val VISTAR = "vistar"
        private const val AD_PROXY = "ad_proxy"
        /**
         * 30 × MILLISECONDS gives 30000, the millisecond argument passed to delay.
         */
        private const val PREPARE_ADS_DELAY: Long = 30 * MILLISECONDS
    }
}
