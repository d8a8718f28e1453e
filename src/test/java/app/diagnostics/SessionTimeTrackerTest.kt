/*
 * Checks that SessionTimeTracker adds one minute to the saved session for each minute of main
 * looper time while its scope is active, and stops adding once the scope is cancelled.
 */
package app.diagnostics

import android.os.Looper
import com.telbevik.atmlauncher.data.db.KeyValueStore
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionTimeTrackerTest {
    @Test
    fun addsAMinuteEveryMinuteWhileTheScopeLives() {
        val store = KeyValueStore(RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0))
        store.saveNewSession("session-1")
        val scope = CoroutineScope(Dispatchers.Main)
        SessionTimeTracker(scope, store)

        // 3 min 30 s of clock gives three whole minutes; the half minute adds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3 * 60 + 30))
        assertEquals(3, store.getSessionInfo()?.second)

        scope.cancel()
        // Two more minutes after cancel leave the count at 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(3, store.getSessionInfo()?.second)
    }
}
