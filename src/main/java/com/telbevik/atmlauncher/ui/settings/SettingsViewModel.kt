/*
 * Supplies the settings screen with its menu entries, title, venue and device details, network
 * details and a clock string that ticks every second. Stored venue records and network states each
 * pass through a small Flow wrapper. Its collector turns every upstream value into a display
 * model, filling gaps with "Not Available" or with readings from the device, the store or the
 * hardware manager. The wrappers call back into the view model on each emission, so they read
 * current values rather than values captured at creation. The venue flow is exposed as LiveData,
 * while the network and clock flows are cold and do nothing until collected.
 */
package com.telbevik.atmlauncher.ui.settings

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.diagnostics.NetworkMonitor
import app.diagnostics.NetworkState
import app.hardware.HardwareManager
import com.telbevik.atmlauncher.data.db.KeyValueStore
import com.telbevik.atmlauncher.data.db.LocalDataSource
import com.telbevik.atmlauncher.data.db.VenueInfoResult as StoredVenueInfoResult
import com.telbevik.atmlauncher.data.model.EnvironmentManager
import com.telbevik.atmlauncher.data.repository.IAnalyticsRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import tv.atmosphere.atmospheretv.R

/**
 * hardwareManager and environmentManager are read during construction to build menuItems, so they
 * must be ready before the view model is created. localDataSource is used only to set up
 * deviceInfoFlow and is not kept as a field.
 */
