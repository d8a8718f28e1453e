/*
 * Shows three fixed QR code cards (help, terms of service and privacy) in the grid at the root of
 * this fragment's layout, using QrCodeAdapter. The layout is inflated in onCreateView, and the
 * binding is read only in onViewCreated, once that view exists.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import com.telbevik.atmlauncher.databinding.FragmentHelpBinding
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate
import tv.atmosphere.atmospheretv.R

class HelpFragment : BaseHelpFragment() {
  private val binding by FragmentViewBindingDelegate(FragmentHelpBinding::class.java, this)

  /**
   * The owner is the parent fragment, so this instance is shared with any other child that scopes
   * the same way. requireParentFragment throws if this fragment has no parent when the model is
   * first read.
   */
  private val viewModel by viewModels<SettingsViewModel>({
    requireParentFragment()
  })

  /**
   * The last argument is false because the fragment manager attaches the returned view itself.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.fragment_help, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.root.run {
      // Reading the view model creates it in the parent fragment's scope
      viewModel
      // The cards appear in the order of this list.
      adapter = QrCodeAdapter(
        listOf(
          SettingsViewModel.QRCodeItem(
            R.drawable.qr_code_help,
            R.string.settings_help_title,
            R.string.settings_help_url
          ),
          SettingsViewModel.QRCodeItem(
            R.drawable.qr_code_tos,
            R.string.settings_tos_title,
            R.string.settings_tos_url
          ),
          SettingsViewModel.QRCodeItem(
            R.drawable.qr_code_privacy,
            R.string.settings_privacy_title,
            R.string.settings_privacy_url
          )
        )
      )
      // The focused card stays at the grid's alignment keyline even at the first and last items,
      // rather than the list snapping flush to an edge.
      windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
    }
  }
}
