/*
 * On construction, starts a loop in the given scope that adds one minute to the stored session
 * time every sixty seconds, until the scope is cancelled.
 */
package app.diagnostics

import android.util.Log
import com.telbevik.atmlauncher.data.db.KeyValueStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SessionTimeTracker(
    private val coroutineScope : CoroutineScope,
    private val keyValueStore: KeyValueStore,
) {

    init {
        coroutineScope.launch {
            while(isActive) {
                delay(60000) // +1min in ms
                // A missing session record counts as zero, so the first tick stores 1.
                val newMinutes = (keyValueStore.getSessionInfo()?.second?:0) + 1
                keyValueStore.updateSessionTime(newMinutes)
                Log.d("SESSION_TIME_CALCULATOR", "Total Session Time: $newMinutes")
            }
        }
    }

}
