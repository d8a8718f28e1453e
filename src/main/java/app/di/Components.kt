/*
 * Declares the tree of dependency components, from singleton down through activity-retained,
 * activity, fragment, service and view model, as abstract classes whose getters and inject methods
 * AppComponentImpl fills in. Each override maps one Hilt entry-point method onto a locally named
 * abstract one, so Hilt's managers can walk down the tree without knowing the implementation.
 * Inject methods take concrete types, which is why the Hilt bases cast themselves before calling
 * them.
 */
package app.di

import app.home.HomeFragment
import app.settings.DeviceInfoFragment
import app.settings.NetworkFragment
import app.splash.SplashFragment
import com.telbevik.atmlauncher.ATMLauncherApplication
import com.telbevik.atmlauncher.ui.MainActivity
import com.telbevik.atmlauncher.ui.player.ATMDownloadService
import com.telbevik.atmlauncher.ui.player.AdPlayerActivity
import com.telbevik.atmlauncher.ui.player.PlayerActivity
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent

/*
 * The component types that AppComponentImpl and its nested components implement. Each one is the
 * entry point through which Hilt's managers reach the next component down. The entry points of the
 * package-private ActivityRetainedComponentManager are reached through Hilt's public wrappers.
 */

abstract class AppComponent : GeneratedComponent, dagger.hilt.components.SingletonComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * Called once, from BaseApplication.onCreate, before the Application's own setup.
     */
    abstract fun injectApplication(application: ATMLauncherApplication)
    /**
     * Hilt reads this flag set, through getDisableFragmentGetContextFix, to decide whether the
     * fragment getContext fix is off.
     */
    abstract fun getFlagSet(): Set<Boolean>
    abstract fun activityRetainedComponentBuilder(): ActivityRetainedComponentBuilder
    /**
     * Hilt's retained-component manager gets its builder here, building one retained component per
     * activity that survives configuration changes.
     */
    override fun retainedComponentBuilder() = activityRetainedComponentBuilder()
    override fun getDisableFragmentGetContextFix() = getFlagSet()
}

abstract class ActivityRetainedComponent : GeneratedComponent,
    dagger.hilt.android.components.ActivityRetainedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    abstract fun newActivityComponentBuilder(): ActivityComponentBuilder
    /**
     * ActivityComponentManager reaches the builder for each new activity's component through this.
     */
    override fun activityComponentBuilder() = newActivityComponentBuilder()
}

abstract class ActivityComponent : GeneratedComponent, dagger.hilt.android.components.ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    /**
     * HiltActivity.defaultViewModelProviderFactory reaches these factory pieces through
     * getHiltInternalFactoryFactory.
     */
    abstract fun getHiltViewModelFactory(): DefaultViewModelFactories.InternalFactoryFactory
    abstract fun newFragmentComponentBuilder(): FragmentComponentBuilder
    /**
     * Called from the HiltActivity bases, each of which passes itself cast to the exact activity
     * type.
     */
    abstract fun injectAdPlayerActivity(adPlayerActivity: AdPlayerActivity)
    abstract fun injectPlayerActivity(playerActivity: PlayerActivity)
    abstract fun injectMainActivity(mainActivity: MainActivity)
    abstract fun injectNothing()
    override fun getHiltInternalFactoryFactory() = getHiltViewModelFactory()
    /**
     * FragmentComponentManager builds each fragment's component from this builder, under its
     * hosting activity's component.
     */
    override fun fragmentComponentBuilder() = newFragmentComponentBuilder()
}

abstract class FragmentComponent : GeneratedComponent, dagger.hilt.android.components.FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint {
    abstract fun getHiltViewModelFactory(): DefaultViewModelFactories.InternalFactoryFactory
    /**
     * Each fragment injection is called at most once per fragment instance, from
     * HiltFragment.onAttach.
     */
    abstract fun injectHomeFragment(homeFragment: HomeFragment)
    abstract fun injectNetworkFragment(networkFragment: NetworkFragment)
    abstract fun injectDeviceInfoFragment(deviceInfoFragment: DeviceInfoFragment)
    abstract fun injectSplashFragment(splashFragment: SplashFragment)
    override fun getHiltInternalFactoryFactory() = getHiltViewModelFactory()
    /**
     * Open hooks with empty defaults, so an implementation overrides only the ones it needs.
     */
    open fun onFragmentCreated() {}
    open fun onFragmentStarted() {}
    open fun onFragmentStopped() {}
    open fun onFragmentPaused() {}
    open fun onFragmentResumed() {}
    open fun onFragmentDestroyed() {}
}

abstract class ServiceComponent : GeneratedComponent, dagger.hilt.android.components.ServiceComponent {
    /**
     * The download service is injected through this; its component comes from the service builder
     * that AppComponent exposes.
     */
    abstract fun injectATMDownloadService(service: ATMDownloadService)
}

/**
 * Exposes the view-model factories that HiltViewModelFactory looks up; it declares no members of
 * its own.
 */
abstract class ViewModelComponent : GeneratedComponent, dagger.hilt.android.components.ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint
