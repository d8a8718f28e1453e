/*
 * Displays venue details taken from the view model's deviceInfoFlow. The view model is scoped to
 * the parent fragment, so it is shared with sibling settings screens. The binding is internal so
 * that VenueInfoObserver can write the values straight into its text views.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.telbevik.atmlauncher.databinding.FragmentVenueInfoBinding
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate
import tv.atmosphere.atmospheretv.R

class VenueInfoFragment : BaseVenueFragment() {

  // ViewModel

  private val viewModel by viewModels<SettingsViewModel>(
    ownerProducer = ::requireParentFragment
  )

  // View Binding

  internal val binding by FragmentViewBindingDelegate(FragmentVenueInfoBinding::class.java, this)

  // region: Fragment

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.fragment_venue_info, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tying the observer to viewLifecycleOwner stops updates when the view is destroyed. A
    // recreated view registers a fresh observer.
    viewModel.deviceInfoFlow.observe(viewLifecycleOwner, VenueInfoObserver(this))
  }

  // endregion
}
