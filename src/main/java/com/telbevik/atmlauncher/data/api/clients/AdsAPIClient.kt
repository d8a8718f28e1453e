/*
 * Declares two suspend Retrofit calls under a device's ads path: a POST that sends an AdRequest
 * body, and a GET that reads ads by a string request id, each returning NetworkResponse with
 * ErrorResponse for errors.
 */
package com.telbevik.atmlauncher.data.api.clients

import com.telbevik.atmlauncher.data.api.NetworkResponse
import com.telbevik.atmlauncher.data.api.dto.AdRequest
import com.telbevik.atmlauncher.data.api.dto.ErrorResponse
import com.telbevik.atmlauncher.data.api.dto.GetAdsResponse
import com.telbevik.atmlauncher.data.api.dto.PrepareAdsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AdsAPIClient {

    @POST("api/v1/device/{device_id}/ads/prepare")
    suspend fun prepareAds(
        @Path("device_id") deviceId: Int,
        @Body request: AdRequest
    ): NetworkResponse<PrepareAdsResponse, ErrorResponse>


    /**
     * Both segments are filled from arguments, and Retrofit URL-encodes path values by default, so
     * slashes in the request id stay in one segment.
     */
    @GET("api/v1/device/{device_id}/ads/{client_ads_request_id}")
    suspend fun getAds(
        @Path("device_id") deviceId: Int,
        @Path("client_ads_request_id") clientAdsRequestId: String
    ): NetworkResponse<GetAdsResponse, ErrorResponse>
}
