package app.splash

import com.telbevik.atmlauncher.Remote
import com.telbevik.atmlauncher.StandInApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.atmosphere.atmospheretv.R

@RunWith(RobolectricTestRunner::class)
@Config(application = ColdStartTest.UnknownBox::class, qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColdStartTest {
    /** A box whose serial the backend does not know (yet). */
    class UnknownBox private constructor(dir: File) : StandInApplication(dir, 0, serviceSettings(dir, "ATM-9999")) {
        /**
         * Robolectric builds the application through this no-argument constructor, and each build
         * copies the shipped data into a new folder and writes settings for ATM-9999 there.
         */
        constructor() : this(dataCopy())
    }

    private val app = RuntimeEnvironment.getApplication() as StandInApplication

    /**
     * True once any visible text ends with the backend's 404 reply, which marks the authentication
     * attempt as finished and failed.
     */
    private fun Remote.authFailed() = texts().any { it.endsWith("404 Unknown device") }

    @Test
    fun failedAuthShowsTheErrorPageWhoseSettingsButtonOpensSettings() {
        val remote = Remote()
        remote.waitUntil { authFailed() }
        assertEquals("Something went wrong", remote.texts().first())
        assertEquals(R.id.btn_retry, remote.focused?.id)
        // Focus starts on Retry, DPAD_RIGHT moves it to the next button, and DPAD_CENTER presses
        // that button.
        remote.press("DPAD_RIGHT")
        remote.press("DPAD_CENTER")
        remote.waitUntil { "Device Info" in texts() }
        assertEquals(listOf("Settings", "Venue Info", "Device Info", "Network", "Remote Control", "Help"), remote.texts().take(6))
    }

    @Test
    fun networkLossShowsTheNoNetworkPageAndReconnectAndRetryAuthenticateAgain() {
        // The network is cut before Remote builds the activity, so the app's first check already
        // finds no connection.
        app.network(false)
        val remote = Remote()
        remote.waitUntil { "No network connection" in texts() }
        assertEquals(R.id.btn_open_settings, remote.focused?.id)

        app.network(true)
        remote.waitUntil { authFailed() }
        // The backend learns the box's serial; Retry authenticates again and home shows the rails.
        File(app.backendData, "devices.json").apply { writeText(readText().replace("ATM-0001", "ATM-9999")) }
        assertEquals(R.id.btn_retry, remote.focused?.id)
        remote.press("DPAD_CENTER")
        remote.waitUntil { "Featured" in texts() }
        assertEquals(listOf("Home", "Settings", "Featured", "Ocean Waves"), remote.texts().take(4))
    }
}
