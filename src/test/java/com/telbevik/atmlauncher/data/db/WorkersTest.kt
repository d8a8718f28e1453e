/*
 * Runs the content sync and config workers through AppBackend after an auth has stored the device.
 * The tests check the stored channels, rails and playlists, the requests sent and the scheduled
 * work. A failed sync and an unchanged interval are checked as well.
 */
package com.telbevik.atmlauncher.data.db

import androidx.work.ListenableWorker
import com.telbevik.atmlauncher.data.AppBackend
import com.telbevik.atmlauncher.data.auth.AuthResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.TimeUnit

/** The content sync and config workers, built by the app's worker factory and run against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    /**
     * JUnit builds a new instance per test, so each test gets a fresh backend with a serial known
     * to the data.
     */
    private val backend = AppBackend(atmosphereSerial = "ATM-0001")

    @After
    fun tearDown() = backend.close()

    @Test
    fun channelsWorkerStoresContentEveryChannelPageAndPlaylists() = runBlocking {
        assertEquals(AuthResult.AuthOK(1001), backend.authUseCase().executeAuth())
        // runWorker builds the worker by class name through the app's worker factory and returns
        // its Result.
        assertEquals(ListenableWorker.Result.success(), backend.runWorker(ChannelsAPIWorker::class.java.name))
        // 22 channels at a limit of 20 per page take two pages, which is why the page 2 request
        // appears below.
        assertEquals(22, backend.local.getChannels().first().size)
        assertEquals(listOf("Featured", "Relax", "Evening", "Spotlight"), backend.local.getContent().first().map { it.contentDetails.name })
        assertEquals(listOf(701L, 702L), backend.local.getPlaylists(true).first().map { it.playlistEntity.id }.sorted())
        // Custom playlist items keep the server's order, 521 before 503.
        assertEquals(listOf(521L, 503L), backend.local.getPlaylists(false).first().single().playlistItems.map { it.channelId })
        assertTrue(backend.server.log.any { it.startsWith("GET /api/v2/channels?page=2&limit=20&platformId=1&packageId=3&paid=1") })
        assertTrue(backend.keyValueStore.observeLastSyncTimestamp().first() > 0)

        // a failed content call fails the sync and keeps what was stored
        File(backend.data, "content.json").delete()
        // With content.json gone, the worker returns retry, and the 22 stored channels stay in
        // place.
        assertEquals(ListenableWorker.Result.retry(), backend.runWorker(ChannelsAPIWorker::class.java.name))
        assertEquals(22, backend.local.getChannels().first().size)
    }

    @Test
    fun configWorkerReschedulesItselfWithTheNewInterval() = runBlocking {
        assertEquals(AuthResult.AuthOK(1001), backend.authUseCase().executeAuth())
        val config = File(backend.data, "config.json")
        // The next config call will now send 7200.
        config.writeText(config.readText().replace("\"updateTimeInterval\": 3600", "\"updateTimeInterval\": 7200"))

        assertEquals(ListenableWorker.Result.success(), backend.runWorker(ConfigAPIWorker::class.java.name))
        val work = backend.scheduled("CONFIG_API_WORKER").single()
        assertEquals(TimeUnit.SECONDS.toMillis(7200), work.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(7200L, backend.keyValueStore.getConfigUpdateInterval())
        // the same interval again leaves the scheduled work alone
        assertEquals(ListenableWorker.Result.success(), backend.runWorker(ConfigAPIWorker::class.java.name))
        // The same work id means the worker did not re-enqueue for an unchanged interval.
        assertEquals(work.id, backend.scheduled("CONFIG_API_WORKER").single().id)
    }
}
