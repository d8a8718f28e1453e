/*
 * Declares two suspend Retrofit calls that both POST to the relative events path; success carries
 * no body (Unit).
 */
package com.telbevik.atmlauncher.data.api.clients

import com.telbevik.atmlauncher.data.api.NetworkResponse
import com.telbevik.atmlauncher.data.api.dto.AnalyticRequest
import com.telbevik.atmlauncher.data.api.dto.ErrorResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AnalyticsAPIClient {

    @POST("events")
    suspend fun sendEvent(
        @Body request: AnalyticRequest
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * Same path as sendEvent, but the body is the whole list, so a batch goes in one request.
     */
    @POST("events")
    suspend fun sendEvents(
        @Body events: List<AnalyticRequest>
    ): NetworkResponse<Unit, ErrorResponse>
}
