/*
 * Maps the selected settings page, given as its title string resource id, to the page fragment
 * shown in the settings fragment's child container.
 */
package app.settings

import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import tv.atmosphere.atmospheretv.R

// Observes changes in settings page selection
class SettingsPageObserver(val settingsFragment: SettingsMasterFragment):
    Observer<Int?>
{
    /**
     * Null or an unlisted id matches no branch, so the current page stays on screen.
     */
    override fun onChanged(value: Int?) {
        when (value) {
            R.string.settings_venue_info -> {
                // Each branch builds a new fragment and puts it in place of whatever is in
                // R.id.container, without adding to the back stack, so sending the same id again
                // recreates that page.
                settingsFragment.childFragmentManager.commit {
                    replace(R.id.container, VenueInfoFragment())
                }
            }

            R.string.settings_network -> {
                settingsFragment.childFragmentManager.commit {
                    replace(R.id.container, NetworkFragment())
                }
            }

            R.string.settings_remote_control -> {
                settingsFragment.childFragmentManager.commit {
                    replace(R.id.container, RemoteControlFragment())
                }
            }

            R.string.settings_help -> {
                settingsFragment.childFragmentManager.commit {
                    replace(R.id.container, HelpFragment())
                }
            }

            R.string.settings_device_info -> {
                settingsFragment.childFragmentManager.commit {
                    replace(R.id.container, DeviceInfoFragment())
                }
            }

            R.string.settings_debug_menu -> {
                settingsFragment.childFragmentManager.commit {
                    replace(R.id.container, DebugFragment())
                }
            }
        }
    }
}
