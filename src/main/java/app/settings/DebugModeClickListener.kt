/*
 * Turns repeated clicks on the device info screen into a debug-mode switch. Each click relaunches
 * a coroutine that calls resetRetryCount, and the third counted click adds or removes the debug
 * menu entry and flips the stored debug flag.
 */
package app.settings

import android.view.View
import androidx.lifecycle.viewModelScope
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel
import kotlinx.coroutines.launch
import tv.atmosphere.atmospheretv.R

/**
 * clickType 0 needs a DeviceInfoFragment target, so a mismatched pair throws
 * ClassCastException.
 */
class DebugModeClickListener(private val target: Any, private val clickType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only clickType 0 has a branch; any other value makes the click do nothing.
        when(clickType) {
            0 -> {
                    val fragment = target as DeviceInfoFragment
                    val viewModel = fragment.getViewModel()
                    // Cancel the previous job if it's still running
                    viewModel.networkJob?.cancel()
                    // The Job is kept so the next click can cancel it, leaving one network wait
                    // running at a time.
                    viewModel.networkJob = viewModel.viewModelScope.launch {
                        // Because each click cancels and relaunches this, only the job from the
                        // latest click is left to run.
                        resetRetryCount(viewModel)
                    }
                    // The third click toggles debug mode and the debug menu entry
                    if (++viewModel.retryCount == 3) {
                        // A copy of the current list; if the LiveData holds null, menuItems stays
                        // null and null is set back.
                        val menuItems = viewModel.menuItemsLiveData.value?.toMutableList()
                        if (viewModel.environmentManager.isDebugModeEnabled()) {
                            // Removal relies on MenuItem's equals, matching an entry with the same
                            // string resource and a false flag.
                            menuItems?.remove(SettingsViewModel.MenuItem(R.string.settings_debug_menu, false))
                        } else {
                            menuItems?.add(SettingsViewModel.MenuItem(R.string.settings_debug_menu, false))
                        }
                        viewModel.menuItemsLiveData.value = menuItems
                        // Flipped only after the menu edit, because the branch above reads the old
                        // debug state.
                        viewModel.environmentManager.setDebugModeEnabled(!viewModel.environmentManager.isDebugModeEnabled())
                    }
            }
        }
    }
}
