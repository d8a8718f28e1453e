/*
 * Polls the download index about once a second and publishes a debug snapshot on state. The
 * snapshot holds each download's id, readable status, sizes, last-seen time and channel name, plus
 * the current and total cache size from StorageRepository. Each pass first builds rows from the
 * cursor, then resolves channel names in one batch lookup keyed by the download ids, and rebuilds
 * the rows with those names. The loop runs in viewModelScope, so it stops when the view model is
 * cleared.
 */
package com.telbevik.atmlauncher.ui.debug

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.telbevik.atmlauncher.data.db.LocalDataSource
import com.telbevik.atmlauncher.data.repository.impl.StorageRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import extensions.asSequence

@HiltViewModel
@SuppressLint("UnsafeOptInUsageError")
class DownloadsDebugViewModel @Inject constructor(
    private val downloadManager: DownloadManager,
    private val storageRepository: StorageRepository,
    private val localDataSource: LocalDataSource,
) : ViewModel() {

    data class UiState(
        val cacheSize: Long = 0,
        val maxCacheSize: Long = 0,
        val downloads: List<DownloadState> = emptyList()
    )

    data class DownloadState(
        val id: String,
        val channelName: String,
        val status: String,
        val size: Long,
        val downloaded: Long,
        val lastSeen: Long
    )

    /**
     * Starts with zero sizes and no rows until the first poll replaces it.
     */
    val state = MutableStateFlow(UiState())

    init {
        viewModelScope.launch {
            while (isActive) {
                val cursor = downloadManager.downloadIndex.getDownloads()

                // Keyed by URL, which is matched against each request id; if a URL repeats,
                // associate keeps the last entry.
                val downloadLastSeenMap =
                    localDataSource.getMediaCacheInfoOrderedByLastSeen().associate { it.url to it.lastSeen }

                // Rows come out in reversed cursor order. A download with no cache info gets
                // lastSeen -1, and the channel name stays empty until the second pass.
                val downloads = cursor.asSequence().map {
                    DownloadState(
                        it.request.id,
                        "",
                        statusName(it.state),
                        it.contentLength,
                        it.bytesDownloaded,
                        downloadLastSeenMap.getOrDefault(it.request.id, -1L)
                    )
                }.toList().reversed()

                val channels = localDataSource.findChannelForStreamSources(downloads.map { it.id }).associate {
                    it.mp4URL to it.name
                }

                state.value = UiState(
                    storageRepository.getCurrentCacheSize(),
                    storageRepository.getCacheTotalBytes(),
                    downloads.map {
                        // A download whose id matches no channel's mp4URL is shown with "---".
                        val channelName = channels.getOrDefault(it.id, "---")
                        DownloadState(
                            it.id,
                            channelName,
                            it.status,
                            it.size,
                            it.downloaded,
                            it.lastSeen
                        )
                    }
                )
                // The delay is also where cancellation takes effect once viewModelScope is
                // cancelled.
                delay(1000)
            }
        }
    }

    // Maps the numeric download state to a readable label
    private fun statusName(state: Int): String = when (state) {
        Download.STATE_QUEUED -> "QUEUED"
        Download.STATE_STOPPED -> "STOPPED"
        Download.STATE_DOWNLOADING -> "DOWNLOADING"
        Download.STATE_COMPLETED -> "COMPLETED"
        Download.STATE_FAILED -> "FAILED"
        Download.STATE_REMOVING -> "REMOVING"
        Download.STATE_RESTARTING -> "RESTARTING"
        else -> "UNKNOWN"
    }
}
