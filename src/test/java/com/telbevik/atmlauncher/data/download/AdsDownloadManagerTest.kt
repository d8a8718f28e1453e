/*
 * Checks that removing expired ads clears each ad from three places: the video SimpleCache, Coil's
 * disk cache and the AdCacheInfo table. cacheAd stores an ad in both caches under its URL. Two
 * AdCacheInfo rows, one already past its time and one an hour ahead, then decide which ad
 * checkAndRemoveExpiredItems drops. After each test, close releases the SimpleCache and then
 * closes the database.
 */
package com.telbevik.atmlauncher.data.download

import android.net.Uri
import coil.Coil
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.telbevik.atmlauncher.data.db.LocalDataSource
import com.telbevik.atmlauncher.data.db.appDatabase
import com.telbevik.atmlauncher.data.db.entities.AdCacheInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ad cache as the app builds it: the "playbackStore" SimpleCache, Coil's disk cache and the AdCacheInfo rows. */
@RunWith(RobolectricTestRunner::class)
class AdsDownloadManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = appDatabase()
    private val local = LocalDataSource(db.channelDao(), db.mediaCacheDao(), db.venueDao())
    /**
     * NoOpCacheEvictor never evicts on its own, so only the manager under test can remove an entry
     * from this cache.
     */
    private val playbackCache =
        SimpleCache(File(context.filesDir, "playbackStore"), NoOpCacheEvictor(), StandaloneDatabaseProvider(context))
    private val imageCache = Coil.imageLoader(context).diskCache!!

    @After
    fun close() {
        // A SimpleCache holds its folder until released, so the next test's instance over the same
        // "playbackStore" folder depends on this call.
        playbackCache.release()
        db.close()
    }

    private fun cacheAd(url: String) {
        // CacheWriter pulls 64 zero bytes through CacheDataSource, which writes them into
        // playbackCache keyed by the URL; that is why the test can later compare
        // playbackCache.keys with plain URLs.
        CacheWriter(CacheDataSource(playbackCache, ByteArrayDataSource(ByteArray(64))), DataSpec(Uri.parse(url)), null, null).cache()
        // The !! fails the test if Coil gives no editor for this key.
        val editor = imageCache.openEditor(url)!!
        imageCache.fileSystem.write(editor.data) { writeUtf8("image") }
        // Only a committed edit becomes visible to openSnapshot, which the assertions below use.
        editor.commit()
    }

    @Test
    fun expiredAdsLeaveBothCachesAndTheTable() = runBlocking {
        val expired = "http://127.0.0.1/ads/old.mp4"
        val fresh = "http://127.0.0.1/ads/new.mp4"
        listOf(expired, fresh).forEach(::cacheAd)
        // The expired row ends one second ago, while the fresh row ends 3,600,000 ms (one hour)
        // from now.
        local.insertAdCacheInfo(AdCacheInfo(expired, System.currentTimeMillis() - 1000))
        local.insertAdCacheInfo(AdCacheInfo(fresh, System.currentTimeMillis() + 3_600_000))

        AdsDownloadManager(Dispatchers.IO, playbackCache, local, imageCache).checkAndRemoveExpiredItems()

        assertEquals(setOf(fresh), playbackCache.keys)
        // A null snapshot means Coil no longer holds any data for the expired URL.
        assertEquals(null, imageCache.openSnapshot(expired))
        // The !! asserts that the fresh image is still cached; close gives the snapshot back.
        imageCache.openSnapshot(fresh)!!.close()
        assertEquals(listOf(fresh), local.getAdCacheInfo().map { it.url })
    }
}
