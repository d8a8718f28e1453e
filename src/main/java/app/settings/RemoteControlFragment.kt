/*
 * Displays remote-control status in a child fragment that uses the parent's settings view model.
 * After the view is created, three text views are filled once: a paired status derived from the
 * hardware service's firmware version, and two fixed placeholders.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.telbevik.atmlauncher.databinding.FragmentRemoteControlBinding
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate
import tv.atmosphere.atmospheretv.R

class RemoteControlFragment : Fragment() {

    private val bindingDelegate = FragmentViewBindingDelegate(FragmentRemoteControlBinding::class.java, this)
    private val binding: FragmentRemoteControlBinding by bindingDelegate
    // The settings view model is shared with the parent fragment
    private val owner by lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }
    /**
     * This is the same parent-scoped view model lookup as in the network fragment, with the same
     * fallbacks and the same need for a parent fragment.
     */
    private val viewModel: SettingsViewModel by createViewModelLazy(
        SettingsViewModel::class,
        { owner.viewModelStore },
        { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_remote_control, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null service makes the safe call yield null, isNullOrBlank is then true, and the text
        // reads "No Remote". A blank version gives "No Remote" too, while a version such as "1.2"
        // gives "Paired". The value is read only here and never refreshed.
        binding.tvRemotePairedStatusValue.text = viewModel.hardwareManager.service?.getFirmwareVersion().isNullOrBlank().let { if (it) "No Remote" else "Paired" }
        binding.tvRemotePairValue.text = "TBD"
        binding.tvRemoteHelpValue.text = "TBD"
    }
}
