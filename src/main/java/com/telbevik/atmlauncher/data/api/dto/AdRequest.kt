/*
 * Holds the body of one ad request as a single immutable value, gathering break timing, app and
 * device identity, display size, network, subscription, venue location and promotion state.
 * kotlinx.serialization turns it into a JSON object (and back), with each property written under
 * the snake_case key given in its @SerialName rather than under its Kotlin name. Renaming a
 * property is therefore harmless to the wire format, but editing a @SerialName string changes the
 * key that gets sent or expected. Being a data class, it offers copy() to derive a variant request
 * with only a few fields changed.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters without defaults, including the nullable deviceTag, organizationId, proSubscription
 * and subscriptionInformation, must be passed explicitly, even if only as null; only customerType,
 * playlistId, serialNumber, subscriptionId, lastPromotionId and lastPromotionTimestamp may be left
 * out. Whether properties still at their default are written to JSON depends on the encodeDefaults
 * setting of the Json instance doing the encoding. Settings such as isPaidSubscription,
 * springServeEnabled and adCacheEnabled are Int, so they appear as JSON numbers rather than
 * booleans. supportedMedia is encoded as a JSON array of strings, for example two entries give a
 * two-element array and an empty list gives an empty one.
 */
@Serializable
data class AdRequest(
    /** The time the ad break starts displaying. */
    @SerialName("ad_break_start_display_time")
    val adBreakStartDisplayTime: Long,
    @SerialName("advertising_id")
    val advertisingId: String,
    /**Name of the application requesting the ad or video being played*/
    @SerialName("appname")
    val appName: String,
    /**Store URL of the application*/
    @SerialName("appstoreurl")
    val googlePlayURL: String,
    /**The specific build number of the application.*/
    @SerialName("build_number")
    val buildNumber: Int,
    /**The application’s bundle identifier.*/
    @SerialName("bundle_id")
    val packageId: String,
    /**The internal channel id.*/
    @SerialName("channel_id")
    val channelId: String,
    /**Information about the live channel broadcasting.*/
    @SerialName("channel_information")
    val channelInformation: String,
    /**A client generated id identifying the ad request.*/
    @SerialName("client_ads_request_id")
    val clientAdsRequestId: String,
    @SerialName("customer_type")
    val customerType: String? = null,
    /** The device unique ID associated with the application.*/
    @SerialName("device_app_id")
    val deviceAppId: String,
    /**The version of the app currently running on the device.*/
    @SerialName("device_app_version")
    val deviceAppVersion: String,
    /**The version of the device’s firmware. */
    @SerialName("device_firmware_version")
    val deviceFirmwareVersion: String,
    /**The ID number of the device*/
    @SerialName("device_id")
    val deviceId: String,
    /** The IP address of the player*/
    @SerialName("device_ip_address")
    val deviceIpAddress: String,
    /**The name and model number of the device*/
    @SerialName("device_model")
    val deviceModel: String,
    /**Tags or properties associated with the device.*/
    @SerialName("device_property")
    val deviceProperty: String,
    /**Tags associated with the device.*/
    @SerialName("device_tag")
    val deviceTag: String?,
    /**Device vertical pixel height*/
    @SerialName("display_height")
    val displayHeight: Int,
    /**Device horizontal pixel width*/
    @SerialName("display_width")
    val displayWidth: Int,
    @SerialName("is_paid_subscription")
    val isPaidSubscription: Int,
    @SerialName("network_type")
    val networkType: String,
    /**The ID of the organization.*/
    @SerialName("organization_id")
    val organizationId: Int?,
    /**The internal playlist id.*/
    @SerialName("playlist_id")
    val playlistId: String? = null,
    @SerialName("pro_subscription")
    val proSubscription: String?,
    @SerialName("serial_number")
    val serialNumber: String? = null,
    @SerialName("subscription_id")
    val subscriptionId: Int? = null,
    /**Name of subscription for the organization.*/
    @SerialName("subscription_information")
    val subscriptionInformation: String?,
    @SerialName("supported_media")
    val supportedMedia: List<String>,
    /**The timezone hour offset the venue is in.*/
    @SerialName("timezone_hours_offset")
    val timezoneHoursOffset: Int,
    @SerialName("user_agent")
    val userAgent: String,
    /**The city of the venue the ad request comes from.*/
    @SerialName("venue_city")
    val venueCity: String,
    @SerialName("venue_class")
    val venueClass: String,
    /**Country of the venue.*/
    @SerialName("venue_country")
    val venueCountry: String,
    /**The unique ID of the venue.*/
    @SerialName("venue_id")
    val venueId: Int,
    /**A concatenated string that groups the venue details*/
    @SerialName("venue_information")
    val venueInformation: String,
    /**Name of the venue.*/
    @SerialName("venue_name")
    val venueName: String,
    /**State or Province of the venue.*/
    @SerialName("venue_state")
    val venueState: String,
    /**The postal code of the venue an ad request is coming from.*/
    @SerialName("venue_zip")
    val venueZip: String,
    @SerialName("device_has_promotions_enabled")
    val promotionsEnabled: Int,
    @SerialName("last_promotion_id")
    val lastPromotionId: String? = null,
    @SerialName("promotions_from_ad_proxy_capable")
    val promotionFromAdProxyCapable: Int,
    @SerialName("last_promotion_timestamp")
    val lastPromotionTimestamp: String? = null,
    @SerialName("is_outside_hours_of_operation")
    val isOutsideHoursOperation: Int,
    @SerialName("springserve_enabled")
    val springServeEnabled: Int,
    @SerialName("ad_cache_enabled")
    val adCacheEnabled: Int
)
