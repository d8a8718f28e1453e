/*
 * Gives each settings fragment its dependency base; only DeviceInfoFragment and NetworkFragment
 * have inject overrides, each casting itself, so those two bases may be extended only by those
 * classes.
 */
package app.settings

import app.di.FragmentComponent
import app.di.HiltFragment

/** Hilt bases of the settings fragments; the ones without injected fields only get Hilt's view-model factory. */
abstract class BaseDeviceInfoFragment : HiltFragment() {
    override fun inject(component: FragmentComponent) = component.injectDeviceInfoFragment(this as DeviceInfoFragment)
}

abstract class BaseNetworkFragment : HiltFragment() {
    override fun inject(component: FragmentComponent) = component.injectNetworkFragment(this as NetworkFragment)
}

abstract class SettingsBaseFragment : HiltFragment()

abstract class BaseVenueFragment : HiltFragment()

abstract class BaseHelpFragment : HiltFragment()

abstract class BaseDebugFragment : HiltFragment()
