/*
 * A click handler that, for kind 0, switches the main view model's screen flow to the settings
 * screen; any other kind does nothing.
 */
package app.splash

import android.view.View
import app.di.Screen

/**
 * Kind 0 needs a SplashFragment target, or the cast throws.
 */
class OpenSettingsClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as SplashFragment).let { fragment -> fragment.mainViewModel.screenFlow.value = Screen.SettingsScreen }
        }
    }
}
