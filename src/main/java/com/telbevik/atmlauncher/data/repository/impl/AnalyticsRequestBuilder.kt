package com.telbevik.atmlauncher.data.repository.impl

import com.telbevik.atmlauncher.data.api.dto.AnalyticRequest
import com.telbevik.atmlauncher.data.db.KeyValueStore
import com.telbevik.atmlauncher.data.db.LocalDataSource
import app.hardware.HardwareManager
import java.util.UUID

class AnalyticsRequestBuilder(
    private val hardwareManager: HardwareManager,
    private val localDataSource: LocalDataSource,
    private val keyValueStore: KeyValueStore
) {

    suspend fun buildDefaultRequest(): AnalyticRequest {

        // The timestamp is in whole seconds, so 1_700_000_000_999 ms becomes 1_700_000_000. A new
        // eventId is generated on every call.
        var analyticsRequest = AnalyticRequest(
            appVersionCode = hardwareManager.getAppVersion(),
            platform = "Android",
            timestamp = System.currentTimeMillis() / 1000,
            eventId = UUID.randomUUID().toString(),
            token = keyValueStore.getSessionId(),
            installId = keyValueStore.getDeviceId().toString(),
            deviceType = "androidTV",
            eventName = "809",
            systemVersion = "1.0.809-release",
            schema = 809,
            appVersionName = "809",
            appBundleId = "androidTV"
        )

        // Venue details are only added when the hardware service is available
        if (!hardwareManager.checkService())
            // Organization, subscription, venue and hardware identity fields keep whatever
            // defaults AnalyticRequest gives them.
            return analyticsRequest

        val result = localDataSource.getVenueInformation()

        // copy keeps the base fields, including eventId and timestamp. deviceClass falls back to
        // "Not Available" when getService() returns null.
        analyticsRequest = analyticsRequest.copy(
            modelName = hardwareManager.getModelName(),
            customerType = result.organization.customerType,
            organizationId = result.organization.id,
            subscriptionId = result.subscription.id,
            subscriptionName = result.subscription.name,
            venueId = result.venueInfo.venueId,
            serialNumber = hardwareManager.getSerialNumber(),
            firmwareVersion = hardwareManager.getFirmwareVersion(),
            deviceClass = hardwareManager.getService()?.getModel() ?: "Not Available",
            displayClass = "Not Available",
            venueClass = result.venueInfo.venueClass,
            venueLatitude = result.venueInfo.latitude,
            venueLongitude = result.venueInfo.longitude,
        )
        return analyticsRequest
    }
}
