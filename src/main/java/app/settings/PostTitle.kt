/*
 * Posts a menu item's title to the settings title LiveData after a 300 ms pause; postValue lets
 * this run off the main thread.
 */
package app.settings

import com.telbevik.atmlauncher.ui.settings.SettingsViewModel
import kotlinx.coroutines.delay

internal suspend fun postTitle(viewModel: SettingsViewModel, menuItem: SettingsViewModel.MenuItem) {
    // If the caller is cancelled during this wait, the title is never posted.
    delay(300)
    viewModel.titleStringRes.postValue(menuItem.title)
}
