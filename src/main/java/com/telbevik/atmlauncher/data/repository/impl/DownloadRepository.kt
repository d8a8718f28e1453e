/*
 * Wraps an ExoPlayer DownloadManager so the app can queue URL downloads through
 * ATMDownloadService, list and remove them, and expire completed ones by a per-request TTL. Each
 * request uses its URL as its id and carries its TTL as JSON in its data bytes, which
 * deleteExpiredDownloads later decodes. A DownloadManager listener, registered at construction,
 * mirrors completions and removals into LocalDataSource as MediaCacheInfo rows on appScope, and it
 * notifies repository listeners on completion. findLastSeenDownloads reads those rows back, while
 * getDownloads reads the download index directly. getMediaFileSizeInBytes asks the server for
 * metadata and reads its Content-Length header.
 */
package com.telbevik.atmlauncher.data.repository.impl

import android.content.Context
import android.net.Uri
import android.util.Log
import com.telbevik.atmlauncher.data.api.clients.MediaFileAPIClient
import com.telbevik.atmlauncher.data.db.LocalDataSource
import com.telbevik.atmlauncher.data.db.entities.MediaCacheInfo
import com.telbevik.atmlauncher.data.download.ATMDownloadManager
import com.telbevik.atmlauncher.data.repository.IDownloadRepository
import com.telbevik.atmlauncher.ui.player.ATMDownloadService
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Requirements
import extensions.asSequence
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DownloadRepository(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val appScope: CoroutineScope,
    private val mediaFileAPIClient: MediaFileAPIClient,
    private val downloadManager: DownloadManager,
    private val localDataSource: LocalDataSource,
) : IDownloadRepository {

    /**
     * Kept in insertion order; addListener skips a listener that is already present by equality.
     */
    private val listeners = mutableListOf<IDownloadRepository.Listener>()

    /**
     * Only completion and removal are acted on; every other callback is empty.
     */
    private val downloadListener = object : DownloadManager.Listener {
        override fun onInitialized(downloadManager: DownloadManager) { }

        override fun onDownloadChanged(
            downloadManager: DownloadManager, download: Download, finalException: Exception?
        ) {
            // onDownloadChanged fires on each state change, so only the transition to COMPLETED
            // records a cache row.
            if (download.state == Download.STATE_COMPLETED) {
                appScope.launch {
                    // The row is keyed by the request id, which is the URL, and records -1 and the
                    // download's content length.
                    localDataSource.insertMediaCacheInfo(
                        MediaCacheInfo(
                            download.request.id,
                            -1,
                            download.contentLength
                        )
                    )
                }
                // Listeners are told at once, without waiting for the insert launched above, so
                // the row may not be stored yet when they run.
                listeners.forEach { it.onDownloadCompleted() }
            }
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            // Dropping the matching row keeps the cache table in step with the download index.
            appScope.launch {
                localDataSource.removeMediaCacheInfo(listOf(download.request.id))
            }
        }

        override fun onDownloadsPausedChanged(
            downloadManager: DownloadManager, downloadsPaused: Boolean
        ) { }

        override fun onRequirementsStateChanged(
            downloadManager: DownloadManager,
            requirements: Requirements,
            notMetRequirements: Int
        ) { }

        override fun onWaitingForRequirementsChanged(
            downloadManager: DownloadManager, waitingForRequirements: Boolean
        ) { }

        override fun onIdle(downloadManager: DownloadManager) { }
    }

    init {
        // Registered once in init and never removed in this class.
        downloadManager.addListener(downloadListener)
    }

    override suspend fun addDownload(url: String, ttlInMillis: Long) {
        // The download is handed to the service instead of this repository calling downloadManager
        // directly; false asks the service not to start in the foreground.
        DownloadService.sendAddDownload(
            context,
            ATMDownloadService::class.java,
            buildDownloadRequest(url, ttlInMillis),
            false
        )
    }

    override fun addListener(listener: IDownloadRepository.Listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override suspend fun clearQueuedDownloads() {
        // Only QUEUED entries are removed; downloads in progress and completed downloads stay.
        downloadManager.downloadIndex.getDownloads(Download.STATE_QUEUED).asSequence().forEach {
            downloadManager.removeDownload(it.request.id)
        }
    }

    override suspend fun findLastSeenDownloads(): List<IDownloadRepository.DownloadInfo> {
        // Every row is reported as COMPLETED because rows are inserted only when a download
        // completes.
        return localDataSource.getMediaCacheInfoOrderedByLastSeen().map {
            IDownloadRepository.DownloadInfo(
                url = it.url,
                sizeInBytes = it.size,
                lastSeen = it.lastSeen,
                state = Download.STATE_COMPLETED
            )
        }
    }

    override suspend fun getMediaFileSizeInBytes(url: String): Result<Long> {
        // A failure of the call itself is logged and returned here, before the response is
        // inspected.
        val result = try {
            mediaFileAPIClient.getMediaFileMetadata(url)
        } catch (e: Exception) {
            Log.d(TAG, "Failure to get Media File Size", e)
            return Result.failure(e)
        }

        return try {
            if (result.isSuccessful) {
                // A missing header makes the whole function return failure through the elvis
                // return.
                val header: String = result.raw().headers["Content-Length"]
                    ?: return Result.failure(Exception("Content-Length was not returned"))

                // A header of "1048576" gives success(1048576); a non-numeric value makes toLong
                // throw, and the catch below turns that into a failure.
                Result.success(header.toLong())
            } else {
                Result.failure(Exception("Server Response: ${result.raw().message}"))
            }
        } catch (e: Exception) {
            Log.d(TAG, "Failure to get Media File Size", e)
            Result.failure(e)
        }
    }

    override suspend fun deleteExpiredDownloads() {
        withContext(ioDispatcher) {
            val urlsToDelete = downloadManager.downloadIndex
                .getDownloads(Download.STATE_COMPLETED)
                .asSequence()
                .mapNotNull { download ->

                    Log.d(TAG, "Checking: ${download.request.id}")

                    // For a completed download this is the time of its last state change, which is
                    // taken as the finish time.
                    val downloadFinishedMs = download.updateTimeMs
                    val currentTime = System.currentTimeMillis()
                    // Reads back the TTL that buildDownloadRequest serialized into the request
                    // data.
                    val downloadTTLMs = Json.decodeFromString<ATMDownloadManager.DownloadMetaData>(
                        download.request.data.decodeToString()
                    ).ttl

                    Log.d(TAG, "Finished Time: $downloadFinishedMs")
                    Log.d(TAG, "Current Time: $currentTime")
                    Log.d(TAG, "TTL: $downloadTTLMs")
                    Log.d(TAG, "**********************************************************")

                    // For example, a download finished at 1000 and checked at 5000 with a TTL of
                    // 3000 gives 4000 ≥ 3000, so it is deleted.
                    if ((currentTime - downloadFinishedMs) >= downloadTTLMs) {
                        Log.d(TAG, "Deleting: ${download.request.id}")
                        download.request.id
                    } else {
                        null
                    }
                }
                .toSet()
                .toList()

            // Each removal later triggers onDownloadRemoved, which deletes the matching cache row.
            removeDownloads(urlsToDelete)
        }
    }

    override suspend fun getDownloads(): List<IDownloadRepository.DownloadInfo> {
        return withContext(ioDispatcher) {
            // Failed, stopped and removing downloads are left out of the result.
            downloadManager.downloadIndex.getDownloads(
                Download.STATE_QUEUED,
                Download.STATE_DOWNLOADING,
                Download.STATE_COMPLETED
            ).asSequence().map {
                // sizeInBytes is the number of bytes fetched so far, so queued or partial
                // downloads report less than their full size; the index holds no last-seen time,
                // so -1 is used.
                IDownloadRepository.DownloadInfo(
                    url = it.request.id,
                    sizeInBytes = it.bytesDownloaded,
                    lastSeen = -1,
                    state = it.state
                )
            }.toList()
        }
    }

    override suspend fun removeDownloads(urls: List<String>) {
        withContext(ioDispatcher) {
            // The ids are the URLs, because buildDownloadRequest uses the URL as the request id.
            urls.forEach { mediaId ->
                downloadManager.removeDownload(mediaId)
            }
        }
    }

    override fun removeListener(listener: IDownloadRepository.Listener) {
        listeners.remove(listener)
    }

    // The TTL travels with the request as serialized metadata in its data bytes.
    private fun buildDownloadRequest(url: String, ttl: Long): DownloadRequest {
        // The URL serves as both the id and the content URI, so adding the same URL again targets
        // the same download.
        return DownloadRequest.Builder(url, Uri.parse(url))
            .setData(
                Json.encodeToString<ATMDownloadManager.DownloadMetaData>(
                    ATMDownloadManager.DownloadMetaData(ttl)
                ).encodeToByteArray()
            )
            .build()
    }

    companion object {
        private const val TAG = "DownloadRepository"
    }
}
