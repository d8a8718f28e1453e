/*
 * Saves AnalyticsEvent.ClearCache through the view model's analytics repository; since it is a
 * suspend function, it must run inside a coroutine.
 */
package app.settings

import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.ui.settings.DebugViewModel

// Records the clear-cache analytics event
suspend fun trackClearCache(model: DebugViewModel) {
    model.analyticsRepository.saveEvent(AnalyticsEvent.ClearCache)
}
