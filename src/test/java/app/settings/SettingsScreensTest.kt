/*
 * Drives the Settings tab with the remote on two boxes: one with the hardware service, and one
 * without the service or a device name. A page is read as the screen's texts after the three tab
 * and title texts and the menu rows, so page indexes count from the page's first text. The tests
 * cover the venue, network, remote control and help pages, the device info page with its live
 * clock, toggling debug mode with quick OK presses, and the restart confirm and error dialogs.
 */
package app.settings

import android.provider.Settings
import android.widget.TextView
import com.telbevik.atmlauncher.Remote
import com.telbevik.atmlauncher.StandInApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.atmosphere.atmospheretv.R

@RunWith(RobolectricTestRunner::class)
@Config(application = SettingsScreensTest.Box::class, qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreensTest {
    /** ATM-0001 with the hardware service. */
    class Box private constructor(dir: File) : StandInApplication(dir, 0, serviceSettings(dir)) {
        /**
         * Robolectric builds the application through this no-argument constructor.
         */
        constructor() : this(dataCopy())
    }

    /** A box without the hardware service com.atmservice. */
    class PlainBox : StandInApplication(dataCopy(), 0, null)

    /**
     * The full menu; Debug shows only in debug mode.
     */
    private val menu = listOf("Venue Info", "Device Info", "Network", "Remote Control", "Help", "Debug")

    /** Home, then the Settings tab: the menu rows shown and the page's texts (after the page has switched). */
    private fun settings() = Remote().apply {
        waitUntil { "Featured" in texts() }
        press("DPAD_UP")
        press("DPAD_RIGHT")
        /**
         * Half a second for the first page to switch in.
         */
        wait(0.5)
    }

    /** The menu rows (after the tabs and the menu title). */
    private fun Remote.menu() = texts().drop(3).takeWhile { it in menu }

    /** Moves down the menu [rows] rows and waits for the page to switch. */
    private fun Remote.page(rows: Int = 1) = apply { repeat(rows) { press("DPAD_DOWN") }; wait(0.5) }.texts().drop(3 + menu().size)

    @Test
    fun menuVenueNetworkRemoteControlAndHelpPages() {
        val remote = settings()
        // Outside debug mode the menu lacks its last row, Debug.
        assertEquals(menu.dropLast(1), remote.menu())
        assertEquals(listOf("Name", "Main Street Gym", "Venue ID", "10", "Address", "12 Main Street, Springfield, IL 62701", "Contact", "+1 217 555 0100"),
            remote.page(0))
        assertEquals(listOf("Connection type", "ATM-Box 4K", "Public IP", "Not Available", "Local IP", "127.0.0.1", "Network status", "CONNECTED",
            "Internet status", "CONNECTED", "Speed", "30 MBPS", "Android network settings"), remote.page(2))
        remote.press("DPAD_RIGHT")
        remote.press("DPAD_CENTER")
        // RIGHT then OK on the network settings button starts the system network settings
        // activity, outside the app.
        assertEquals("com.android.tv.settings/.connectivity.NetworkActivity", remote.outside.single().component!!.flattenToShortString())
        // LEFT returns focus to the menu, and one row down is Remote Control.
        remote.press("DPAD_LEFT")
        assertEquals(listOf("Status", "Paired", "Pairing", "TBD", "Help", "TBD"), remote.page())

        // One row more to Help.
        remote.page()
        val cards = listOf("DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN").map { remote.press(it); remote.texts(remote.focused!!).first() }
        // Privacy Policy appears twice: nothing lies below the last card, so DOWN keeps focus on
        // it.
        assertEquals(listOf("Help", "Terms of Service", "Privacy Policy", "Privacy Policy"), cards)
    }

    @Test
    fun deviceInfoClockDebugModeAndRestart() {
        val remote = settings()
        val page = remote.page()
        assertEquals(listOf("1001", "Lobby TV", "ATM-0001", "Atmosphere ATM-Box", "FW 11.2"),
            listOf(1, 5, 7, 9, 11).map { page[it] })
        assertEquals(listOf("Versions", "1.0.809-release", "Restart device"), page.takeLast(3))
        val time = remote.activity.findViewById<TextView>(R.id.tv_device_current_time_value)
        val shown = time.text.toString()
        // The clock text changes within 30 s, so it updates while shown.
        remote.waitUntil(30.0) { time.text.toString() != shown }

        // OK three times on the versions row, each within 500 ms of the last, toggles debug mode
        remote.press("DPAD_RIGHT")
        assertEquals(R.id.container_versions, remote.focused?.id)
        // Presses one to three come within 500 ms and turn debug mode on. The 0.6 s gap then
        // leaves presses four and five as only two in a row, which toggle nothing.
        listOf(1, 1, 0, 1, 1).forEach { remote.press("DPAD_CENTER"); if (it == 0) remote.wait(0.6) }
        assertEquals(menu, remote.menu())
        // This gap keeps the next three presses from joining the two before them, so those three
        // alone turn debug mode off.
        remote.wait(0.6)
        repeat(3) { remote.press("DPAD_CENTER") }
        assertEquals(menu.dropLast(1), remote.menu())

        // Restart asks first, then calls the service; when the service fails, the error dialog shows
        val requests = File((RuntimeEnvironment.getApplication() as StandInApplication).backendData, "atm-requests.log")
        // Records the last four texts after each step and keeps those after the first OK, which is
        // the confirm dialog.
        fun restart() = listOf("DPAD_CENTER", "DPAD_RIGHT", "DPAD_CENTER").map { remote.press(it); remote.texts().takeLast(4) }[0]
        remote.press("DPAD_DOWN")
        assertEquals(listOf("Restart device", "Do you want to restart the device now?", "Cancel", "Restart"), restart())
        // Confirming writes a restart request.
        assertTrue(requests.readText().startsWith("restart "))
        // Afterwards focus is back on the restart button.
        assertEquals(R.id.btn_device_restart, remote.focused?.id)
        requests.delete()
        // With a directory where the log file was, the request cannot be recorded, so the next
        // restart fails and the error dialog shows.
        requests.mkdir()
        restart()
        assertEquals(listOf("Something went wrong", "The action could not be completed.", "OK"), remote.texts().takeLast(3))
        remote.press("DPAD_CENTER")
        assertFalse("The action could not be completed." in remote.texts())
    }

    @Test
    @Config(application = PlainBox::class)
    fun withoutTheHardwareServiceOrADeviceNameTheMenuLacksVenueAndRemoteAndTheRestartButton() {
        // An older system, where the TV box has no device name in its Android settings
        Settings.Global.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.DEVICE_NAME, null)
        val remote = settings()
        // Without the service there is no Venue Info and no Remote Control, and debug mode is off,
        // so there is no Debug row.
        assertEquals(listOf("Device Info", "Network", "Help"), remote.menu())
        val page = remote.page(0)
        // Firmware reads Not Available because no service answers.
        assertEquals(listOf("Firmware", "Not Available"), page.let { it.subList(it.indexOf("Firmware"), it.indexOf("Firmware") + 2) })
        assertEquals("Not Available", page[page.indexOf("Device name") + 1])
        assertFalse("Restart device" in remote.texts())
    }
}
