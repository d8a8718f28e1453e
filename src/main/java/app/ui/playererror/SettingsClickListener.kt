/*
 * Opens the device's system settings screen on click, starting the activity through the
 * PlayerErrorFragment it holds.
 */
package app.ui.playererror

import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * On click handler class for the PlayerErrorFragment
 *
 */
class SettingsClickListener(@JvmField val fragment: PlayerErrorFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}
