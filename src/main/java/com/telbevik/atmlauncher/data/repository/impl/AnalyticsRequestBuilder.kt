/*
 * Builds the analytics request that goes with events. It starts from a base request holding the
 * current time, a fresh random guid, session and device ids from the key-value store, and fixed
 * client and version fields. When the hardware service is installed and venue information is
 * stored locally, it returns an enriched copy instead. The hardware manager supplies the timezone
 * and device data, and the local data source supplies the organization, subscription and venue
 * data.
 */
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

    /**
     * Every call creates a new guid and date, so two calls never share either value.
     */
    suspend fun buildDefaultRequest(): AnalyticRequest {

        var analyticsRequest = AnalyticRequest(
            timezoneHoursOffset = hardwareManager.timezoneHoursOffset,
            client = "Android",
            date = System.currentTimeMillis() / 1000,
            guid = UUID.randomUUID().toString(),
            sessionIdentifier = keyValueStore.getSessionId(),
            deviceId = keyValueStore.getDeviceId().toString(),
            index = "androidTV",
            buildVersion = "809",
            appVersion = "1.0.809-release",
            buildNumber = 809,
            version = "809",
            analyticsSource = "androidTV"
        )

        // Venue details are only added when the hardware service is available
        if (!hardwareManager.serviceInstalled)
            return analyticsRequest

        // A missing venue record does not cause a failure; it just returns the base request with
        // none of the device or venue fields set.
        val result = localDataSource.getVenueInformation() ?: return analyticsRequest

        // copy keeps the base fields, including guid and date. networkType falls back to
        // "Not Available" when service returns null.
        analyticsRequest = analyticsRequest.copy(
            deviceModel = hardwareManager.getModelName(),
            customerType = result.organization.customerType,
            organizationId = result.organization.id,
            subscriptionId = result.subscription.id,
            subscriptionType = result.subscription.name,
            venueId = result.venueInfo.venueId,
            serialNumber = hardwareManager.getSerialNumber(),
            firmwareVersion = hardwareManager.getFirmwareVersion(),
            networkType = hardwareManager.service?.model ?: "Not Available",
            ip = "Not Available",
            venueClass = result.venueInfo.venueClass,
            ipLatitude = result.venueInfo.latitude,
            ipLongitude = result.venueInfo.longitude,
        )
        return analyticsRequest
    }
}
