/*
 * Copies each result's venue name, id, address and phone number into the owning fragment's text
 * views. Because it writes through the fragment's binding, it must only run while that view
 * exists.
 */
package app.settings

import androidx.lifecycle.Observer
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel

class VenueInfoObserver(private val owner: VenueInfoFragment) : Observer<SettingsViewModel.VenueInfoResult> {

  override fun onChanged(value: SettingsViewModel.VenueInfoResult) {
    owner.binding.run {
      tvVenueNameValue.text = value.venueInfo.name
      tvVenueIdValue.text = value.venueInfo.id
      tvVenueAddressValue.text = value.venueInfo.address
      tvVenueContactValue.text = value.venueInfo.phoneNumber
    }
  }
}
