package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Analytics event request.
 */
@Serializable
data class AnalyticRequest(
    /** Build version */
    @SerialName("build_version")
    val buildVersion: String,

    /** Client name */
    @SerialName("client")
    val client: String,

    /** Customer type */
    @SerialName("customer_type")
    val customerType: String? = null,

    /** Event date (timestamp) */
    @SerialName("date")
    val date: Long,

    /** Device ID */
    @SerialName("device_id")
    val deviceId: String,

    /** IP address */
    @SerialName("ip")
    val ip: String? = null,

    /** Index */
    @SerialName("index")
    val index: String,

    /** Organization ID */
    @SerialName("organization_id")
    val organizationId: Int? = null,

    /** Subscription ID */
    @SerialName("subscription_id")
    val subscriptionId: Int? = null,

    /** Subscription type */
    @SerialName("subscription_type")
    val subscriptionType: String? = null,

    /** Venue ID */
    @SerialName("venue_id")
    val venueId: Int? = null,

    /** Version */
    @SerialName("version")
    val version: String,

    /** Serial number */
    @SerialName("serial_number")
    val serialNumber: String? = null,

    /** App version */
    @SerialName("app_version")
    val appVersion: String,

    /** GUID */
    @SerialName("guid")
    val guid: String,

    /** Build number */
    @SerialName("build_number")
    val buildNumber: Int,

    /** Timezone hours offset */
    @SerialName("timezone_hours_offset")
    val timezoneHoursOffset: Int,

    /** Network type */
    @SerialName("network_type")
    val networkType: String? = null,

    /** Firmware version */
    @SerialName("firmware_version")
    val firmwareVersion: String? = null,

    /** Device model */
    @SerialName("device_model")
    val deviceModel: String? = null,

    /** Analytics source */
    @SerialName("analytics_source")
    val analyticsSource: String,

    /** Session identifier */
    @SerialName("session_guid")
    val sessionIdentifier: String?,

    /** Venue class */
    @SerialName("venue_class")
    val venueClass: String? = null,

    /** IP latitude */
    @SerialName("ip_latitude")
    val ipLatitude: String? = null,

    /** IP longitude */
    @SerialName("ip_longitude")
    val ipLongitude: String? = null
) {
    /** Ad creative ID */
    @SerialName("ad_creative_id")
    var adCreativeId: String? = null

    /** Ad request ID */
    @SerialName("ad_request_id")
    var adRequestId: String? = null

    /** Client ads request ID */
    @SerialName("client_ads_request_id")
    var clientAdsRequestId: String? = null

    /** Ad request URL */
    @SerialName("ad_request_url")
    var adRequestURL: String? = null

    /** Ad response error */
    @SerialName("ad_response_error")
    var adResponseError: String? = null

    /** Channel ID */
    @SerialName("channel_id")
    var channelId: String? = null

    /** Duration */
    @SerialName("duration")
    var duration: Long = 0

    /** Event type */
    @SerialName("event")
    var event: String? = null

    /** Content type */
    @SerialName("content_type")
    var contentType: String? = null

    /** File path */
    @SerialName("file_path")
    var filePath: String? = null

    /** Playlist ID */
    @SerialName("playlist_id")
    var playlistId: String? = null

    /** Promotion ID */
    @SerialName("promotion_id")
    var promotionIdentifier: String? = null

    /** Ad response status */
    @SerialName("ad_response_status")
    var adResponseStatus: Int = 0

    /** Ad server */
    @SerialName("ad_server")
    var adServer: String? = null

    /** Interval */
    @SerialName("interval")
    var interval: Int? = null

    /** Screen name */
    @SerialName("screen_name")
    var screenName: String? = null

    /** Screen action */
    @SerialName("screen_action")
    var screenAction: String? = null

    /** Row position */
    @SerialName("position_row")
    var positionRow: Int? = null

    /** Column position */
    @SerialName("position_column")
    var positionColumn: Int? = null

    /** Category ID */
    @SerialName("category_id")
    var categoryId: Int? = null
}
