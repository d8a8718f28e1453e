/*
 * Drives the splash screen through a SplashState flow that starts at Checking. Authentication
 * starts when the hardware service connects, right away if the service is already connected, or
 * directly if no service is installed. A network watcher reruns the check after a NetworkError
 * once the network is back. proceedToMain hands each stored channel list to setReadyState.
 */
package com.telbevik.atmlauncher.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevik.atmlauncher.data.auth.AuthUseCase
import com.telbevik.atmlauncher.data.db.KeyValueStore
import com.telbevik.atmlauncher.data.db.LocalDataSource
import app.diagnostics.NetworkMonitor
import app.diagnostics.NetworkState
import app.hardware.HardwareManager
import app.splash.ChannelListFlow
import app.splash.setReadyState
import app.splash.splashAuthFlow
import app.splash.SplashState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SplashViewModel(val dataSource: LocalDataSource, val deviceAuthUseCase: AuthUseCase, val hardwareManager: HardwareManager, val networkUtil: NetworkMonitor, val keyValueStore: KeyValueStore) : ViewModel() {

    val state: MutableStateFlow<SplashState> = MutableStateFlow(SplashState.Checking)

    /**
     * Kept in a field so that onCleared can remove the same instance. Every connect event starts a
     * new authentication coroutine.
     */
    val serviceListener: HardwareManager.ConnectionListener =
        object : HardwareManager.ConnectionListener {
            override fun onConnected() {
                viewModelScope.launch { ensureAuthenticated(this@SplashViewModel) }
            }
        }

    init {
        if (hardwareManager.serviceInstalled) {
            hardwareManager.listeners.add(serviceListener)
            // The service may already be bound before registration, in which case no connect
            // callback would come, so the listener is called directly.
            if (hardwareManager.service != null) {
                serviceListener.onConnected()
            }
        } else {
            viewModelScope.launch { ensureAuthenticated(this@SplashViewModel) }
        }
        viewModelScope.launch {
            networkUtil.networkState.collectLatest {
                if (it == NetworkState.Connected) {
                    if (state.value == SplashState.NetworkError) {
                        // This is a separate launch because collectLatest cancels its block when a
                        // new network state arrives. A check that is already running therefore
                        // isn't cancelled.
                        viewModelScope.launch { checkConfig() }
                    }
                }
            }
        }
    }

    /** Runs the config check (device auth) again from the loading state. */
    suspend fun checkConfig() {
        state.value = SplashState.Checking
        ensureAuthenticated(this)
    }

    /** Goes on to the main screen once the stored channel list is non-empty. */
    suspend fun proceedToMain() = loadChannels(this)

    override fun onCleared() {
        // The listener captures this view model, so it is unregistered once the view model is
        // cleared.
        hardwareManager.listeners.remove(serviceListener)
    }

    companion object {
        suspend fun ensureAuthenticated(self: SplashViewModel) {
            // coroutineScope makes the caller wait for the block and its children and rethrows any
            // failure.
            coroutineScope { splashAuthFlow(self) }
        }

        suspend fun loadChannels(self: SplashViewModel) {
            // collectLatest cancels an unfinished setReadyState when a newer list arrives.
            ChannelListFlow(self.dataSource.getChannels()).collectLatest { setReadyState(self, it) }
        }
    }
}
