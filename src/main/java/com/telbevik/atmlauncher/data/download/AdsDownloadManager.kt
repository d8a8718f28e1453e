/*
 * Deletes ads whose expiration time has passed, removing each URL from the image disk cache and
 * the playback cache, then deleting their stored records, all on the given IO dispatcher.
 */
package com.telbevik.atmlauncher.data.download

import com.telbevik.atmlauncher.data.db.LocalDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import coil.disk.DiskCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AdsDownloadManager(private val ioDispatcher: CoroutineDispatcher, private val playbackCache: Cache, private val localDataSource: LocalDataSource, private val imageCache: DiskCache) {

    suspend fun checkAndRemoveExpiredItems() {
        withContext(ioDispatcher) {
            // Only items whose expiration time is strictly earlier than the current millisecond
            // count.
            val fileInfo = localDataSource.getAdCacheInfo()
                .filter { System.currentTimeMillis() > it.expirationTime }

            val filesToRemove = fileInfo.map { it.url }
            if (filesToRemove.isNotEmpty())
            {
                filesToRemove.forEach {
                    imageCache.remove(it)
                    playbackCache.removeResource(it)
                }
                // Records go only after both caches are cleared, and only when something expired.
                localDataSource.removeAdCacheInfo(filesToRemove)
            }
        }
    }
}
