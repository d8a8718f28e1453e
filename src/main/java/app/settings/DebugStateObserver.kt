package app.settings

import android.util.TypedValue
import android.widget.RadioButton
import androidx.lifecycle.Observer
import com.telbevik.atmlauncher.ui.settings.DebugViewModel

class DebugStateObserver(val owner: Any, val outValue: Any) : Observer<DebugViewModel.UiState>, w3.a_2.a_3 {
    override fun onChanged(value: DebugViewModel.UiState) {
        val owner = owner as DebugFragment
        val outValue = outValue as TypedValue
        // Checked before clearing, so focus moves to the selected button only when a list is
        // rebuilt, never on the first fill.
        val hadEnvironments = owner.binding.rgEnvironments.childCount != 0
        owner.binding.rgEnvironments.removeAllViews()
        value.environments.forEach { name ->
            val radioButton = RadioButton(owner.requireContext())
            radioButton.setBackgroundResource(outValue.resourceId)
            radioButton.text = name
            owner.binding.rgEnvironments.addView(radioButton)
            if (name == value.selectedEnvironment) {
                // RadioGroup gives a generated id to each child added without one, so check()
                // works only after addView.
                owner.binding.rgEnvironments.check(radioButton.id)
                if (hadEnvironments) {
                    radioButton.requestFocus()
                }
            }
        }
        // A null IP shows as empty text.
        owner.binding.tvIpValue.text = value.ipAddress ?: ""
        owner.binding.tvServiceValue.text = value.serviceName
        owner.binding.switchOfflineMode.isChecked = value.offlineMode
    }

    // Critical section body: hands the stored items to the owner's component
    override fun b(): Any? {
        (owner as u3.n_2).c.k(outValue as Iterable<*>)
        return null
    }
}
