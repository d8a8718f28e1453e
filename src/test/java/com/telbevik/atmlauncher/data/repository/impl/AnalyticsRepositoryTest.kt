/*
 * Builds AnalyticsRepository from its parts: the app database, a KeyValueStore over "Prefs" and a
 * Retrofit MediaFileAPIClient. Its scope runs on a SupervisorJob that the test can join. One test
 * checks that saved events are queued in the analytics DAO as JSON request bodies. The other
 * checks that a proof-of-play URL that failed to connect is sent again, to the same path and
 * query, when retryFailed runs once a server listens.
 */
package com.telbevik.atmlauncher.data.repository.impl

import app.hardware.HardwareManager
import com.sun.net.httpserver.HttpServer
import com.telbevik.atmlauncher.data.api.clients.MediaFileAPIClient
import com.telbevik.atmlauncher.data.api.dto.AnalyticRequest
import com.telbevik.atmlauncher.data.db.KeyValueStore
import com.telbevik.atmlauncher.data.db.LocalDataSource
import com.telbevik.atmlauncher.data.db.appDatabase
import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** AnalyticsRepository built as app/di/AppComponentImpl.kt builds it, with a tracking server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = appDatabase()
    private val keyValueStore = KeyValueStore(context.getSharedPreferences("Prefs", 0))
    private val local = LocalDataSource(db.channelDao(), db.mediaCacheDao(), db.venueDao())
    /**
     * The test joins this job's children to wait for work the repository launched.
     */
    private val job = SupervisorJob()
    private val mediaFileClient = Retrofit.Builder().baseUrl("http://127.0.0.1/").client(OkHttpClient()).build()
        .create(MediaFileAPIClient::class.java)
    private val repository = AnalyticsRepository(
        CoroutineScope(job + Dispatchers.IO),
        AnalyticsRequestBuilder(HardwareManager(context, keyValueStore), local, keyValueStore),
        db.analyticsDao(),
        mediaFileClient
    )
    private var server: HttpServer? = null

    @After
    fun close() {
        server?.stop(0)
        db.close()
    }

    @Test
    fun savedEventsAreQueuedAsRequestBodies() = runBlocking {
        // The device id must be stored before saving, because it ends up as "42" in the request
        // body.
        keyValueStore.setDeviceId(42)
        repository.saveEvents(listOf(AnalyticsEvent.ChannelStarted("7"), AnalyticsEvent.SessionEnd(12)))

        val dao = db.analyticsDao()
        // Reads the pending ids, then their bodies, and decodes each body back into an
        // AnalyticRequest, in save order.
        val sent = dao.getEventsBody(dao.getEventsPendingIds()).map { Json.decodeFromString<AnalyticRequest>(it) }
        assertEquals(listOf("channel.started", "session.end"), sent.map { it.event })
        // Only ChannelStarted carries a channel id. SessionEnd has none and carries its duration
        // of 12 instead.
        assertEquals(listOf("7", null), sent.map { it.channelId })
        assertEquals(12L, sent[1].duration)
        assertEquals("42", sent[0].deviceId)
    }

    @Test
    fun aProofOfPlayThatCouldNotConnectIsRetriedAtItsOwnUrl() {
        // Binding port 0 picks a free port, and use closes the socket again, so nothing listens
        // there and the first send cannot connect.
        val port = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        repository.trackProofOfPlayEvent(listOf("http://127.0.0.1:$port/pixel?ad=1"))
        // Waits for the first send to finish failing before a server exists on that port.
        runBlocking { job.children.toList().joinAll() }

        val hits = LinkedBlockingQueue<String>()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                hits.add(exchange.requestURI.toString())
                // A length of -1 sends the 200 response with no body.
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            start()
        }
        repository.retryFailed()
        // Waits up to 10 seconds, because the retry is sent off the test thread. The server sees
        // the path and query of the original URL.
        assertEquals("/pixel?ad=1", hits.poll(10, TimeUnit.SECONDS))
    }
}
