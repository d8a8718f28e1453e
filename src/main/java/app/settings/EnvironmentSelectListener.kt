/*
 * Handles a radio-group selection by reading the checked button's label as an environment name.
 * Only when that name differs from the current one does it update the environment manager and
 * return the main screen to the apps screen.
 */
package app.settings

import android.widget.RadioButton
import android.widget.RadioGroup
import app.di.Screen

class EnvironmentSelectListener(private val fragment: DebugFragment): RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        val selectedButton = radioGroup.findViewById<RadioButton>(checkedId)
        if (selectedButton != null) {
            val viewModel = fragment.viewModel
            val newEnvironment = selectedButton.text.toString()
            // Because of this comparison, tapping the already-selected button neither updates nor
            // navigates.
            val needUpdate = viewModel.environmentManager.selectedEnvironment.name != newEnvironment
            if (needUpdate) {
                viewModel.environmentManager.updateSelectedEnvironment(newEnvironment)
            }
            if (needUpdate) {
                val mainViewModel = fragment.mainViewModel
                mainViewModel.screenFlow.value = Screen.AppsScreen
            }
        }
    }
}
