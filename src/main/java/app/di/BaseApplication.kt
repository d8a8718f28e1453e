/*
 * Gives the Application its dependency graph: one AppComponentImpl is built from fresh module
 * instances, and the ATMLauncherApplication subclass is injected from it.
 */
package app.di

import android.app.Application
import app.database.DatabaseModule
import app.device.DeviceModule
import app.network.NetworkModule
import app.player.PlayerModule
import com.telbevik.atmlauncher.ATMLauncherApplication
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * What Hilt's generated base of the Application does: it holds the application component, and
 * injects the Application before the subclass's onCreate body runs.
 */
abstract class BaseApplication : Application(), GeneratedComponentManagerHolder {
    /**
     * ApplicationComponentManager runs this lambda only when the component is first requested and
     * then keeps that one instance for the process.
     */
    private val componentManager = ApplicationComponentManager {
        AppComponentImpl(NetworkModule(), ApplicationContextModule(this), DatabaseModule(), DeviceModule(), PlayerModule())
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * The cast to ATMLauncherApplication means only that subclass may extend this base; any other
     * throws ClassCastException here.
     */
    override fun onCreate() {
        (generatedComponent() as AppComponent).injectApplication(this as ATMLauncherApplication)
        super.onCreate()
    }
}
