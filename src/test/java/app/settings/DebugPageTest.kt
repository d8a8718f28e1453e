/*
 * Walks the settings Debug page with the remote in one test. Offline mode is switched on and off,
 * Clear storage empties the download index, and switching the environment brings back the splash,
 * which authenticates again. Debug mode is set in the store first, so the Debug row is in the
 * menu. Results are read from toasts, the download index, resumed fragments and the backend's
 * request log.
 */
package app.settings

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.telbevik.atmlauncher.DataCopyApp
import com.telbevik.atmlauncher.Remote
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The Debug page of the settings, shown in debug mode, reached with the remote from home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DataCopyApp::class, qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebugPageTest {
    private val app = RuntimeEnvironment.getApplication() as DataCopyApp

    @Test
    fun environmentOfflineModeAndClearStorage() {
        app.component.provideKeyValueStore().setDebugMode(true)
        val remote = Remote().apply { waitUntil { "Ocean Waves" in texts() } }
        // The Settings tab, down the menu to Debug, into its page (on the environment in use), then [keys].
        fun debug(vararg keys: String) {
            // Up to the tabs, right to Settings, then five rows down from Venue Info to Debug.
            listOf("UP", "RIGHT", "DOWN", "DOWN", "DOWN", "DOWN", "DOWN").forEach { remote.press("DPAD_$it") }
            // The page has loaded once its Clear storage row shows.
            remote.waitUntil { "Clear storage" in texts() }
            (listOf("RIGHT") + keys).forEach { remote.press("DPAD_$it") }
        }
        fun offlineMode() {
            ShadowToast.reset()
            debug("DOWN", "CENTER")
            remote.waitUntil { ShadowToast.getTextOfLatestToast() == "Updated offline mode, fetched channels" }
            // HOME returns to the home screen, so the next debug call starts from the same place.
            remote.press("HOME")
        }
        offlineMode()
        // With offline mode on, the offline channels show; the second toggle brings the usual ones
        // back.
        remote.waitUntil { texts().containsAll(listOf("Offline Channels", "Offline Jam Hls", "Offline Jam Mp4")) }
        offlineMode()
        remote.waitUntil { "Offline Channels" !in texts() && "Ocean Waves" in texts() }

        // A download, as the download service has one from the player
        val downloads = app.component.downloadManagerProvider.get()
        // The download is added directly to the download manager and is fetched from the app's
        // local backend port.
        downloads.addDownload(DownloadRequest.Builder("clip", Uri.parse("http://127.0.0.1:${app.backend.port}/media/demo.mp4")).build())
        // Each count opens a cursor on the index and closes it again.
        val count = { downloads.downloadIndex.getDownloads().use { it.count } }
        remote.waitUntil { count() == 1 }
        // Clear storage is two rows below the first row of the page.
        debug("DOWN", "DOWN", "CENTER")
        remote.waitUntil { count() == 0 }

        // The environment: the splash comes back (the screens MainActivity shows) and authenticates with its secret.
        val shown = mutableListOf<String>()
        (remote.activity as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { shown += f.javaClass.simpleName }
        }, false)
        debug("RIGHT", "CENTER")
        remote.waitUntil { shown.size == 2 }
        assertEquals(listOf("SplashFragment", "TabHostFragment"), shown)
        // Exactly one init request in the backend log carries the new environment's secret.
        assertEquals(1, app.backend.log.count { it.startsWith("GET /api/v2/app/init ") && "staging-client-secret" in it })
        remote.close()
    }
}
