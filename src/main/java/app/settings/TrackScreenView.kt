/*
 * Saves a ScreenView analytics event labelled Settings through the view model's analytics
 * repository.
 */
package app.settings

import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel

internal suspend fun trackScreenView(viewModel: SettingsViewModel) {
    viewModel.analyticsRepository.saveEvent(AnalyticsEvent.ScreenView("Settings"))
}
