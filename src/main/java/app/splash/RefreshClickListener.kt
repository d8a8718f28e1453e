/*
 * Click handler that runs the action chosen by kind; kind 0 re-runs the splash config check in the
 * view model's scope.
 */
package app.splash

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any other kind does nothing.
        when (kind) {
            0 -> (target as SplashFragment).let { fragment -> fragment.splashViewModel.let { viewModel -> viewModel.viewModelScope.launch { viewModel.checkConfig() } } }
        }
    }
}
