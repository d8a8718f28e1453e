/*
 * Backs the debug settings screen by turning each environment that the manager reports as selected
 * into a DebugUIState. The environment names are gathered once at construction. uiState is a
 * hand-written cold Flow: UiStateCollector wraps each upstream Environment and passes it on. The
 * mode, IP and service version are read fresh at each emission rather than cached.
 */
package com.telbevik.atmlauncher.ui.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.offline.DownloadManager
import com.telbevik.atmlauncher.data.db.ChannelPersistenceUseCase
import com.telbevik.atmlauncher.data.model.Channel
import com.telbevik.atmlauncher.data.model.Environment
import com.telbevik.atmlauncher.data.model.EnvironmentManager
import com.telbevik.atmlauncher.data.repository.IAnalyticsRepository
import com.telbevik.atmlauncher.data.repository.impl.ChannelRepository
import app.hardware.HardwareManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DebugViewModel(val environmentManager: EnvironmentManager, val persistenceUseCase: ChannelPersistenceUseCase, val downloadManager: DownloadManager, val channelRepository: ChannelRepository, val offlineChannels: List<Channel>, val hardwareManager: HardwareManager, val analyticsRepository: IAnalyticsRepository) : ViewModel() {
    /**
     * Filled in init in the order allEnvironments yields them. The same list instance is handed to
     * every emitted state.
     */
    val environmentNames = ArrayList<String>()
    val offlineMode: Boolean
    val uiState: UiStateFlow
    val message: MutableLiveData<String> = MutableLiveData()
    init {
        for (environment in environmentManager.allEnvironments) {
            environmentNames.add(environment.name)
        }
        // Read once at construction; the emitted states read the stored flag each time, so the
        // switch never shows a stale mode.
        offlineMode = environmentManager.offlineMode
        // Nothing runs here because the flow is cold. Work starts only when something collects
        // uiState.
        uiState = UiStateFlow(environmentManager.observeSelectedEnvironment(), this)
    }

    // Maps each selected environment to a DebugUIState
    class UiStateFlow(val upstream: Flow<Environment>, val viewModel: DebugViewModel) : Flow<DebugUIState> {
        override suspend fun collect(collector: FlowCollector<DebugUIState>) {
            // Each collect call starts its own upstream collection, so separate collectors get
            // independent streams.
            upstream.collect(UiStateCollector(collector, viewModel))
        }

        class UiStateCollector(val downstream: FlowCollector<DebugUIState>, val viewModel: DebugViewModel) : FlowCollector<Environment> {
            override suspend fun emit(environment: Environment) {
                downstream.emit(DebugUIState(
                    environments = viewModel.environmentNames,
                    selected = environment.name,
                    offlineMode = viewModel.environmentManager.offlineMode,
                    ip = viewModel.hardwareManager.getIpAddress(),
                    serviceVersion = kotlin.runCatching {  viewModel.hardwareManager.context.packageManager.getPackageInfo("com.atmservice", 0).versionName }.getOrDefault("Not Available")
                ))
            }
        }
    }

    data class DebugUIState(val environments: List<String>, val selected: String, val offlineMode: Boolean, val ip: String?, val serviceVersion: String)
}
