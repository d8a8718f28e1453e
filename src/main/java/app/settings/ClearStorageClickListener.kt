/*
 * Clears stored media on click: downloads are removed at once through the download manager, and
 * then trackClearCache runs in a coroutine on the view model.
 */
package app.settings

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ClearStorageClickListener(private val fragment: DebugFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        viewModel.downloadManager.removeAllDownloads()
        // Runs in viewModelScope, so clearing continues after this view is gone.
        viewModel.viewModelScope.launch {
            trackClearCache(viewModel)
        }
    }
}
