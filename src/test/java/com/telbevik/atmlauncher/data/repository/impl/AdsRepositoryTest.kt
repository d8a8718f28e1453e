package com.telbevik.atmlauncher.data.repository.impl

import android.os.Looper
import androidx.work.WorkManager
import com.telbevik.atmlauncher.E2EApp
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** AdsRepository from the app's component, against the ads proxy of the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = E2EApp::class)
class AdsRepositoryTest {
    private val app = RuntimeEnvironment.getApplication() as E2EApp

    /** Runs the main looper for [ms] of app time, then lets real threads answer until [done]. */
    private fun after(ms: Long, done: () -> Boolean) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun fetchedAdsArePreparedWaitedForKeptWhenPlayableCachedAndPreloaded() {
        // a third ad from an ad server the app cannot play
        app.edit("ads.json") { it.replaceFirst("[\n", "[\n    {\"ad_server\": \"other\", \"content_type\": \"ad\", \"creative_id\": \"cr-other\", \"duration\": 5, \"cache_media_file\": null, \"media_files\": [{\"bitrate\": null, \"height\": 1080, \"width\": 1920, \"type\": \"video/mp4\", \"url\": \"media/ads/ad-video.mp4\"}], \"tracking_events\": {}},\n") }
        after(0) { app.component.provideKeyValueStore().getDeviceSerialNumber() != null }
        runBlocking { app.component.provideAuthUseCase().executeAuth() }
        val repository = app.component.adsRepositoryProvider.get()
        val fetch = CoroutineScope(Dispatchers.Main).launch { repository.fetchAds(501, "Ocean Waves", 701) }

        val prepared = File(app.data, "ad-requests.jsonl")
        after(1000) { prepared.exists() }
        val answered = System.currentTimeMillis() + 300
        after(0) { System.currentTimeMillis() > answered } // the app takes the answer, then waits
        val request = Json.parseToJsonElement(prepared.readText()).jsonObject
        assertEquals(listOf("\"501\"", "\"Ocean Waves\"", "\"701\"", "\"1001\"", "10", "1"),
            listOf("channel_id", "channel_information", "playlist_id", "device_id", "venue_id", "is_outside_hours_of_operation").map { request[it].toString() })
        // the ads are asked for 30 s after the request, not before
        val asked = { app.backend.log.any { Regex("GET /ads-proxy/api/v1/device/1001/ads/\\w+ ").containsMatchIn(it) } }
        after(29_000) { true }
        assertFalse(asked())
        after(1_500) { fetch.isCompleted }
        assertTrue(asked())

        val ads = repository.getAds()!!.adContent
        assertEquals(listOf("cr-video-1" to false, "cr-image-1" to true), ads.map { it.creativeId to it.isImage })
        val cached = runBlocking { app.component.provideLocalDataSource().getAdCacheInfo() }.single()
        assertEquals(ads[0].assetURL, cached.url)
        val preload = WorkManager.getInstance(app).getWorkInfosForUniqueWork("VideoPreLoaderWorker0").get()
        assertEquals(1, preload.size)
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("VideoPreLoaderWorker1").get().isEmpty())

        // proof of play: each URL is asked for; one the service refuses is kept and asked for again by the retry
        val analytics = app.component.analyticsRepositoryProvider.get()
        val base = "http://127.0.0.1:${app.backend.port}/"
        analytics.trackProofOfPlayEvent(ads[0].trackingEvents.impressions + (base + "api/missing-pixel"))
        val hits = { path: String -> app.backend.log.count { it.startsWith("GET /$path ") } }
        after(0) { hits("track/impression?creative=cr-video-1") == 1 && hits("api/missing-pixel") == 1 }
        analytics.retryFailed()
        after(0) { hits("api/missing-pixel") == 2 }
        assertEquals(1, hits("track/impression?creative=cr-video-1"))
    }
}
