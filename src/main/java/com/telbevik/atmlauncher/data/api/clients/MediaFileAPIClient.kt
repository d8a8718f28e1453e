/*
 * Calls arbitrary URLs via @Url; the HEAD fetches only headers, and both return Response<Void>,
 * discarding any body.
 */
package com.telbevik.atmlauncher.data.api.clients

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Url

interface MediaFileAPIClient {

    @HEAD
    suspend fun getMediaFileMetadata(@Url url: String): Response<Void>

    @GET
    suspend fun getURL(@Url url: String): Response<Void>
}
