package app.settings

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.telbevik.atmlauncher.MainViewModel
import com.telbevik.atmlauncher.databinding.FragmentDebugBinding
import com.telbevik.atmlauncher.ui.settings.DebugViewModel
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate
import tv.atmosphere.atmospheretv.R

/**
 * Fragment for the Debug settings page.
 *
 * Shows:
 * - Environment selection
 * - IP address and service name
 * - Offline mode toggle
 * - Clear storage button
 * - Android Settings button
 */
class DebugFragment : BaseDebugFragment() {

    val binding: FragmentDebugBinding by FragmentViewBindingDelegate(FragmentDebugBinding::class.java, this)
    /**
     * Scoped to this fragment, so debug state starts over each time the page is replaced.
     */
    val viewModel: DebugViewModel by viewModels()
    /**
     * Shared with the hosting activity and its other fragments.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_debug, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolve the selectable item background used for the environment buttons
        val typedValue = TypedValue()
        // resolveRefs is true so resourceId holds a drawable resource for setBackgroundResource;
        // one TypedValue serves every environment button.
        requireContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)

        // 1. OBSERVE
        // Observe UI state from DebugViewModel
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner, DebugStateObserver(this, typedValue))

        // Observe toast messages from DebugViewModel
        viewModel.message.observe(viewLifecycleOwner, ToastObserver(this))

        // 2. LISTEN
        // Listen for environment changes
        binding.rgEnvironments.setOnCheckedChangeListener(EnvironmentSelectListener(this))

        // Listen for clear storage button
        binding.btnClearStorage.setOnClickListener(ClearStorageClickListener(this))

        // Listen for offline mode switch
        binding.switchOfflineMode.setOnCheckedChangeListener(
            OfflineModeCheckedListener(this)
        )

        binding.tvOfflineMode.setOnClickListener(OfflineModeClickListener(this))

        // Listen for Android Settings button
        binding.btnAndroidSettings.setOnClickListener(AndroidSettingsClickListener(this))
    }
}
