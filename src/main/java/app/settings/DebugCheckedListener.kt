package app.settings

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DebugCheckedListener(private val f: DebugFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val vm = f.viewModel
        // Fires for both checking and unchecking. It runs in viewModelScope, so the update
        // outlives the view.
        // A check that only shows the stored mode (the state filling the switch) changes nothing.
        if (isChecked == vm.environmentManager.offlineMode) return
        vm.viewModelScope.launch {
            vm.offlineModeUpdateCoroutine(
                isChecked
            )
        }
    }
}
