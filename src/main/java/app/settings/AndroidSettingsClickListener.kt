/*
 * Launches the device's Settings screen through the fragment, so it opens on top of the fragment's
 * activity.
 */
package app.settings

import android.content.Intent
import android.provider.Settings
import android.view.View

/** Opens the system settings. */
class AndroidSettingsClickListener(private val fragment: DebugFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}
