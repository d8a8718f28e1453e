/*
 * Injects HomeFragment on first attach; the cast fails for any other subclass.
 */
package app.home

import app.di.FragmentComponent
import app.di.HiltFragment

/** Hilt base of HomeFragment. */
abstract class BaseHomeFragment : HiltFragment() {
    override fun inject(component: FragmentComponent) = component.injectHomeFragment(this as HomeFragment)
}
