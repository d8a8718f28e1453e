/*
 * Suspending data-access contract for two cached-media tables, ad cache info and media cache info.
 * It covers select-all, insert, bulk delete by a list of URLs, and a last-seen timestamp update
 * keyed by URL.
 */
package com.telbevik.atmlauncher.data.db

import com.telbevik.atmlauncher.data.db.entities.AdCacheInfo
import com.telbevik.atmlauncher.data.db.entities.MediaCacheInfo

interface MediaCacheInfoDao {
    suspend fun selectAllAdCacheInfo(): List<AdCacheInfo>

    suspend fun selectAllOrderedByLastSeen(): List<MediaCacheInfo>

    suspend fun insertAdCacheInfo(adCacheInfo: AdCacheInfo)

    suspend fun insertMediaCacheInfo(mediaCacheInfo: MediaCacheInfo)

    suspend fun deleteAdCacheInfo(urls: List<String>)

    suspend fun deleteMediaCacheByUrl(urls: List<String>)

    suspend fun updateMediaCacheInfo(url: String, lastSeen: Long)
}
