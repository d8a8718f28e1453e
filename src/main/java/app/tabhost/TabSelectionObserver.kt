/*
 * Turns each navigation event into a child-fragment change on TabHostFragment and sets the tab
 * bar's selection to match. A null event does nothing.
 */
package app.tabhost

import androidx.lifecycle.Observer
import androidx.fragment.app.FragmentManager
import app.home.HomeFragment
import app.settings.SettingsMasterFragment

internal class TabSelectionObserver(private val fragment: TabHostFragment) : Observer<TabEvent?> {

    override fun onChanged(tab: TabEvent?) {
        tab?.let {
            when (it) {
                HomeTabEvent -> {
                    with(fragment) {
                        // If a HomeFragment is already in the child manager, every back-stack
                        // entry is popped inclusively instead of adding a second copy. Otherwise a
                        // new one is shown, tagged with its class name.
                        if (childFragmentManager.findFragmentByTag(HomeFragment::class.qualifiedName) != null) {
                            childFragmentManager.popBackStack(
                                null,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                        } else {
                            showFragment(HomeFragment(), it.addToBackStack, HomeFragment::class.qualifiedName)
                        }
                        // This keeps tab 0 selected even when the event did not come from a tap.
                        binding.tabLayout.getTabAt(0)?.select()
                    }

                }

                SettingsTabEvent -> {
                    with(fragment) {
                        // Settings gets a null tag, so a new SettingsMasterFragment replaces the
                        // content on each event without checking for an existing one.
                        showFragment(SettingsMasterFragment(), it.addToBackStack, null)
                        binding.tabLayout.getTabAt(1)?.select()
                    }
                }
            }
        }
    }
}
