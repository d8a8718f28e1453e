/*
 * Drives the app through Remote against the app's local backend. Each test opens content the way
 * home does, advances the main looper in 150 ms steps and checks the player, the backend's request
 * log, the stored keys and the caches. play creates the Remote on first use and waits for the
 * first channel sync before opening anything, and close after each test uses that Remote, so every
 * test must call play. moreSources and app.edit rewrite the backend's JSON files, which take
 * effect at the next fetch, so they must run before the play or sync that should see them.
 */
package com.telbevik.atmlauncher.ui.player

import android.os.Looper
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.offline.Download
import com.telbevik.atmlauncher.E2EApp
import com.telbevik.atmlauncher.Remote
import com.telbevik.atmlauncher.ui.debug.DownloadsDebugActivity
import extensions.asSequence
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playback.AutoPlaybackGate
import tv.atmosphere.atmospheretv.R

/** The player, the ad player and the download service as the app runs them, against the backend stand-in's media. */
@RunWith(RobolectricTestRunner::class)
@Config(application = E2EApp::class, qualifiers = "w960dp-h540dp-land-mdpi")
class PlayerActivityTest {
    private val app = RuntimeEnvironment.getApplication() as E2EApp
    /**
     * Set by the first play call and closed after each test, so each test must call play before
     * anything else touches remote.
     */
    private lateinit var remote: Remote

    @After
    fun close() = remote.close()

