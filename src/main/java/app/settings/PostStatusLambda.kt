package app.settings

import com.telbevik.atmlauncher.ui.settings.SettingsViewModel
import kotlinx.coroutines.delay

internal suspend fun postStatus(viewModel: SettingsViewModel, status: SettingsViewModel.MenuItem) {
    // If the caller is cancelled during this wait, the title is never posted.
    delay(300)
    viewModel.titleStringRes.postValue(status.title)
}
