/*
 * Rebuilds the debug page on each state: it clears and refills the environment group, then sets
 * the IP, service version and offline switch.
 */
package app.settings

import android.util.TypedValue
import android.widget.RadioButton
import androidx.lifecycle.Observer
import com.telbevik.atmlauncher.ui.settings.DebugViewModel

class DebugStateObserver(val owner: DebugFragment, val outValue: TypedValue) : Observer<DebugViewModel.DebugUIState> {
    override fun onChanged(value: DebugViewModel.DebugUIState) {
        // Read before clearing: an empty group means this is the first fill, and then the selected
        // button does not take focus.
        val hadEnvironments = owner.binding.rgEnvironments.childCount != 0
        owner.binding.rgEnvironments.removeAllViews()
        value.environments.forEach { name ->
            val radioButton = RadioButton(owner.requireContext())
            radioButton.setBackgroundResource(outValue.resourceId)
            radioButton.text = name
            owner.binding.rgEnvironments.addView(radioButton)
            if (name == value.selected) {
                // Comes after addView because the RadioGroup gives the button its generated id
                // only when the button is added.
                owner.binding.rgEnvironments.check(radioButton.id)
                if (hadEnvironments) {
                    radioButton.requestFocus()
                }
            }
        }
        // A null IP shows as empty text.
        owner.binding.tvIpValue.text = value.ip ?: ""
        owner.binding.tvServiceValue.text = value.serviceVersion
        owner.binding.switchOfflineMode.isChecked = value.offlineMode
    }
}
