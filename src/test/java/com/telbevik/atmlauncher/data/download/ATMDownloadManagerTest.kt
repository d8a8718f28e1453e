/*
 * Wires ATMDownloadManager, DownloadRepository and an ExoPlayer DownloadManager as the app does,
 * against zero-filled media files on a local HttpServer. runUntil plays the download service's
 * part: it drains the service intents and hands each request to the DownloadManager. Disk size is
 * faked with ShadowStatFs. The first test checks queue order, HEAD checks and removal of the least
 * recently seen file; the second checks that concurrent queueing loses and duplicates no url.
 */
package com.telbevik.atmlauncher.data.download

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.sun.net.httpserver.HttpServer
import com.telbevik.atmlauncher.data.api.clients.MediaFileAPIClient
import com.telbevik.atmlauncher.data.db.LocalDataSource
import com.telbevik.atmlauncher.data.db.appDatabase
import com.telbevik.atmlauncher.data.repository.IDownloadRepository
import com.telbevik.atmlauncher.data.repository.impl.DownloadRepository
import com.telbevik.atmlauncher.data.repository.impl.StorageRepository
import com.telbevik.atmlauncher.ui.player.ATMDownloadService
import extensions.asSequence
import java.io.File
import java.io.RandomAccessFile
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import retrofit2.Retrofit

