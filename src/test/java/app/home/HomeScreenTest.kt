/*
 * Runs the home screen with the remote on two boxes built from dataCopy(), one with a paid
 * subscription and one with an unpaid one. On the paid box the D-pad moves across rails of four
 * card sizes, and OK opens PlayerActivity for the focused playlist. On the unpaid box, OK shows
 * the subscription dialog, and its OK returns focus to the first card. Config picks the
 * application class for each test.
 */
package app.home

import com.telbevik.atmlauncher.Remote
import com.telbevik.atmlauncher.StandInApplication
import com.telbevik.atmlauncher.ui.MainActivity
import com.telbevik.atmlauncher.ui.player.PlayerActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.atmosphere.atmospheretv.R

@RunWith(RobolectricTestRunner::class)
@Config(application = HomeScreenTest.PaidBox::class, qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {
    /** ATM-0001: the Lobby TV of Main Street Fitness, whose subscription is paid. */
    class PaidBox private constructor(dir: File) : StandInApplication(dir, 0, serviceSettings(dir)) {
        /**
         * Robolectric needs a no-argument constructor, so the data copy is made here and passed
         * on.
         */
        constructor() : this(dataCopy())
    }

    /** ATM-0002: the Bar TV of Harbour Hospitality, whose subscription is not paid. */
    class UnpaidBox private constructor(dir: File) : StandInApplication(dir, 0, serviceSettings(dir, "ATM-0002")) {
        constructor() : this(dataCopy())
    }

    /**
     * Home is ready once the focused card shows only Ocean Waves.
     */
    private fun home() = Remote().apply { waitUntil { focused?.let { texts(it) } == listOf("Ocean Waves") } }

    /** The focused card's title and width after each key. */
    private fun Remote.cards(vararg keys: String) = keys.map { press(it); texts(focused!!).single() to focused!!.width }

    @Test
    fun railsOfEachSizeTakeTheDpadAndOkPlaysOnAPaidBox() {
        val remote = home()
        // The rails of content.json in order (the large rail titled because an xlarge one follows, which has no title)
        assertEquals(listOf("Featured", "Relax", "Evening"), remote.texts().filter { it in listOf("Featured", "Relax", "Evening", "Spotlight") })
        val large = remote.focused!!.width
        // Down to the small rail, right, down to the medium rail, down to the xlarge rail, right,
        // up, then down twice to the last rail.
        val cards = remote.cards("DPAD_DOWN", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_UP", "DPAD_DOWN", "DPAD_DOWN")
        assertEquals(listOf("Fireplace", "Rainforest", "Jazz Lounge", "Space Views", "City Lights", "Jazz Lounge", "City Lights", "Gym Openers"),
            cards.map { it.first })
        assertTrue("Custom Playlists" in remote.texts())
        // Card 0 is on the small rail, card 2 on the medium and card 3 on the xlarge; the first
        // focused card sits on the large rail.
        val (small, medium, xlarge) = listOf(cards[0], cards[2], cards[3]).map { it.second }
        assertTrue("$small < $medium < $large < $xlarge", small < medium && medium < large && large < xlarge)

        remote.press("DPAD_CENTER")
        assertTrue(remote.activity is PlayerActivity)
        // The focused card, Gym Openers, opens as playlist 801.
        assertEquals(801L, remote.activity.intent.getLongExtra("ARG_CONTENT_ID", 0))
        assertTrue(remote.activity.intent.getBooleanExtra("ARG_IS_PLAYLIST", false))
    }

    @Test
    @Config(application = UnpaidBox::class)
    fun okOnACardOfAnUnpaidBoxShowsTheSubscriptionDialogWhichOkCloses() {
        val remote = home()
        remote.press("DPAD_CENTER")
        // The message is the second-last text on screen, before the button's label.
        assertEquals("This device needs an active subscription to play this channel.", remote.texts().takeLast(2).first())
        assertEquals(R.id.btn_ok, remote.focused?.id)
        remote.press("DPAD_CENTER")
        assertTrue(remote.activity is MainActivity)
        assertEquals(listOf("Ocean Waves"), remote.focused?.let { remote.texts(it) })
        // No intent was started outside the app.
        assertTrue(remote.outside.isEmpty())
    }
}
