/*
 * Wraps the API client and turns its typed network responses into values that callers use. Each
 * method makes one client call, then either converts the success body with mapping functions or
 * passes the failure on. Device init, config and app-init keep the NetworkResponse shape and hand
 * error cases back unchanged. The channel, content and playlist methods instead turn every
 * non-success case into a Result failure that holds an exception. The class keeps no state besides
 * the client, so its methods can be called in any order.
 */
package com.telbevik.atmlauncher.data.api

import android.os.Build
import com.telbevik.atmlauncher.data.api.clients.AtmosphereAPIClient
import com.telbevik.atmlauncher.data.api.dto.ChannelParams
import com.telbevik.atmlauncher.data.api.dto.ErrorResponse
import com.telbevik.atmlauncher.data.api.dto.InitDeviceBody
import com.telbevik.atmlauncher.data.api.dto.PlaylistDataItem
import com.telbevik.atmlauncher.data.model.Channel
import com.telbevik.atmlauncher.data.model.Config
import com.telbevik.atmlauncher.data.model.ContentResponse
import com.telbevik.atmlauncher.data.model.toChannel
import com.telbevik.atmlauncher.data.model.toConfig
import com.telbevik.atmlauncher.data.model.toContentResponse
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class APIDataSource(private val api: AtmosphereAPIClient) {

    /**
     * Builds the registration body from build properties and the current zone offset. On success
     * it returns only data.id from the response body and drops the rest of it.
     */
    suspend fun initDevice(): NetworkResponse<Int, ErrorResponse> {
        // UTC offset as a signed hhmm number, e.g. "+0200" -> 200
        val timeZoneOffset = DateTimeFormatter.ofPattern("xx")
            .format(ZonedDateTime.now().offset).toInt()

        // The timezone field packs hours and minutes into one integer. For example, "-0530"
        // becomes -530 and "+0000" becomes 0, so the minutes are not stored apart from the hours.
        val body = InitDeviceBody(
            timezone = timeZoneOffset,
            maker = Build.MANUFACTURER,
            model = Build.MODEL,
            appVersion = "1.0.809-release",
            firmwareVersion = Build.VERSION.RELEASE,
            appId = "tv.atmosphere.atmospheretv",
            advertisingId = "00000000-0000-0000-0000-000000000000"
        )

        // This when is used as a return value, so it must cover every response case; a new case
        // will not compile until it is handled here.
        return when (val response = api.initDevice(body)) {
            is NetworkResponse.Success -> NetworkResponse.Success(response.body.data.id)
            is NetworkResponse.APIError -> response
            is NetworkResponse.NetworkError -> response
            is NetworkResponse.OtherError -> response
        }
    }

    /**
     * Converts the whole success body with toConfig, so any missing fields are dealt with by that
     * mapping and not here.
     */
    suspend fun getConfig(deviceId: Int): NetworkResponse<Config,ErrorResponse> =
        when (val response = api.getConfig(deviceId)) {
            is NetworkResponse.Success -> NetworkResponse.Success(response.body.toConfig())
            is NetworkResponse.APIError -> response
            is NetworkResponse.NetworkError -> response
            is NetworkResponse.OtherError -> response
        }

    /**
     * Uses the same toConfig conversion as getConfig but needs no device id.
     */
    suspend fun getAppInit(): NetworkResponse<Config, ErrorResponse> =
        when (val response = api.getAppInit()) {
            is NetworkResponse.Success -> NetworkResponse.Success(response.body.toConfig())
            is NetworkResponse.APIError -> response
            is NetworkResponse.NetworkError -> response
            is NetworkResponse.OtherError -> response
        }

    /**
     * Unlike the methods above, returns Result, so a caller only gets an exception and loses which
     * kind of failure happened.
     */
    suspend fun getChannels(
        pageNumber: Int = 1,
        channelParams: ChannelParams
    ): Result<List<Channel>> {
        // Null optional params are replaced before the call. A null appVersion or orgId becomes
        // "", and a null locationId or deviceId becomes 0; for example, orgId 42 is sent as "42".
        // platformId, packageId, paid and resolved are passed on as they are.
        val response = api.getChannels(pageNumber = pageNumber, platformId = channelParams.platformId, packageId = channelParams.packageId, paid = channelParams.paid, appVersion = channelParams.appVersion ?: "", orgId = channelParams.orgId?.toString() ?: "", locationId = channelParams.locationId ?: 0,
                                 deviceId = channelParams.deviceId ?: 0, resolved = channelParams.resolved)
        // For an API error, the message is read through two nullable levels, so the exception can
        // have a null message. A missing exception in OtherError is replaced by a generic one.
        return when (response) {
            is NetworkResponse.Success -> Result.success(response.body.data.map { channel -> channel.toChannel() })
            is NetworkResponse.APIError -> Result.failure(Exception(response.error?.error?.message))
            is NetworkResponse.NetworkError -> Result.failure(response.exception)
            is NetworkResponse.OtherError -> Result.failure(response.exception ?: Exception("Unknown Error"))
        }
    }

    /**
     * Each branch returns on its own, and the failure mapping matches getChannels. Success
     * converts the single data item with toChannel.
     */
    suspend fun getChannel(id: Long) : Result<Channel> {
        when (val response = api.getChannel(id)) {
            is NetworkResponse.Success -> {
                // Transform the Success case.
                return Result.success(response.body.data.toChannel())
            }

            is NetworkResponse.APIError -> {
                // Handle API errors.
                return Result.failure(Exception(response.error?.error?.message))
            }

            is NetworkResponse.NetworkError -> {
                // Handle network-related errors.

                return Result.failure(response.exception)
            }

            is NetworkResponse.OtherError -> {
                // Handle other errors.
                return Result.failure(response.exception ?: Exception("Unknown Error"))
            }
        }
    }

    /**
     * Converts the whole success body with toContentResponse; failures map the same way as in
     * getChannels.
     */
    suspend fun getContent(): Result<ContentResponse> =
        when (val response = api.getContent()) {
            is NetworkResponse.Success -> Result.success(response.body.toContentResponse())
            is NetworkResponse.APIError -> Result.failure(Exception(response.error?.error?.message))
            is NetworkResponse.NetworkError -> Result.failure(response.exception)
            is NetworkResponse.OtherError -> Result.failure(response.exception ?: Exception("Unknown Error"))
        }

    /**
     * Sends the same query values, with the same null defaults, as getChannels. Success returns
     * the playlist items exactly as received, without converting them.
     */
    suspend fun getSmartPlaylists(
        pageNumber: Int = 1,
        channelParams: ChannelParams
    ): Result<List<PlaylistDataItem>> =
        when (val response = api.getSmartPlaylists(pageNumber = pageNumber, platformId = channelParams.platformId, packageId = channelParams.packageId, paid = channelParams.paid, appVersion = channelParams.appVersion ?: "", orgId = channelParams.orgId?.toString() ?: "", locationId = channelParams.locationId ?: 0,
                                             deviceId = channelParams.deviceId ?: 0, resolved = channelParams.resolved)) {
            is NetworkResponse.Success -> Result.success(response.body.data)
            is NetworkResponse.APIError -> Result.failure(Exception(response.error?.error?.message))
            is NetworkResponse.NetworkError -> Result.failure(response.exception)
            is NetworkResponse.OtherError -> Result.failure(response.exception ?: Exception("Unknown Error"))
        }

    /**
     * Looks up playlists by venue id alone, with no paging or channel params, and returns the
     * items as received.
     */
    suspend fun getCustomPlaylists(
        venueId: Int
    ): Result<List<PlaylistDataItem>> =
        when (val response = api.getCustomPlaylists(venueId)) {
            is NetworkResponse.Success -> Result.success(response.body.data)
            is NetworkResponse.APIError -> Result.failure(Exception(response.error?.error?.message))
            is NetworkResponse.NetworkError -> Result.failure(response.exception)
            is NetworkResponse.OtherError -> Result.failure(response.exception ?: Exception("Unknown Error"))
        }
}
