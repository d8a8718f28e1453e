/*
 * Turns a change of the offline-mode switch into an offline-mode update. A change that already
 * matches the stored mode is skipped; any other change runs the suspending update in the view
 * model's scope.
 */
package app.settings

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OfflineModeCheckedListener(private val fragment: DebugFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.viewModel
        // Fires for both checking and unchecking. It runs in viewModelScope, so the update
        // outlives the view.
        // A check that only shows the stored mode (the state filling the switch) changes nothing.
        if (isChecked == viewModel.environmentManager.offlineMode) return
        // The suspending update reports its own outcome through the view model's message, so
        // nothing is returned here.
        viewModel.viewModelScope.launch {
            viewModel.updateOfflineMode(
                isChecked
            )
        }
    }
}