/** The download queue as the app wires it, against media files served on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class ATMDownloadManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = appDatabase()
    private val local = LocalDataSource(db.channelDao(), db.mediaCacheDao(), db.venueDao())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Server threads add to this list while the test reads it, which is why it is synchronized.
     */
    private val heads = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Port 0 picks a free port. Paths starting with /media/old get 4096 bytes and every other path
     * gets 1024.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/media/") { exchange ->
            val body = ByteArray(if (exchange.requestURI.path.startsWith("/media/old")) 4096 else 1024)
            exchange.responseHeaders.add("Content-Length", body.size.toString())
            if (exchange.requestMethod == "HEAD") {
                heads.add(exchange.requestURI.path)
                // With HttpServer, a length of -1 means no body, so a HEAD request gets only the
                // headers.
                exchange.sendResponseHeaders(200, -1)
            } else {
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            }
            exchange.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}/media"
    /**
     * NoOpCacheEvictor never removes anything, so only the manager's own removals free room in the
     * cache.
     */
    private val downloadCache =
        SimpleCache(File(context.filesDir, "videoStore"), NoOpCacheEvictor(), StandaloneDatabaseProvider(context))
    /**
     * This runs at construction, so the network reads as validated before any download starts.
     */
    private val connected = context.getSystemService(ConnectivityManager::class.java)!!.let { cm ->
        // A network that has been validated, as on a device that is online.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }
    private val downloadManager = DownloadManager(
        context, StandaloneDatabaseProvider(context), downloadCache, DefaultHttpDataSource.Factory(), Executors.newFixedThreadPool(4)
    )
    private val mediaFileClient = Retrofit.Builder().baseUrl("http://127.0.0.1/").client(OkHttpClient()).build()
        .create(MediaFileAPIClient::class.java)
    private val repository = DownloadRepository(context, Dispatchers.IO, scope, mediaFileClient, downloadManager, local)
    private val manager = ATMDownloadManager(scope, Dispatchers.IO, repository, StorageRepository(context))
    /**
     * Holds request ids in the order the service received them.
     */
    private val sentToService = mutableListOf<String>()

    @After
    fun close() {
        // The manager is cleaned up before the DownloadManager and the cache it uses are released.
        manager.cleanup()
        downloadManager.release()
        downloadCache.release()
        server.stop(0)
        db.close()
    }

    private fun disk(totalBytes: Long) =
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (totalBytes / ShadowStatFs.BLOCK_SIZE).toInt(), 0, 0)

    private fun completed() =
        downloadManager.downloadIndex.getDownloads(Download.STATE_COMPLETED).asSequence().map { it.request.id }.toSet()

    /** Plays ATMDownloadService's part: it resumes the download manager and hands it each request sent to the service. */
    private suspend fun runUntil(done: suspend () -> Boolean) {
        // The loop ends at done or after 20 seconds, without failing; the asserts that follow
        // catch a timeout.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            while (true) {
                // This returns null once no started-service intent is left.
                val intent = shadowOf(context).nextStartedService ?: break
                assertEquals(ATMDownloadService::class.java.name, intent.component!!.className)
                val request = intent.getParcelableExtra<DownloadRequest>(DownloadService.KEY_DOWNLOAD_REQUEST)!!
                sentToService.add(request.id)
                // resumeDownloads comes before each addDownload.
                downloadManager.resumeDownloads()
                downloadManager.addDownload(request)
            }
            Thread.sleep(20)
        }
    }

    @Test
    fun queuedFilesAreDownloadedInTurnAndTheLeastRecentlySeenMakesRoom() = runBlocking {
        disk(32L shl 30)
        manager.initDownloadManager()
        manager.queueDownloads(listOf("$base/old1.mp4", "$base/old2.mp4"))
        runUntil { local.getMediaCacheInfoOrderedByLastSeen().size == 2 }
        // Files go to the service one at a time, in queue order, and each gets a HEAD request
        // first.
        assertEquals(listOf("$base/old1.mp4", "$base/old2.mp4"), sentToService)
        assertEquals(listOf("/media/old1.mp4", "/media/old2.mp4"), heads.toList())
        assertEquals(setOf("$base/old1.mp4", "$base/old2.mp4"), completed())

        // old2 was played last; the cache is over its 200 MiB floor, so the new file needs room.
        local.updateMediaCacheInfo("$base/old1.mp4", 100)
        local.updateMediaCacheInfo("$base/old2.mp4", 200)
        // 300 shl 20 is 300 MiB of filler inside the cache directory.
        RandomAccessFile(File(context.filesDir, "videoStore/filler"), "rw").use { it.setLength(300L shl 20) }
        // 5L shl 30 makes the disk report 5 GiB in total.
        disk(5L shl 30)
        manager.queueDownloads(listOf("$base/new.mp4"))
        // old1 has the lower last seen (100 against 200), so it is the one removed.
        runUntil { completed() == setOf("$base/old2.mp4", "$base/new.mp4") }

        assertEquals(setOf("$base/old2.mp4", "$base/new.mp4"), completed())
        val rows = listOf("$base/new.mp4", "$base/old2.mp4")
        // old1's row is deleted along with its file.
        runUntil { local.getMediaCacheInfoOrderedByLastSeen().map { it.url } == rows }
        assertEquals(rows, local.getMediaCacheInfoOrderedByLastSeen().map { it.url })
    }

    @Test
    fun urlsQueuedFromSeveralThreadsAtOnceAreEachKeptOnce() = runBlocking {
        // Nothing is downloaded yet, so every call adds its urls to the queue at once.
        val idle = object : IDownloadRepository by repository {
            override suspend fun getDownloads() = emptyList<IDownloadRepository.DownloadInfo>()
        }
        val manager = ATMDownloadManager(scope, Dispatchers.IO, idle, StorageRepository(context))
        // 20,000 urls are queued in 2,000 calls of 10.
        val urls = (1..20000).map { "$base/f$it.mp4" }
        urls.chunked(10).forEach { manager.queueDownloads(it) }
        // This waits for every coroutine the calls launched on scope.
        scope.coroutineContext.job.children.toList().joinAll()
        // No collector runs, so each call's first url waits in the channel and the rest in the queue.
        val sent = generateSequence { manager.downloadChannel.tryReceive().getOrNull() }.mapNotNull { it.url }.toList()
        val kept = sent + manager.downloadQueue
        // Equal sizes and equal sets mean every url was kept exactly once.
        assertEquals(urls.size, kept.size)
        assertEquals(urls.toSet(), kept.toSet())
    }
}
