/*
 * Shows device details in a settings screen using the SettingsViewModel owned by the parent
 * fragment, so it shares that instance with the parent. When the view is created, it records a
 * tracking call under a tag fetched from the injected monitor. It then binds qrState to the
 * current-time text while the view is resumed, and observes deviceInfoFlow for the life of the
 * view.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.peldevan.PeldeVan
import app.diagnostics.PlaybackMonitor
import com.telbevik.atmlauncher.databinding.FragmentDeviceInfoBinding
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate
import javax.inject.Inject
import kotlinx.coroutines.launch
import tv.atmosphere.atmospheretv.R

class DeviceInfoFragment : BaseDeviceInfoFragment() {

    internal val binding by FragmentViewBindingDelegate(FragmentDeviceInfoBinding::class.java, this)
    /**
     * requireParentFragment throws if this fragment is not nested in a parent fragment.
     */
    private val viewModelDelegate by viewModels<SettingsViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    @Inject lateinit var monitoring: PlaybackMonitor
    /**
     * register runs once, on first access in onViewCreated; reading it before injection fails on
     * the lateinit monitor.
     */
    private val monitoringTag: String by lazy { monitoring.register(this, "DeviceInfoFragment") }

    internal fun getViewModel(): SettingsViewModel = viewModelDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PeldeVan.track(monitoringTag, "onViewCreated")
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops on pause and restarts on each resume, so the text view is only
            // updated while the view is resumed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                getViewModel().qrState.collect { binding.tvDeviceCurrentTimeValue.text = it }
            }
        }
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed.
        getViewModel().deviceInfoFlow.observe(viewLifecycleOwner, DeviceInfoObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_device_info, container, false)
}
