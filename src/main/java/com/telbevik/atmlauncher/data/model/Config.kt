/*
 * Turns either of two backend responses, app/init or the device config, into the rows stored for a
 * venue. Both public mappers pass the device DTO, the response's update interval and its autoplay
 * timings to one private builder. The rows therefore come out the same whichever endpoint
 * answered. The device id is copied into the venue, organization and subscription rows, which
 * links them to the device; hours rows link to the venue id instead.
 */
package com.telbevik.atmlauncher.data.model

import com.telbevik.atmlauncher.data.api.dto.AppInitResponse
import com.telbevik.atmlauncher.data.api.dto.ConfigResponse
import com.telbevik.atmlauncher.data.db.entities.Device
import com.telbevik.atmlauncher.data.db.entities.Organization
import com.telbevik.atmlauncher.data.db.entities.Subscription
import com.telbevik.atmlauncher.data.db.entities.VenueHoursOperation
import com.telbevik.atmlauncher.data.db.entities.VenueInfo
import com.telbevik.atmlauncher.data.api.dto.Device as DeviceDTO

/** What the app keeps of app/init and of the device config: the rows stored for the venue. */
data class Config(
    val updateTimeInterval: Long,
    val device: Device,
    val venueInfo: VenueInfo,
    val organization: Organization,
    val subscription: Subscription,
    val venueHoursOperation: List<VenueHoursOperation>
)

/**
 * The interval and the idle and popup timings come from the response's config block, not from the
 * device.
 */
fun AppInitResponse.toConfig(): Config =
    device.toConfig(config.updateTimeInterval, config.autoplay.idleSeconds, config.autoplay.popupSeconds)

/**
 * Same mapping as for app/init; here the timings sit under data.
 */
fun ConfigResponse.toConfig(): Config =
    device.toConfig(data.updateTimeInterval, data.autoplay.idleSeconds, data.autoplay.popupSeconds)

/**
 * Nullable device strings such as maker and firmware become empty strings. Ads are enabled only
 * when the device doesn't disable them and the venue enables them: areAdsDisabled false with venue
 * areAdsEnabled true gives true, and either one off gives false. Immediate, idle, override and
 * fallback ids are copied as they are.
 */
private fun DeviceDTO.toConfig(updateTimeInterval: Long, idleSeconds: Long?, popupSeconds: Long?): Config {
    /**
     * venueInformation joins address, city and "state zip" with ", ", leaving out null parts. "12
     * Main St", "Springfield", "IL" and "62701" give "12 Main St, Springfield, IL 62701"; with no
     * state, the last part is just the zip.
     */
    val venue = location
    return Config(
        updateTimeInterval = updateTimeInterval,
        device = Device(
            id = id,
            isActivated = isActivated,
            locationId = locationId,
            udid = udid,
            serialNumber = serialNumber,
            tag = tag,
            name = name,
            timezone = timezone,
            deviceNumber = deviceNumber,
            maker = maker ?: "",
            model = model ?: "",
            appVersion = appVersion ?: "",
            buildNumber = buildNumber ?: "",
            appId = appId ?: "",
            advertisingId = advertisingId ?: "",
            firmwareVersion = firmwareVersion ?: "",
            property = property,
            areAdsEnabled = !areAdsDisabled && venue.areAdsEnabled,
            immediatePlaylistId = autoplay.autoPlayback.playlistId,
            immediateChannelId = autoplay.autoPlayback.channelId,
            idlePlaylistId = autoplay.idle.playlistId,
            idleChannelId = autoplay.idle.channelId,
            idleSeconds = idleSeconds,
            popupSeconds = popupSeconds,
            deviceOverridePlaylistId = deviceOverridePlaylistId,
            deviceOverrideChannelId = deviceOverrideChannelId,
            fallbackPlaylistId = fallbackPlaylistId,
            fallbackChannelId = fallbackChannelId
        ),
        venueInfo = VenueInfo(
            venueId = venue.id,
            venueInformation = listOfNotNull(venue.address, venue.city, listOfNotNull(venue.state, venue.zip).joinToString(" "))
                .joinToString(", "),
            venueClass = venue.venueClass,
            venueName = venue.name,
            venueCity = venue.city,
            venueState = venue.state ?: "",
            venueZip = venue.zip,
            venueCountry = venue.countryCode,
            deviceId = id,
            venuePhone = venue.phone,
            latitude = venue.latitude,
            longitude = venue.longitude
        ),
        organization = Organization(
            organization.id, organization.name, organization.customerType,
            organization.isPaidSubscription, organization.arePromotionsEnabled, id
        ),
        subscription = organization.subscription.let { Subscription(it.id, it.name, it.planId, id) },
        venueHoursOperation = venue.operationHours.map {
            // One row per entry; the day is the opening day, and only the closing time is kept.
            VenueHoursOperation(venue.id, it.open.day, it.open.time, it.close.time)
        }
    )
}
