/*
 * Runs the real app under Robolectric, driven by the remote helper, and checks three rules of the
 * playback monitor. A player that never plays is finished, an ad image shown too long is finished
 * once, and a key press restarts the idle count of the home screen. Each rule is read back by
 * counting lines of the app's Crashlytics log file that end in the action's name. The app's clock
 * is moved with idle, which advances the main looper and then waits briefly in real time.
 */
package app.diagnostics

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import com.telbevik.atmlauncher.DataCopyApp
import com.telbevik.atmlauncher.Remote
import com.telbevik.atmlauncher.ui.player.AdPlayerActivity
import com.telbevik.atmlauncher.ui.player.PlayerActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The playback monitor as the Application starts it, watching the app's real activities. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DataCopyApp::class, qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MonitorRulesTest {
    /**
     * The edit happens while the field is built, before the remote field below opens the home
     * screen, so the app reads the changed channels.json.
     */
    private val app = (RuntimeEnvironment.getApplication() as DataCopyApp).also { a ->
        // Fireplace, the second rail's first card, has no stream: its player never plays
        File(a.data, "channels.json").let { it.writeText(it.readText().replace("[{\"mp4\": \"media/demo.mp4?c=505\"}]", "[]")) }
    }
    /**
     * Every test starts on the home screen, once Ocean Waves is drawn.
     */
    private val remote = Remote().apply { waitUntil { "Ocean Waves" in texts(activity.window.decorView) } }

    @After
    fun close() = remote.close()

    /** How often the monitor has reported [action] to Crashlytics. */
    private fun reports(action: String) =
        File(app.filesDir, "firebase/crashlytics.log").takeIf { it.exists() }?.readLines()?.count { it.endsWith("message:$action") } ?: 0

    /** The app's clock runs [seconds] on at once, then the monitor gets a few passes. */
    private fun idle(seconds: Long) {
        // idleFor advances the main looper's clock and runs everything due up to then, so the
        // monitor's timers fire as if that many seconds had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        remote.wait(0.2)
    }

    @Test
    fun aPlayerNotSeenPlayingIsFinishedAfterItsTimeout() {
        // Down to the second rail, then OK on its first card, whose stream was emptied above.
        remote.press("DPAD_DOWN")
        remote.press("DPAD_CENTER")
        val player = remote.activity as PlayerActivity
        val opened = SystemClock.elapsedRealtime()
        // Polls up to 50 times at 0.1 s, so at most five seconds, for the monitor to finish the
        // player.
        repeat(50) { if (!player.isFinishing) remote.wait(0.1) }
        assertTrue(player.isFinishing)
        // At least one second of app clock passed after opening, so the player was not finished at
        // once.
        assertTrue(SystemClock.elapsedRealtime() - opened >= 1000)
        // The report can land after isFinishing turns true, so it is polled as well; a count of
        // exactly one shows it was reported once.
        repeat(20) { if (reports("FINISH_ALL_PLAYERS") == 0) remote.wait(0.1) }
        assertEquals(1, reports("FINISH_ALL_PLAYERS"))
    }

    @Test
    fun theAdPlayerIsFinishedOnceWhenItsImageShowsTooLong() {
        // The device's ad break: one image ad of two minutes.
        val ads = File(app.data, "ads.json")
        // Drops the ad_proxy entry that comes before the digital_signage entry, keeping the latter
        // through the captured group, and stretches the 10 s duration to 120.
        ads.writeText(ads.readText().replace(Regex("(?s)\\{\\s*\"ad_server\": \"ad_proxy\".*?\\},\\s*(\\{\\s*\"ad_server\": \"digital_signage\")"), "$1")
            .replace("\"duration\": 10", "\"duration\": 120"))
        // As the player does before an ad break: the ads are fetched, then the ad player is opened.
        val repository = app.component.adsRepositoryProvider.get()
        // fetchAds suspends, so it runs in MainScope on the main looper, which only the idle calls
        // below advance.
        MainScope().launch { repository.fetchAds(501, "Ocean Waves", null) }
        // At most 20 rounds of 5 s of app clock, 100 s in all, until the fetch has left ads
        // pending.
        repeat(20) { if (!repository.hasPendingAds()) idle(5) }
        remote.activity.startActivity(Intent(remote.activity, AdPlayerActivity::class.java).putExtra("ARG_CHANNEL_ID", 501L))
        // The monitor sees the image on screen before the app's clock jumps on.
        remote.waitUntil { app.monitoring.tagToActivityInfo.values.any { it.showingImage } }
        remote.wait(0.5)
        val adPlayer = remote.activity as AdPlayerActivity

        // After 50 s the image is still allowed; after 10 s more, 60 s in all, the monitor
        // finishes the ad player. The limit for an image therefore lies between 50 and 60 s, well
        // below the ad's own 120 s.
        idle(50)
        assertFalse(adPlayer.isFinishing)
        idle(10)
        repeat(50) { if (!adPlayer.isFinishing) remote.wait(0.1) }
        assertTrue(adPlayer.isFinishing)
        repeat(20) { if (reports("FINISH_AD_PLAYER") == 0) remote.wait(0.1) }
        assertEquals(1, reports("FINISH_AD_PLAYER"))
    }

    @Test
    fun aKeyPressRestartsTheIdleTimeOfTheMainScreen() {
        // Counted first, because the app's start may already have logged autoplay.
        val before = reports("START_AUTOPLAY")
        idle(200)
        remote.press("DPAD_DOWN")
        // keyDownSeen turns false once the monitor has taken the key in, so the idle count is
        // reset before the clock moves on.
        remote.waitUntil { !app.monitoring.keyDownSeen }
        // 330 s after the start have gone, 330 s after the key not yet
        idle(300)
        assertEquals(before, reports("START_AUTOPLAY"))
        // 340 s after the key, past the 330 s limit, autoplay starts exactly once.
        idle(40)
        remote.waitUntil { reports("START_AUTOPLAY") > before }
        assertEquals(before + 1, reports("START_AUTOPLAY"))
    }
}
