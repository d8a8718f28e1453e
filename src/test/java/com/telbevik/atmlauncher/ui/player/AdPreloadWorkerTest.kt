/*
 * Runs AdPreloadWorker through the app's own WorkManager, with only a videoUrl input pointing at
 * the app's backend on localhost. The test then polls until the work has succeeded and the bytes
 * sit in the playback cache that the app component hands out. Reading that same cache proves the
 * worker writes where playback will read, rather than into a cache of its own.
 */
package com.telbevik.atmlauncher.ui.player

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.telbevik.atmlauncher.E2EApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An ad video preloaded as AdsRepository enqueues it, by the app's WorkManager and worker factory, into the app's playback cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = E2EApp::class)
class AdPreloadWorkerTest {
    @Test
    fun anAdVideoIsWrittenToThePlaybackCache() {
        val app = RuntimeEnvironment.getApplication() as E2EApp
        val playbackCache = app.component.playbackCacheProvider.get()
        val url = "http://127.0.0.1:${app.backend.port}/media/ads/ad-video.mp4"
        val request = OneTimeWorkRequestBuilder<AdPreloadWorker>()
            .setInputData(Data.Builder().putString("videoUrl", url).build()).build()
        WorkManager.getInstance(app).enqueue(request)
        // A lambda, so each call reads the work's current state afresh instead of one snapshot.
        val state = { WorkManager.getInstance(app).getWorkInfoById(request.id).get()!!.state }

        // the work succeeds once it has started the caching, which goes on in the app's scope
        app.idleUntil { state() == WorkInfo.State.SUCCEEDED && playbackCache.getCachedBytes(url, 0, -1) >= 834 }
        assertEquals(WorkInfo.State.SUCCEEDED, state())
        assertEquals(834L, playbackCache.getCachedBytes(url, 0, -1))
    }
}
