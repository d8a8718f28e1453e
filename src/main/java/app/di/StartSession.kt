/*
 * Starts an analytics session for MainViewModel: a previous session with recorded minutes is
 * reported as ended and its counter zeroed, and then a new random session ID is stored and a start
 * event saved.
 */
package app.di

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.telbevik.atmlauncher.MainViewModel
import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import kotlinx.coroutines.launch
import java.util.UUID

fun startSession(viewModel: MainViewModel) {
    // One coroutine: the old session is read and closed before the new one is saved.
    viewModel.viewModelScope.launch {
        // The second value of the stored pair holds the minutes; null means nothing was stored,
        // and the end step is skipped.
        val sessionInfo = viewModel.keyValueStore.getSessionInfo()
        if (sessionInfo != null) {
            // For example, a stored pair with 12 minutes yields SessionEnd(12) and then a reset to
            // 0.
            val sessionTimeMinutes = sessionInfo.second

            // A zero-minute session sends no SessionEnd event.
            if (sessionTimeMinutes > 0) {
                Log.d("MainViewModel", "Closing previous session with ${sessionTimeMinutes} minutes")
                viewModel.analyticsRepository.saveEvent(
                    AnalyticsEvent.SessionEnd(sessionTimeMinutes)
                )
                // Resetting to 0 keeps the same minutes from being reported again at the next
                // start.
                viewModel.keyValueStore.updateSessionTime(0)
            }
        }
    // Generar y guardar el nuevo ID de sesión
    val newSessionId = UUID.randomUUID().toString()

    // Each call creates a fresh random identifier, even when no previous session existed.
    Log.d("MainViewModel", "Session ID: $newSessionId")
    viewModel.keyValueStore.saveNewSession(newSessionId)
    viewModel.analyticsRepository.saveEvent(AnalyticsEvent.SessionStart)
    }

}
