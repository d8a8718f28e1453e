/*
 * Hosts a two-tab bar above a content container and turns tab taps into navigation events on the
 * activity-scoped TabViewModel. The view model's selected-navigation and background-URL streams
 * come back here through TabSelectionObserver and BackgroundUrlObserver. Those observers swap the
 * child page and load the background image. From attach onward the back key is intercepted: it
 * first unwinds the child back stack, then returns focus and selection to the first tab.
 */
package app.tabhost

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.distinctUntilChanged
import app.device.isLeanback
import com.telbevik.atmlauncher.databinding.FragmentTabHostBinding
import com.telbevik.atmlauncher.ui.tabs.TabViewModel
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate
import com.google.android.material.tabs.TabLayout
import tv.atmosphere.atmospheretv.R

internal class TabHostFragment : BaseTabFragment() {
    /**
     * The observers in this package reach binding through the fragment instance.
     */
    val binding by FragmentViewBindingDelegate(FragmentTabHostBinding::class.java, this)
    /**
     * activityViewModels scopes the view model to the host activity, so it outlives this
     * fragment's view.
     */
    val tabViewModel by activityViewModels<TabViewModel>()

    /**
     * title is a string resource id. The tab comes back unattached, so the caller must still pass
     * it to addTab.
     */
    fun createTab(title: Int, @DrawableRes icon: Int): TabLayout.Tab {
        val tab = binding.tabLayout.newTab()
        tab.setCustomView(R.layout.custom_tab_item)
        tab.setText(title)
        tab.setIcon(icon)
        return tab
    }

    /**
     * Replaces the shown page, so no earlier page stays live beneath the new one; popping the back
     * stack brings it back. Pop animations are 0, and the back-stack entry is named by tag.
     */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean, tag: String?) {
        childFragmentManager.commit {
            setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)
            // The same tag names both the back-stack entry and the fragment, which lets
            // TabSelectionObserver find HomeFragment with findFragmentByTag. A null tag gives an
            // unnamed entry.
            if (addToBackStack) addToBackStack(tag)
            replace(R.id.tab_content, fragment, tag)
        }
    }

    /**
     * Callback for backward navigation.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is built enabled, so back presses reach this handler from the moment it is
        // registered.
        override fun handleOnBackPressed() {
            if (isEnabled) {
                val tabsBackStackEntryCount = childFragmentManager.backStackEntryCount

                when {
                    // Example: with 2 entries, one press pops to 1. The next press finds 1, which
                    // is not greater than 1, and refocuses the first tab instead of emptying the
                    // container.
                    tabsBackStackEntryCount > 1 -> {
                        // If tabs have their own backstack, pop its top entry.
                        childFragmentManager.popBackStack()
                    }

                    else -> {
                        // Focus the first tab and select it.
                        if (isVisible) {
                            // Selecting tab 0 fires onTabSelected, or onTabReselected if it is
                            // already selected, so the back key also emits a navigation event for
                            // that tab.
                            binding.tabLayout.getChildAt(0)?.requestFocus()
                            binding.tabLayout.getTabAt(0)?.select()

                            // Disable the callback to let the back key click through the next time.
                            val context = context ?: return
                            // On leanback devices the callback stays enabled, so every back press
                            // is consumed here. Elsewhere it is switched off, and nothing in this
                            // class turns it back on.
                            if (!context.isLeanback) isEnabled = false
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated directly, and binding comes separately from the delegate.
        return inflater.inflate(R.layout.fragment_tab_host, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attach to the back button.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tabLayout.apply {
            // Order matters: index 0 is home and index 1 is settings. The back handler and
            // TabSelectionObserver select tabs by these same indexes.
            addTab(createTab(R.string.menu_home, R.drawable.ic_home_icon))
            addTab(createTab(R.string.menu_settings, R.drawable.ic_settings_icon))

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        tabViewModel.selectNavigation(
                            tabEvent(tab, this@TabHostFragment.resources)
                        )
                    }
                }

                // A reselect sends the same event as a first selection, subject to
                // distinctUntilChanged below.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        tabViewModel.selectNavigation(
                            tabEvent(tab, this@TabHostFragment.resources)
                        )
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // Do nothing
                }
            })
        }

        // distinctUntilChanged drops repeated equal values, so an unchanged selection or URL does
        // not reload the page or image. Observing with viewLifecycleOwner ends delivery when the
        // view is destroyed.
        tabViewModel.selectedNavigation.distinctUntilChanged().observe(viewLifecycleOwner, TabSelectionObserver(this))
        tabViewModel.backgroundUrl.distinctUntilChanged().observe(viewLifecycleOwner, BackgroundUrlObserver(this))
    }
}
