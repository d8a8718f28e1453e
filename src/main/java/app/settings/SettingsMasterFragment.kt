/*
 * Hosts the settings screen. It inflates the master layout, puts a SettingsMenuFragment into the
 * menu container and reports the screen view through the view model. It also sends each new title
 * string resource to a SettingsPageObserver.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel
import kotlinx.coroutines.launch
import tv.atmosphere.atmospheretv.R

class SettingsMasterFragment : SettingsBaseFragment() {
    private val viewModel by viewModels<SettingsViewModel>()
    companion object {
        const val defaultValue = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.settings_master_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The call runs in the view model's scope, so it stops only when that view model is
        // cleared, not when the view is destroyed.
        viewModel.viewModelScope.launch {
            trackScreenView(viewModel)
        }
        // replace takes out any fragment already in the container, so recreating the view does not
        // stack a second menu.
        childFragmentManager.beginTransaction()
            .replace(R.id.menu_container, SettingsMenuFragment())
            .commit()
        // Repeated equal title values are skipped. Values that are not Int are ignored by the
        // check below.
        viewModel.titleStringRes.distinctUntilChanged().observe(viewLifecycleOwner,
            Observer { res ->
                if (res is Int) {
                    SettingsPageObserver(this).onChanged(res)
                }
            })
    }
}
