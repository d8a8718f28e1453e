package app.settings

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DebugClickListener(private val f: DebugFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val vm = f.viewModel
        vm.downloadManager.removeAllDownloads()
        // Runs in viewModelScope, so clearing continues after this view is gone.
        vm.viewModelScope.launch {
            clearCache(vm)
        }
    }
}