    /**
     * Runs the app's clocks (in steps well below the watchdog's 1 s, so that it sees what the app
     * does in real time) until [done] holds, for at most [seconds] of app time.
     */
    private fun until(seconds: Int = 30, done: () -> Boolean) {
        // Gives seconds * 4 rounds of 150 ms on the main looper: 30 gives 120 rounds, 18 s of
        // looper time, plus whatever remote.wait(0.0) runs between them. done is checked before
        // each round and once more in the assert, which prints the screen on failure.
        repeat(seconds * 4) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
            remote.wait(0.0)
        }
        assertTrue("not reached in $seconds s: " + remote.screen(), done())
    }

    /** Opens [id] as a card of home does, once the app has authenticated and synced its channels. */
    private fun play(id: Long, playlist: Boolean = false): PlayerActivity {
        if (!::remote.isInitialized) {
            remote = Remote()
            // sign-in and sync run on the app's own threads: their wait is in real time
            remote.waitUntil(60.0) { runBlocking { app.component.provideLocalDataSource().getChannels().first().isNotEmpty() } }
        }
        // USER is the source here, where idle autoplay passes IDLE; the activity and its player
        // appear only after the looper runs, hence the wait below.
        AutoPlaybackGate.startPlayback(remote.activity, id, false, playlist, PlayerActivity.PlaybackSource.USER)
        until { (remote.activity as? PlayerActivity)?.player != null }
        return remote.activity as PlayerActivity
    }

    /**
     * Keeps what follows c= in each item's URI, so media/demo.mp4?c=501b gives 501b and lists
     * compare by channel id and suffix.
     */
    private fun ExoPlayer.sources() = (0 until mediaItemCount).map { getMediaItemAt(it).localConfiguration!!.uri.toString().substringAfter("c=") }

    /**
     * isPlaying also needs playWhenReady and no playback suppression, so this holds only while
     * playback actually advances, not merely while it is buffered.
     */
    private fun ExoPlayer.ready() = playbackState == Player.STATE_READY && isPlaying

    /**
     * Appends one {"mp4": ...} entry per extra right after the channel's single source, found by
     * its closing text. For 507 with 507b and 507c, the list becomes c=507, c=507b, c=507c. If the
     * text is not there, replace changes nothing.
     */
    private fun moreSources(id: Int, vararg extra: String) = app.edit("channels.json") {
        it.replace("\"media/demo.mp4?c=$id\"}", "\"media/demo.mp4?c=$id\"}" + extra.joinToString("") { e -> ", {\"mp4\": \"$e\"}" })
    }

    @Test
    fun playsAChannelItsLiveStreamAPlaylistInOrderAndResumes() {
        moreSources(501, "media/demo.mp4?c=501b")
        moreSources(507, "media/demo.mp4?c=507b", "media/demo.mp4?c=507c")
        var player = play(501).player!!
        until { player.ready() }
        assertEquals(listOf("501", "501b"), player.sources())
        // A channel loops over its whole list of files.
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        // read through the app's cache chain into the playback cache
        val url = player.currentMediaItem!!.localConfiguration!!.uri.toString()
        // The first 834 bytes of the current file must already be in the playback cache once
        // playback has started.
        assertTrue(app.component.playbackCacheProvider.get().isCached(url, 0, 834))

        // N skips to the next file; Q closes the player, which keeps its place; the next start resumes there
        remote.press("N")
        // Waits 3 s into the second file, so the stored position is past the start before Q closes
        // the player.
        until { player.currentMediaItemIndex == 1 && player.currentPosition >= 3000 }
        remote.press("Q")
        val stored = app.component.provideKeyValueStore()
        assertTrue(stored.getPrevPlayedUrl()!!.endsWith("c=501b"))
        player = play(501).player!!
        until { player.ready() }
        assertEquals(1, player.currentMediaItemIndex)
        // The stored position is read after reopening; a position at or past it shows playback
        // resumed there and did not restart at 0.
        assertTrue(player.currentPosition >= stored.getPrevPlayedPosition())
        remote.press("Q")

        // a live channel: its HLS address with the venue and the device filled in
        player = play(503).player!!
        // The trailing space ends the URI in a log line, so only this exact query, with venue 10
        // and device 1001, matches.
        until { app.backend.log.any { it.startsWith("GET /media/live/index.m3u8?venue=10&device=1001 ") } }
        until { player.isCurrentMediaItemLive }
        remote.press("Q")

        // a playlist: the first videoCount files of each of its channels, in its order
        player = play(701, playlist = true).player!!
        until { player.ready() }
        // With videoCount 2 per channel, 501 gives 501 and 501b, and 507 gives 507 and 507b while
        // 507c is left out.
        assertEquals(listOf("501", "501b", "507", "507b"), player.sources())
        // a later sync that changes the playlist reaches the player
        app.edit("smart-playlists.json") { it.replace("\"videoCount\": 2, \"channelId\": 507", "\"videoCount\": 3, \"channelId\": 507") }
        // Runs the sync directly instead of waiting for its schedule; the open player must take up
        // the longer list without being reopened.
        runBlocking { app.component.provideChannelPersistenceUseCase().fetchNewContent() }
        until { player.sources() == listOf("501", "501b", "507", "507b", "507c") }
    }

    @Test
    fun aFailingStreamMovesOnAndTheErrorPageWaitsForTheNetwork() {
        // channel 502 starts with a file that no extractor reads (the ad image)
        app.edit("channels.json") { it.replace("[{\"mp4\": \"media/demo.mp4?c=502\"}]", "[{\"mp4\": \"media/ads/ad-image.png\"}, {\"mp4\": \"media/demo.mp4?c=502\"}]") }
        var player = play(502).player!!
        until { player.ready() }
        assertEquals(1, player.currentMediaItemIndex)
        // The parse error must also be written to the crash log file under filesDir.
        assertTrue(File(app.filesDir, "firebase/crashlytics.log").readText().contains("PlayerError: ERROR_CODE_PARSING_CONTAINER"))
        remote.press("Q")

        // without a connection the file cannot be fetched: the error page shows until the network is back
        app.network(false)
        // The connection is cut before 505 opens, so none of its file can be fetched.
        val activity = play(505)
        player = activity.player!!
        val page = { activity.findViewById<View>(R.id.tv_error_title)?.isShown == true }
        // Allows 60 s for the error page, twice the default.
        until(60) { page() }
        // While the page shows, the player stays idle instead of buffering; once the network
        // returns, it must reach ready and the page must go.
        assertEquals(Player.STATE_IDLE, player.playbackState)
        app.network(true)
        until { player.ready() }
        assertTrue(!page())
    }

    @Test
    fun anAdBreakPlaysTheFetchedAdsWithProofOfPlayAndReturnsToTheContent() {
        val content = play(501)
        // The ad break starts by itself during content playback; up to 100 s are allowed for it.
        until(100) { remote.activity is AdPlayerActivity }
        val log = app.backend.log
        // prepared is the index of the first prepare call; a GET of that device's ads by id must
        // come at or after it, so the ads were fetched only after being prepared.
        val prepared = log.indexOfFirst { it.startsWith("POST /ads-proxy/api/v1/device/1001/ads/prepare") }
        assertTrue(prepared >= 0 && log.drop(prepared).any { Regex("GET /ads-proxy/api/v1/device/1001/ads/\\w+ ").containsMatchIn(it) })

        // the video ad, then the image ad, then the content again
        val ads = (remote.activity as AdPlayerActivity).viewModel
        assertTrue(ads.state.value.adContent!!.assetURL.endsWith("ad-video.mp4"))
        until { ads.state.value.adContent?.isImage == true }
        assertTrue(ads.state.value.adContent!!.assetURL.endsWith("ad-image.png"))
        assertTrue(remote.activity.findViewById<View>(R.id.iv_ad).isShown)
        // === requires the same content activity to come back, not a new one.
        until { remote.activity === content }
        until { content.player?.ready() == true }

        // Keeps the path and query after /track/, so GET /track/start?creative=cr-video-1 gives
        // start?creative=cr-video-1. Both lists are sorted, so order does not matter, but each
        // ping must arrive exactly once.
        val pings = log.filter { it.startsWith("GET /track/") }.map { it.substringAfter("/track/").substringBefore(' ') }
        assertEquals((listOf("impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete").map { "$it?creative=cr-video-1" } +
            listOf("impression", "complete").map { "$it?creative=cr-image-1" }).sorted(), pings.sorted())
        // Reads the bodies of all pending analytics events and keeps those naming ad.impression;
        // exactly 10 must be pending.
        val impressions = runBlocking { app.component.analyticsDaoProvider.get().let { it.getEventsBody(it.getEventsPendingIds()) } }
            .filter { "\"ad.impression\"" in it }
        assertEquals(10, impressions.size)
    }

    @Test
    fun theDownloadServiceFetchesTheQueuedClipsAndTheDebugScreenListsThem() {
        moreSources(501, "media/demo.mp4?c=501b")
        play(501)
        // the host runs the download service with each request the app sends it
        val downloads = app.component.downloadManagerProvider.get().downloadIndex
        // Both files of channel 501, including the 501b added above, must reach COMPLETED in the
        // download index.
        until { downloads.getDownloads(Download.STATE_COMPLETED).asSequence().count() == 2 }
        val cache = app.component.downloadCacheProvider.get()
        // Cache keys are compared by their query alone, so host and port do not matter.
        assertEquals(setOf("c=501", "c=501b"), cache.keys.map { it.substringAfter('?') }.toSet())

        remote.press("D")
        // Counts the rows reading Ocean Waves  COMPLETED, with two spaces, in the screen's text
        // after texts:.
        val listed = { Regex("Ocean Waves  COMPLETED").findAll(remote.screen().substringAfter("texts: ")).count() }
        until { remote.activity is DownloadsDebugActivity && listed() == 2 }
        remote.press("Q")
        // Q on the debug screen leads back to the player, which stayed open beneath it.
        until { remote.activity is PlayerActivity }
    }
}
