/*
 * Swaps the owner's adapter list for each new list it receives, then redraws every row.
 */
package app.settings

import androidx.lifecycle.Observer
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel

class MenuOptionsObserver(private val owner: SettingsMenuFragment) : Observer<List<SettingsViewModel.MenuItem>> {
    override fun onChanged(items: List<SettingsViewModel.MenuItem>) {
        owner.optionAdapter.items = items
        // The whole list is redrawn because no diff against the old items is computed.
        owner.optionAdapter.notifyDataSetChanged()
    }
}