class SettingsViewModel(
    val environmentManager: EnvironmentManager,
    val hardwareManager: HardwareManager,
    private val networkUtil: NetworkMonitor,
    val analyticsRepository: IAnalyticsRepository,
    private val keyValueStore: KeyValueStore,
    localDataSource: LocalDataSource,
) : ViewModel() {
    data class QRCodeItem(@DrawableRes val image: Int, @StringRes val title: Int, @StringRes val subtitle: Int)

    data class MenuItem(@StringRes val title: Int, val selected: Boolean)

    data class VenueInfo(
        val id: String,
        val name: String,
        val address: String,
        val city: String,
        val state: String,
        val zip: String,
        val phoneNumber: String,
    )

    data class NetworkInfo(
        val connectionType: String,
        val publicIp: String = "Not Available",

        val localIp: String,
        val networkStatus: String,
        val internetStatus: String,
        val networkSpeed: String,
    )

    data class DeviceInfo(
        val id: String,
        val tag: String,
        val advertisingId: String,
        val appVersion: String = "1.0.809-release",
        val firmware: String,
        val make: String,
        val model: String,
        val serial: String,
        val debug: String,
        val name: String,
    )

    data class VenueInfoResult(
        val venueInfo: VenueInfo,
        val deviceInfo: DeviceInfo,
    )

    /**
     * Exactly one entry starts selected. With the hardware service installed, the list is Venue
     * info (selected), Device info, Network, Remote control and Help. Without it, Device info
     * comes first and is selected, and the venue and remote control entries are left out. The
     * debug entry is appended last, and only in debug mode.
     */
    val menuItems = buildList {
        val venue = MenuItem(title = R.string.settings_venue_info, selected = true)

        if (hardwareManager.serviceInstalled) add(venue)
        add(MenuItem(title = R.string.settings_device_info, selected = !hardwareManager.serviceInstalled))
        add(MenuItem(title = R.string.settings_network, selected = false))
        val remoteControl = MenuItem(title = R.string.settings_remote_control, selected = false)

        if (hardwareManager.serviceInstalled) add(remoteControl)
        add(MenuItem(title = R.string.settings_help, selected = false))

        if (environmentManager.isDebugModeEnabled) add(MenuItem(title = R.string.settings_debug_menu, selected = false))
    }

    /**
     * Each stored record, or null when none is stored, becomes one VenueInfoResult. asLiveData
     * collects the source only while the LiveData has active observers.
     */
    val deviceInfoFlow = localDataSource.observeVenueInformation().asVenueDeviceFlow().asLiveData()
    val titleStringRes = MutableLiveData(R.string.settings_my_info)
    /**
     * Wraps the list built once at construction, so a changed menu needs a new list to be posted.
     */
    val menuItemsLiveData = MutableLiveData(menuItems)
    /**
     * Cold flow: every collector subscribes to networkState anew and gets its own mapping.
     */
    val networkInfoFlow: Flow<NetworkInfo> = networkUtil.networkState.asNetworkInfoFlow()

    private class VenueInfoFlow(
        private val flow: Flow<StoredVenueInfoResult?>,
        private val viewModel: SettingsViewModel,
    ) : Flow<VenueInfoResult> {
        // Hands the upstream flow a mapping collector, so each stored value produces exactly one
        // VenueInfoResult, in the same order.
        override suspend fun collect(collector: FlowCollector<VenueInfoResult>) {
            flow.collect(VenueInfoCollector(collector, viewModel))
        }
    }

    private class VenueInfoCollector(
        private val collector: FlowCollector<VenueInfoResult>,
        private val viewModel: SettingsViewModel,
    ) : FlowCollector<StoredVenueInfoResult?> {
        /**
         * A null record sets every venue field to "Not Available". It also makes the device id
         * fall back to the stored device id, and make and model fall back to the Build values.
         */
        override suspend fun emit(value: StoredVenueInfoResult?) {
            val venueInfo = value?.venueInfo
            val device = value?.device

            val venueDetails = VenueInfo(
                id = venueInfo?.venueId?.toString() ?: "Not Available",
                name = venueInfo?.venueName ?: "Not Available",
                address = venueInfo?.venueInformation ?: "Not Available",
                city = venueInfo?.venueCity ?: "Not Available",
                state = venueInfo?.venueState ?: "Not Available",
                zip = venueInfo?.venueZip ?: "Not Available",
                phoneNumber = venueInfo?.venuePhone ?: "Not Available"
            )

            // The advertising id, serial, firmware and debug flag never come from the record. The
            // device name is read from the global DEVICE_NAME setting and logged before the
            // fallback, so a missing name is logged as null.
            val deviceInfo = DeviceInfo(
                id = device?.id?.toString() ?: viewModel.keyValueStore.getDeviceId().toString(),
                tag = device?.tag ?: "Not Available",
                advertisingId = viewModel.keyValueStore.getAdvertisingId() ?: "Not Available",
                firmware = viewModel.hardwareManager.getFirmwareVersion(),
                make = device?.maker ?: Build.MANUFACTURER,
                model = device?.model ?: Build.MODEL,
                serial = viewModel.keyValueStore.getDeviceSerialNumber() ?: "Not Available",
                debug = if (viewModel.environmentManager.isDebugModeEnabled) "On" else "Off",
                name = Settings.Global.getString(viewModel.hardwareManager.context.contentResolver, Settings.Global.DEVICE_NAME)
                    .also { Log.i("HardwareManager", "Device Name: $it") } ?: "Not Available"
            )

            collector.emit(VenueInfoResult(venueDetails, deviceInfo))
        }
    }

    private class NetworkInfoFlow(
        private val networkFlow: Flow<NetworkState>,
        private val viewModel: SettingsViewModel,
    ) : Flow<NetworkInfo> {
        override suspend fun collect(collector: FlowCollector<NetworkInfo>) {
            networkFlow.collect(NetworkInfoCollector(collector, viewModel))
        }

    }

    private class NetworkInfoCollector(
        private val collector: FlowCollector<NetworkInfo>,
        private val viewModel: SettingsViewModel,
    ) : FlowCollector<NetworkState> {
        override suspend fun emit(value: NetworkState) {
            // The model name and IP are fetched again on every network update, so each emission
            // reflects the hardware manager's current values.
            val modelName = viewModel.hardwareManager.getModelName()
            val ipAddress = viewModel.hardwareManager.getIpAddress()

            // networkStatus comes from a fresh hasWifiOrEthernet query, while internetStatus
            // depends only on whether the emitted state is Connected. A link without reachable
            // internet therefore shows CONNECTED for the network and DISCONNECTED for the
            // internet.
            val isNetworkAvailable = viewModel.networkUtil.hasWifiOrEthernet()
            val networkStatus = if (isNetworkAvailable) "CONNECTED" else "DISCONNECTED"
            val isInternetReachable = value is NetworkState.Connected
            val internetStatus = if (isInternetReachable) "CONNECTED" else "DISCONNECTED"

            // get network speed
            val networkSpeed =
                (viewModel.networkUtil.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let {
                    it.getNetworkCapabilities(it.activeNetwork)?.linkDownstreamBandwidthKbps?.div(
                        1000
                    )
                }?.let { "$it MBPS" } ?: "Not Available"

            // networkSpeed is downstream Kbps divided by 1000 using integer division, so 25600
            // Kbps reads as 25 MBPS, and "Not Available" without an active network. connectionType
            // holds the hardware model name, and publicIp keeps its default.
            val info = NetworkInfo(
                connectionType = modelName,
                localIp = ipAddress,
                networkStatus = networkStatus,
                internetStatus = internetStatus,
                networkSpeed = networkSpeed
            )
            collector.emit(info)
        }
    }

    /**
     * Passes the view model itself, so the nested wrappers, which are not inner classes, can reach
     * its private networkUtil and keyValueStore.
     */
    private fun Flow<StoredVenueInfoResult?>.asVenueDeviceFlow() = VenueInfoFlow(this, this@SettingsViewModel)

    private fun Flow<NetworkState>.asNetworkInfoFlow() =
        NetworkInfoFlow(this, this@SettingsViewModel)

    // Jobs
    var titleJob: Job? = null
    var networkJob: Job? = null

    /**
     * Each collector runs its own ticker. The first value is emitted immediately, then one follows
     * per second.
     */
    val qrState = flow<String> { clockTicker() }
    var retryCount = 0

    // Emits the current time once per second while the collecting job is active
    private suspend fun FlowCollector<String>.clockTicker() {
        // Two-digit month and day, four-digit year and 24-hour time, so two in the afternoon shows
        // hour 14.
        val formatter = DateTimeFormatter.ofPattern("MM.dd.yyyy HH:mm:ss")

        // The active flag is checked before each emission. Because delay is cancellable,
        // cancelling the collecting job ends the loop without waiting out the second.
        while (coroutineContext[Job]?.isActive == true) {
            emit(LocalDateTime.now().format(formatter))
            delay(1000)
        }
    }
}
