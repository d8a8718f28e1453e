/*
 * Declares the contract for a download store. Callers add URLs with a time-to-live, list, remove
 * or expire entries, clear queued work, and register listeners to be told when a download
 * completes.
 */
package com.telbevik.atmlauncher.data.repository

interface IDownloadRepository {
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    suspend fun addDownload(url: String, ttlInMillis: Long)
    suspend fun getDownloads(): List<DownloadInfo>
    suspend fun removeDownloads(urls: List<String>)
    suspend fun findLastSeenDownloads(): List<DownloadInfo>
    suspend fun deleteExpiredDownloads()
    suspend fun clearQueuedDownloads()
    /**
     * Returns the size inside a Result, which carries either the value or the failure.
     */
    suspend fun getMediaFileSizeInBytes(url: String): Result<Long>

    interface Listener {
        fun onDownloadCompleted()
    }

    data class DownloadInfo(
        val url: String,
        val sizeInBytes: Long,
        val lastSeen: Long,
        val state: Int
    )
}
