/*
 * Declares the suspend Retrofit calls for the v2 API: app init and content with no arguments,
 * device registration by POST, per-device config, per-venue custom playlists, paged smart
 * playlists and channels, and one channel by id. Each call returns a NetworkResponse whose error
 * type is ErrorResponse, so callers branch on that wrapper rather than on raw HTTP results.
 */
package com.telbevik.atmlauncher.data.api.clients

import com.telbevik.atmlauncher.data.api.NetworkResponse
import com.telbevik.atmlauncher.data.api.dto.AppInitResponse
import com.telbevik.atmlauncher.data.api.dto.ChannelListResponse
import com.telbevik.atmlauncher.data.api.dto.ChannelResponse
import com.telbevik.atmlauncher.data.api.dto.ConfigResponse
import com.telbevik.atmlauncher.data.api.dto.ContentResponseDTO
import com.telbevik.atmlauncher.data.api.dto.DeviceInitResponse
import com.telbevik.atmlauncher.data.api.dto.ErrorResponse
import com.telbevik.atmlauncher.data.api.dto.InitDeviceBody
import com.telbevik.atmlauncher.data.api.dto.PlaylistsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AtmosphereAPIClient {
    @GET("api/v2/app/init")
    suspend fun getAppInit(): NetworkResponse<AppInitResponse, ErrorResponse>

    @GET("api/v2/content")
    suspend fun getContent(): NetworkResponse<ContentResponseDTO, ErrorResponse>

    /**
     * Only this call sends a body; every other call here passes its values in the path or query.
     */
    @POST("api/v2/devices")
    suspend fun initDevice(
        @Body body: InitDeviceBody
    ): NetworkResponse<DeviceInitResponse, ErrorResponse>

    @GET("api/v2/devices/{deviceId}/config")
    suspend fun getConfig(
        @Path("deviceId") deviceId: Int
    ): NetworkResponse<ConfigResponse, ErrorResponse>

    @GET("api/v2/venues/{venueId}/custom-playlists")
    suspend fun getCustomPlaylists(
        @Path("venueId") venueId: Int
    ): NetworkResponse<PlaylistsResponse, ErrorResponse>

    /**
     * All query parameters are non-null, so Retrofit appends every one; limit defaults to 20, so a
     * call given only page 3 sends page=3&limit=20. paid and resolved are Int query values, not
     * Booleans.
     */
    @GET("api/v2/smart-playlists")
    suspend fun getSmartPlaylists(
        @Query("page") pageNumber: Int,
        @Query("limit") pageLimit: Int = 20,
        @Query("platformId") platformId: Int,
        @Query("packageId") packageId: Int,
        @Query("paid") paid: Int,
        @Query("appVersion") appVersion: String,
        @Query("orgId") orgId: String = "",
        @Query("locationId") locationId: Int,
        @Query("deviceId") deviceId: Int,
        @Query("resolved") resolved: Int
    ): NetworkResponse<PlaylistsResponse, ErrorResponse>

    /**
     * Takes the same query set as getSmartPlaylists plus streamUrls and stream_format, defaulting
     * to 1 and both; the Kotlin name streamFormat maps to the snake_case key.
     */
    @GET("api/v2/channels")
    suspend fun getChannels(
        @Query("page") pageNumber: Int,
        @Query("limit") pageLimit: Int = 20,
        @Query("platformId") platformId: Int,
        @Query("packageId") packageId: Int,
        @Query("paid") paid: Int,
        @Query("appVersion") appVersion: String,
        @Query("orgId") orgId: String = "",
        @Query("locationId") locationId: Int,
        @Query("deviceId") deviceId: Int,
        @Query("resolved") resolved: Int,
        @Query("streamUrls") streamUrls: Int = 1,
        @Query("stream_format") streamFormat: String = "both",
    ): NetworkResponse<ChannelListResponse, ErrorResponse>

    /**
     * channelId is a Long, unlike the Int ids elsewhere, and the stream defaults match
     * getChannels, so one channel is requested with the same stream options.
     */
    @GET("api/v2/channels/{channelId}")
    suspend fun getChannel(
        @Path("channelId") channelId: Long,
        @Query("streamUrls") streamUrls: Int = 1,
        @Query("stream_format") streamFormat: String = "both",
    ): NetworkResponse<ChannelResponse, ErrorResponse>
}
