/*
 * Moves each request onto the host of the selected environment's main URL and adds the client
 * secret header. A device ID header is added only once a nonzero ID is stored.
 */
package com.telbevik.atmlauncher.data.api.interceptors

import com.telbevik.atmlauncher.data.db.KeyValueStore
import com.telbevik.atmlauncher.data.model.EnvironmentManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ATMAuthorizationInterceptor(
    private val environmentManager: EnvironmentManager,
    private val keyValueStore: KeyValueStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val environment = environmentManager.getSelectedEnvironment()

        val request = chain.request()

        val builder = request.url.newBuilder()

        val newURI = environment.url.toHttpUrl()

        builder.host(newURI.host)

        val url = builder.build()

        val deviceId = keyValueStore.getDeviceId()

        val requestBuilder = request.newBuilder()
            .url(url)
            .addHeader(CLIENT_SECRET_HEADER, environment.clientSecret)
        // The stored device ID is 0 until one is known, and in that case the header is left off
        // entirely.
        if (deviceId != 0) {
            requestBuilder.addHeader(CLIENT_DEVICE_ID_HEADER, deviceId.toString())
        }
        return chain.proceed(requestBuilder.build())
    }

    private companion object {
        const val CLIENT_SECRET_HEADER = "X-Authorization-Client-Secret"
        const val CLIENT_DEVICE_ID_HEADER = "X-Api-Device-Id"
    }
}
