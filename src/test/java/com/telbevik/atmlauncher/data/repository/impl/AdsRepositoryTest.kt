/*
 * Runs AdsRepository.fetchAds through the app's own component on E2EApp. It then checks the
 * request written to ad-requests.jsonl, the wait before the ads proxy is asked, and which ads are
 * kept, stored in AdCacheInfo and scheduled for preloading. Last, it checks proof-of-play sending
 * and the retry of a refused URL. The `main` dispatcher records each delay and resumes at once, so
 * the 30-second wait is checked by what had happened when it began. inAppScope lets the test wait
 * for coroutines that a call launches in the application scope.
 */
package com.telbevik.atmlauncher.data.repository.impl

import androidx.work.WorkManager
import com.telbevik.atmlauncher.E2EApp
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** AdsRepository from the app's component, against the ads proxy of the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = E2EApp::class)
class AdsRepositoryTest {
    private val app = RuntimeEnvironment.getApplication() as E2EApp
    /**
     * The test reads the fetch's prepared request from this file, and `main` uses the file's
     * existence to tell whether the request was prepared before the wait.
     */
    private val prepared = File(app.data, "ad-requests.jsonl")
    /**
     * True once the backend log shows a GET for device 1001's ads. The trailing space in the
     * pattern ends the path, so the request's ads path must end with the word characters.
     */
    private val asked = { app.backend.log.any { Regex("GET /ads-proxy/api/v1/device/1001/ads/\\w+ ").containsMatchIn(it) } }
    private val waits = mutableListOf<String>()

    /** The main thread, as the player runs the fetch; a wait is noted where it starts and ends at once, not raced on a clock. */
    @OptIn(InternalCoroutinesApi::class)
    private val main = object : CoroutineDispatcher(), Delay {
        override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Main.dispatch(context, block)
        override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
            // Records the delay length and the state at the moment the wait starts. The
            // continuation then resumes at once, so no real time passes.
            waits += "$timeMillis ms, prepared ${prepared.exists()}, ads asked ${asked()}"
            continuation.resume(Unit)
        }
    }

    /** Does [call] and waits until what it launched in the app's scope has finished. */
    private fun inAppScope(call: () -> Unit) {
        val scope = app.component.applicationScopeProvider.get().coroutineContext.job
        // A snapshot of the scope's children before the call, so jobs that were already running
        // are not waited on.
        val before = scope.children.toSet()
        call()
        val launched = scope.children.toSet() - before
        app.idleUntil { launched.all { it.isCompleted } }
    }

    @Test
    fun fetchedAdsArePreparedWaitedForKeptWhenPlayableCachedAndPreloaded() {
        // a third ad from an ad server the app cannot play
        app.edit("ads.json") { it.replaceFirst("[\n", "[\n    {\"ad_server\": \"other\", \"content_type\": \"ad\", \"creative_id\": \"cr-other\", \"duration\": 5, \"cache_media_file\": null, \"media_files\": [{\"bitrate\": null, \"height\": 1080, \"width\": 1920, \"type\": \"video/mp4\", \"url\": \"media/ads/ad-video.mp4\"}], \"tracking_events\": {}},\n") }
        // Auth runs only after the app has stored the device serial number.
        app.idleUntil { app.component.provideKeyValueStore().getDeviceSerialNumber() != null }
        runBlocking { app.component.provideAuthUseCase().executeAuth() }
        val repository = app.component.adsRepositoryProvider.get()
        // Running the fetch on `main` routes its delay through scheduleResumeAfterDelay, which
        // fills `waits`.
        val fetch = CoroutineScope(main).launch { repository.fetchAds(501, "Ocean Waves", 701) }
        app.idleUntil { fetch.isCompleted }

        val request = Json.parseToJsonElement(prepared.readText()).jsonObject
        // toString keeps JSON quoting, so the ids and the channel information are JSON strings,
        // while venue_id 10 and is_outside_hours_of_operation 1 are numbers.
        assertEquals(listOf("\"501\"", "\"Ocean Waves\"", "\"701\"", "\"1001\"", "10", "1"),
            listOf("channel_id", "channel_information", "playlist_id", "device_id", "venue_id", "is_outside_hours_of_operation").map { request[it].toString() })
        // the ads are asked for after a 30-s wait that starts once the request is prepared
        assertEquals(listOf("30000 ms, prepared true, ads asked false"), waits)
        assertTrue(asked())

        val ads = repository.getAds()!!.adContent
        // The ad from the "other" server is dropped. The video and the image stay in that order,
        // and only the image is flagged isImage.
        assertEquals(listOf("cr-video-1" to false, "cr-image-1" to true), ads.map { it.creativeId to it.isImage })
        // Only the video has an AdCacheInfo row, and its url is the video's asset URL.
        val cached = runBlocking { app.component.provideLocalDataSource().getAdCacheInfo() }.single()
        assertEquals(ads[0].assetURL, cached.url)
        // The preload work is unique per ad index. Index 0, the video, has one entry, and index 1,
        // the image, has none.
        val preload = WorkManager.getInstance(app).getWorkInfosForUniqueWork("VideoPreLoaderWorker0").get()
        assertEquals(1, preload.size)
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("VideoPreLoaderWorker1").get().isEmpty())

        // proof of play: each URL is asked for; one the service refuses is kept and asked for again by the retry
        val analytics = app.component.analyticsRepositoryProvider.get()
        val base = "http://127.0.0.1:${app.backend.port}/"
        // Counts log lines for a GET of exactly this path and query, since the space must follow
        // it.
        val hits = { path: String -> app.backend.log.count { it.startsWith("GET /$path ") } }
        inAppScope { analytics.trackProofOfPlayEvent(ads[0].trackingEvents.impressions + (base + "api/missing-pixel")) }
        // Each URL was asked for once. The missing pixel's refusal is what gets kept for the
        // retry.
        assertEquals(listOf(1, 1), listOf(hits("track/impression?creative=cr-video-1"), hits("api/missing-pixel")))
        inAppScope { analytics.retryFailed() }
        // retryFailed asks again only for the refused URL, so the impression stays at 1 and
        // missing-pixel rises to 2.
        assertEquals(listOf(1, 2), listOf(hits("track/impression?creative=cr-video-1"), hits("api/missing-pixel")))
    }
}
