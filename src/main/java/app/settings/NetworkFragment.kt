/*
 * Shows network details in a child fragment. Once the view exists, a coroutine tied to the view's
 * lifecycle collects the settings view model's network info while the view is resumed and writes
 * each field into its text view. The settings button gets a click dispatcher with code 1. The
 * tracking tag is registered lazily with the injected playback monitor, so injection must finish
 * before the first read in onViewCreated, or the lateinit property throws.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import app.peldevan.PeldeVan
import app.diagnostics.PlaybackMonitor
import app.rail2.ClickDispatcher
import com.telbevik.atmlauncher.databinding.FragmentNetworkBinding
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tv.atmosphere.atmospheretv.R

class NetworkFragment : BaseNetworkFragment() {

    private val bindingDelegate = FragmentViewBindingDelegate(FragmentNetworkBinding::class.java, this)
    private val binding: FragmentNetworkBinding by bindingDelegate
    // The settings view model is shared with the parent fragment
    private val owner by lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }
    /**
     * The lookup uses the parent's store. It takes extras and the factory from the parent when the
     * parent supplies defaults, and otherwise falls back to empty extras and this fragment's own
     * factory. requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel: SettingsViewModel by createViewModelLazy(
        SettingsViewModel::class,
        { owner.viewModelStore },
        { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    @Inject
    lateinit var monitoring: PlaybackMonitor
    internal val logTag by lazy { monitoring.register(this, "NetworkFragment") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_network, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PeldeVan.track(logTag, "onViewCreated")
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and starts again on resume, so the
            // bound views are not written while the screen is paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.networkInfoFlow.collectLatest { info ->
                    binding.tvConnectionTypeValue.text = info.connectionType
                    binding.tvPublicIpValue.text = info.publicIp
                    binding.tvLocalIpValue.text = info.localIp
                    binding.tvNetworkStatusValue.text = info.networkStatus
                    binding.tvInternetStatusValue.text = info.internetStatus
                    binding.tvNetworkSpeedValue.text = info.networkSpeed
                }
            }
        }
        binding.btnAndroidSettings.setOnClickListener(ClickDispatcher(this, 1))
    }

}
