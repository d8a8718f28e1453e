/*
 * Checks tab navigation on the launcher's main screen with a remote. From the home rails, DPAD_UP
 * reaches the Home tab and DPAD_RIGHT selects Settings, and both BACK and HOME return to tab 0
 * with the Home tab focused. The helper pairs the TabLayout's selected position with the content
 * that shows, judged by texts that only the home rails or the settings menu contain.
 */
package app.tabhost

import com.google.android.material.tabs.TabLayout
import com.telbevik.atmlauncher.Remote
import com.telbevik.atmlauncher.StandInApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.atmosphere.atmospheretv.R

@RunWith(RobolectricTestRunner::class)
@Config(application = TabsTest.Box::class, qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabsTest {
    class Box private constructor(dir: File) : StandInApplication(dir, 0, serviceSettings(dir)) {
        /**
         * The no-argument constructor Robolectric calls builds a fresh data copy and settings with
         * the default serial ATM-0001, so the box authenticates and home loads.
         */
        constructor() : this(dataCopy())
    }

    /** The selected tab and whether the home rails or the settings menu show. */
    private fun Remote.tab() = activity.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition to
        (if ("Featured" in texts()) "home" else if ("Device Info" in texts()) "settings" else "?")

    @Test
    fun homeAndSettingsTabsAndBackAndHomeReturnHome() {
        val remote = Remote()
        remote.waitUntil { "Featured" in texts() }
        assertEquals(0 to "home", remote.tab())
        remote.press("DPAD_UP")
        assertEquals(listOf("Home"), remote.texts(remote.focused!!))
        remote.press("DPAD_RIGHT")
        assertEquals(1 to "settings", remote.tab())
        assertFalse("Featured" in remote.texts())

        remote.press("BACK")
        assertEquals(0 to "home", remote.tab())
        assertEquals(listOf("Home"), remote.texts(remote.focused!!))
        remote.press("BACK")  // a TV keeps the launcher: BACK on home changes nothing
        assertEquals(0 to "home", remote.tab())
        assertFalse(remote.activity.isFinishing)

        remote.press("DPAD_RIGHT")
        assertEquals(1 to "settings", remote.tab())
        // Remote does not send HOME as a key event: it tears down activities above MainActivity
        // and hands that activity a new HOME intent.
        remote.press("HOME")
        assertEquals(0 to "home", remote.tab())
        assertEquals(listOf("Home"), remote.texts(remote.focused!!))
    }
}
