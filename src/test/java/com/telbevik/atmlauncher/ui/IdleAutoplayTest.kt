/*
 * Checks idle autoplay on home end to end. Remote drives the app to home, and idleFor moves the
 * main looper's clock forward. Robolectric's shadow application records each activity intent the
 * app starts without running it. The test needs a restart between its two halves, and it measures
 * idle time from the timestamp of the main state, so the looper is stopped just short of and then
 * just past the stored limit.
 */
package com.telbevik.atmlauncher.ui

import android.os.Looper
import android.os.SystemClock
import com.telbevik.atmlauncher.DataCopyApp
import com.telbevik.atmlauncher.Remote
import com.telbevik.atmlauncher.ui.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Idle autoplay on home, with the stand-in device's config: idle 300 s, idle playlist 701. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DataCopyApp::class, qualifiers = "w960dp-h540dp-land-mdpi")
class IdleAutoplayTest {
    private val app = RuntimeEnvironment.getApplication() as DataCopyApp

    /**
     * Waits until the home window shows the text Ocean Waves, so later steps run only once home
     * has been drawn; apply hands back the same Remote so calls can be chained.
     */
    private fun Remote.home() = apply { waitUntil { "Ocean Waves" in texts(activity.window.decorView) } }

    /** Lets the app's clock run [ms] on, at once. */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun afterTheStoredIdleTimeTheIdleContentOpensInThePlayer() {
        // The first start reads the gate before the first sync has stored the config: no autoplay.
        val remote = Remote().home().apply { idle(301_000) }
        assertNull(shadowOf(app).peekNextStartedActivity())

        // The box restarts after the first sync: the launcher starts again from the HOME intent.
        remote.restart()
        remote.home()
        remote.wait(0.5)
        // Time already spent idle since the main state's timestamp, taken on the elapsedRealtime
        // clock; with 600 ms spent, the next step idles 298 400 ms, which brings the total to
        // exactly 299 000 ms, one second short of the limit.
        val idleSince = SystemClock.elapsedRealtime() - app.component.mainStateProvider.get().state.value.timestamp
        idle(299_000 - idleSince)
        assertNull(shadowOf(app).peekNextStartedActivity())
        // Two more seconds take the idle time to 301 s, past the 300 s limit, so the player must
        // now be started.
        idle(2_000)
        val intent = shadowOf(app).peekNextStartedActivity()
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // The defaults 0, false and -1 make a missing extra fail; the intent must name playlist
        // 701 and the IDLE source.
        assertEquals(701L, intent.getLongExtra("ARG_CONTENT_ID", 0))
        assertTrue(intent.getBooleanExtra("ARG_IS_PLAYLIST", false))
        assertEquals(PlayerActivity.PlaybackSource.IDLE.ordinal, intent.getIntExtra("ARG_PLAYBACK_SOURCE", -1))
        // peekNextStartedActivity only reports the recorded intent, so this short wait lets Remote
        // see PlayerActivity actually in front.
        remote.wait(0.1)
        assertTrue(remote.activity is PlayerActivity)
    }
}
