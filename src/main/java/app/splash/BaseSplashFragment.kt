/*
 * Gives SplashFragment its injection hook; the cast fails for any other subclass.
 */
package app.splash

import app.di.FragmentComponent
import app.di.HiltFragment

/** Hilt base of SplashFragment. */
abstract class BaseSplashFragment : HiltFragment() {
    override fun inject(component: FragmentComponent) = component.injectSplashFragment(this as SplashFragment)
}
