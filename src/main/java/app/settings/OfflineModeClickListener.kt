/*
 * A click flips the offline-mode switch with toggle(), which then notifies the switch's
 * checked-change listener.
 */
package app.settings

import android.view.View

/** OK on the offline-mode label flips the offline-mode switch. */
class OfflineModeClickListener(private val fragment: DebugFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.binding.switchOfflineMode.toggle()
    }
}
