/*
 * Waits half a second, then clears the view model's retry count.
 */
package app.settings

import com.telbevik.atmlauncher.ui.settings.SettingsViewModel
import kotlinx.coroutines.delay

internal suspend fun resetRetryCount(viewModel: SettingsViewModel) {
    delay(500)
    viewModel.retryCount = 0
}
