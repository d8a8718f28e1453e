/*
 * Models a device record decoded from JSON with kotlinx.serialization, with nested classes for its
 * location, organization, subscription and autoplay settings. Each @SerialName maps a snake_case
 * JSON key onto a Kotlin property, renaming some of them, such as activated to isActivated. With
 * the default Json configuration, a property with no default value must appear as a key. Nullable
 * properties also accept an explicit JSON null.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ads are stored with opposite senses in two places: ads_disabled here becomes areAdsDisabled,
 * while Location carries ads_enabled as areAdsEnabled. The override and fallback ids are nullable
 * Longs, unlike the Int record ids.
 */
@Serializable
data class Device(
    @SerialName("id") val id: Int,
    @SerialName("activated") val isActivated: Boolean,
    @SerialName("location_id") val locationId: Int,
    @SerialName("udid") val udid: String,
    @SerialName("serial_number") val serialNumber: String,
    @SerialName("tag") val tag: String,
    @SerialName("name") val name: String,
    @SerialName("timezone") val timezone: Int,
    @SerialName("device_number") val deviceNumber: Int,
    @SerialName("maker") val maker: String?,
    @SerialName("model") val model: String?,
    @SerialName("app_version") val appVersion: String?,
    @SerialName("build_number") val buildNumber: String?,
    @SerialName("app_id") val appId: String?,
    @SerialName("advertising_id") val advertisingId: String?,
    @SerialName("firmware_version") val firmwareVersion: String?,
    @SerialName("ip") val ip: String?,
    @SerialName("property") val property: String,
    @SerialName("ads_disabled") val areAdsDisabled: Boolean,
    @SerialName("location") val location: Location,
    @SerialName("organization") val organization: Organization,
    @SerialName("autoplay") val autoplay: Autoplay,
    @SerialName("device_override_channel_id") val deviceOverrideChannelId: Long?,
    @SerialName("device_override_playlist_id") val deviceOverridePlaylistId: Long?,
    @SerialName("fallback_channel_id") val fallbackChannelId: Long?,
    @SerialName("fallback_playlist_id") val fallbackPlaylistId: Long?
) {
    /**
     * The JSON key "immediate" is read into autoPlayback, and "idle" keeps its own name.
     */
    @Serializable
    data class Autoplay(
        @SerialName("immediate")
        val autoPlayback: AutoPlayDetail,
        @SerialName("idle")
        val idle: AutoPlayDetail
    )

    /**
     * Both ids are nullable and nothing here checks them, so a detail may carry a playlist, a
     * channel, both or neither.
     */
    @Serializable
    data class AutoPlayDetail(
        @SerialName("playlist_id")
        val playlistId: Long?,
        @SerialName("channel_id")
        val channelId: Long?
    )

    /**
     * "class" is a Kotlin keyword, so it is read into venueClass. Latitude and longitude stay
     * unparsed strings. A missing operation_hours key decodes as an empty list.
     */
    @Serializable
    data class Location(
        @SerialName("id") val id: Int,
        @SerialName("class") val venueClass: String,
        @SerialName("name") val name: String,
        @SerialName("country_code") val countryCode: String,
        @SerialName("address") val address: String,
        @SerialName("city") val city: String,
        @SerialName("state") val state: String?,
        @SerialName("zip") val zip: String,
        @SerialName("phone") val phone: String?,
        @SerialName("operation_hours") val operationHours: List<OperationHour> = emptyList(),
        @SerialName("ads_enabled") val areAdsEnabled: Boolean,
        @SerialName("latitude") val latitude: String?,
        @SerialName("longitude") val longitude: String?,
    )

    @Serializable
    data class OperationHour(
        @SerialName("open") val open: TimeOperation,
        @SerialName("close") val close: TimeOperation
    )

    /**
     * Day and time are kept as received, with no range or format check.
     */
    @Serializable
    data class TimeOperation(
        @SerialName("day") val day: Int,
        @SerialName("time") val time: String
    )

    /**
     * Subscription has no default and is not nullable, so an organization without it fails to
     * decode.
     */
    @Serializable
    data class Organization(
        @SerialName("id") val id: Int,
        @SerialName("name") val name: String,
        @SerialName("customer_type") val customerType: String,
        @SerialName("paid_subscription") val isPaidSubscription: Boolean,
        @SerialName("device_has_promotions_enabled") val arePromotionsEnabled: Boolean,
        @SerialName("subscription") val subscription: Subscription
    )

    /**
     * Here planId is a String, while id is an Int.
     */
    @Serializable
    data class Subscription(
        @SerialName("id") val id: Int,
        @SerialName("name") val name: String,
        @SerialName("plan_id") val planId: String
    )
}
