package app.splash

import android.view.View
import app.di.Screen
import app.ui.ClickHandlers

/**
 * Kind 0 needs a SplashFragment target; other kinds need ClickHandlers, or the cast throws.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as SplashFragment).let { fragment -> fragment.mainViewModel.currentScreen.value = Screen.SettingsScreen }
            else -> ClickHandlers.handleClick(target as ClickHandlers, v)
        }
    }
}
