/*
 * Shows the settings menu as a list and keeps the title in step with the chosen option. The list's
 * data comes from the view model's menu items, which this fragment observes for as long as its
 * view exists. The view model is looked up in the parent fragment's store, so the parent must
 * exist before the view model is first read. When the adapter reports an option by its position,
 * any title update still running is cancelled and a new one is started.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras

import com.telbevik.atmlauncher.databinding.FragmentSettingsMenuBinding
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import tv.atmosphere.atmospheretv.R

import kotlin.LazyThreadSafetyMode

class SettingsMenuFragment : SettingsBaseFragment() {
    private val binding by FragmentViewBindingDelegate(FragmentSettingsMenuBinding::class.java, this)
    internal val optionAdapter = MenuAdapter(this::displayMenuOption)
    /**
     * Resolved on first access. The NONE mode adds no locking, so this must only be read from one
     * thread; requireParentFragment throws if there is no parent.
     */
    private val owner = lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }

    // The view model is shared with the parent fragment
    private val viewModel: SettingsViewModel by createViewModelLazy(
        SettingsViewModel::class,
        { owner.value.viewModelStore },
        {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.rvMenu.setAdapter(optionAdapter)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and restart with
        // a fresh observer if the view is created again.
        viewModel.menuItemsLiveData.observe(viewLifecycleOwner, MenuOptionsObserver(this))
        binding.rvMenu.requestFocus()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings_menu, group, false)

    private fun displayMenuOption(position: Int) {
        // The position must be a valid index into the adapter's current items, or get throws.
        val selectedOption = optionAdapter.items.get(position)
        // Only one title post runs at a time: the previous job is cancelled before the new one
        // starts and replaces it in titleJob.
        viewModel.titleJob?.cancel()
        // Runs in viewModelScope, so the job can outlive this fragment's view and ends only when
        // it is cancelled or the view model is cleared.
        val job = viewModel.viewModelScope.launch {
            postTitle(viewModel, selectedOption)
        }
        viewModel.titleJob = job
    }

}
