/*
 * Sends one Home screen-view analytics event to the view model's analytics repository per track
 * call.
 */
package home

import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.ui.HomeViewModel

class ScreenViewTracker(private val viewModel: HomeViewModel) {
    suspend fun track() {
        viewModel.analyticsRepository.saveEvent(AnalyticsEvent.ScreenView(screenView = "Home"))
    }
}
