/*
 * Paces media downloads by passing urls through a pending queue and an unbounded channel to a
 * single collector that checks each file's size, frees cache space, then registers the download.
 * queueDownloads adds new urls to the queue and sends one url only when nothing is downloading.
 * The repository listener sends the next url each time a download completes. initDownloadManager
 * must run for anything to be processed, and cleanup detaches the listener and stops the
 * collector.
 */
package com.telbevik.atmlauncher.data.download

import com.google.android.exoplayer2.offline.Download
import com.telbevik.atmlauncher.data.repository.IDownloadRepository
import com.telbevik.atmlauncher.data.repository.impl.StorageRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.serialization.Serializable

class ATMDownloadManager constructor(
    private val externalScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    val downloadRepository: IDownloadRepository,
    val storageRepository: StorageRepository
) {

    companion object {
        private const val TAG = "ATMDownloadManager"
        /**
         * 300000 ms; the wait before retrying a url whose size lookup failed or gave zero or less.
         */
        val FILE_SIZE_RETRY_DELAY = TimeUnit.MINUTES.toMillis(5)
        /**
         * 3000 ms pause after deleting expired downloads, before the cache size is read again.
         */
        val DELETE_FILES_DELAY = TimeUnit.SECONDS.toMillis(3)
    }

    /**
     * Holds the collector started by initDownloadManager so cleanup can cancel it; null while
     * stopped.
     */
    private var processJob: Job? =null
    /**
     * With unlimited capacity, trySend does not fail for lack of room, so urls sent before the
     * collector starts wait in the buffer.
     */
    val downloadChannel = Channel<DownloadUrl?>(Channel.UNLIMITED)
    /**
     * Urls waiting for their turn; the listener, queueDownloads on the io dispatcher and the
     * collector all add or poll concurrently.
     */
    val downloadQueue = ConcurrentLinkedQueue<String>()

    // Never equal to another instance; the channel delivers every url sent, even the same url twice
    class DownloadUrl(val url: String?) {
        override fun equals(other: Any?): Boolean {
            return false
        }

        override fun hashCode(): Int {
            return Random.nextInt()
        }
    }

    private val downloadListener = object : IDownloadRepository.Listener {
        override fun onDownloadCompleted() {
            // If another caller takes the last url between this check and poll, a null url is sent
            // and the collector drops it.
            if (downloadQueue.isNotEmpty()) {
                externalScope.launch {
                    downloadChannel.trySend(DownloadUrl(downloadQueue.poll()))
                }
            }
        }
    }

    fun cleanup() {
        downloadRepository.removeListener(downloadListener)
        // Cancelling stops only the collection; the channel is not closed and keeps any buffered
        // urls.
        processJob?.cancel()
        processJob = null
    }

    fun initDownloadManager() {
        downloadRepository.addListener(downloadListener)

        processJob = externalScope.launch {
            downloadChannel.receiveAsFlow()
                .filterNotNull()
                .map { it.url }
                .filterNotNull()
                .collect { downloadUrl ->
                    val mediaFileSize = downloadRepository.getMediaFileSizeInBytes(downloadUrl).getOrNull() ?: -1L

                    if (mediaFileSize <= 0L) {
                        // Size unknown: retry later by putting the url back into the queue
                        delay(FILE_SIZE_RETRY_DELAY)

                        downloadQueue.add(downloadUrl)
                        // When the queue held only this url, the same url is sent again.
                        downloadChannel.trySend(DownloadUrl(downloadQueue.poll()))
                        return@collect
                    }

                    val currentCacheSize = storageRepository.getCurrentCacheSize()
                    val cacheTotalBytes = storageRepository.getCacheTotalBytes()


                    // Example: 900 of 1000 bytes used and a 200-byte file gives 1100 > 1000, so
                    // expired downloads are deleted first.
                    if (currentCacheSize + mediaFileSize > cacheTotalBytes) {
                        downloadRepository.deleteExpiredDownloads()

                        delay(DELETE_FILES_DELAY)

                        val stillCurrentCacheSize = storageRepository.getCurrentCacheSize()
                        if (stillCurrentCacheSize + mediaFileSize > storageRepository.getCacheTotalBytes()) {
                            // Entries are taken from the front in the order the repository returns
                            // them. Removal stops once their recorded sizes sum to at least the
                            // file size: sizes 50, 120, 80 against 200 bytes remove all three,
                            // freeing 250.
                            val allDownloads = downloadRepository.findLastSeenDownloads().toMutableList()

                            val urlsToRemove = mutableSetOf<String>()
                            var freedSize = 0L

                            // Remove the last seen downloads until there is room for the new file
                            while (freedSize < mediaFileSize && allDownloads.isNotEmpty()) {
                                val downloadInfo = allDownloads.removeAt(0)
                                freedSize += downloadInfo.sizeInBytes
                                urlsToRemove.add(downloadInfo.url)
                            }

                            downloadRepository.removeDownloads(urlsToRemove.toList())
                        }
                    }

                    // The download is added with a 30-day value (2592000000 ms), whether or not
                    // the freeing step made enough room.
                    downloadRepository.addDownload(
                        downloadUrl,
                        TimeUnit.DAYS.toMillis(30)
                    )

                }
        }
    }

    /**
     * Clears the repository's queued downloads. The local downloadQueue is left as it is.
     */
    fun clearDownloadQueue() {
        externalScope.launch {
            downloadRepository.clearQueuedDownloads()
        }
    }

    /**
     * Returns at once; the lookup and queueing run on ioDispatcher inside externalScope.
     */
    fun queueDownloads(urls: List<String>) {
        externalScope.launch {
            withContext(ioDispatcher) {
                // Duplicate urls in the input collapse to one.
                val toDownload = urls.toSet()

                val downloads = downloadRepository.getDownloads()

                val alreadyDownloaded = downloads
                    .asSequence()
                    .map { it.url }
                    .filter { toDownload.contains(it) }
                    .toSet()

                val hasActiveDownload = downloads.any { it.state == Download.STATE_DOWNLOADING }

                // Urls the repository already knows, in any state, are skipped.
                downloadQueue.addAll(toDownload - alreadyDownloaded)

                // Start the next download only when none is in progress
                if (downloadQueue.isNotEmpty() && hasActiveDownload.not()) {
                    downloadChannel.trySend(DownloadUrl(downloadQueue.poll()))
                }
            }
        }
    }

    /**
     * A ttl value that kotlinx.serialization can encode and decode.
     */
    @Serializable
    data class DownloadMetaData (
        val ttl: Long
    )

}
