/*
 * Sends each request to the host of the selected environment's analytics URL and attaches the
 * analytics client secret. It has the same shape as the other authorization interceptors, but its
 * URL and secret are read from separate environment fields.
 */
package com.telbevik.atmlauncher.data.api.interceptors

import com.telbevik.atmlauncher.data.model.EnvironmentManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AnalyticsAuthorizationInterceptor(
    private val environmentManager: EnvironmentManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val environment = environmentManager.getSelectedEnvironment()
        var request = chain.request()
        val builder = request.url.newBuilder()

        val newURI = environment.analyticsUrl.toHttpUrl()

        // Scheme, port and path come from the original request, not from analyticsUrl.
        builder.host(newURI.host)
        request = request.newBuilder()
            .url(builder.build())
            .addHeader(
                CLIENT_SECRET_HEADER,
                environment.analyticsClientSecret
            )
            .build()
        return chain.proceed(request)
    }

    private companion object {
        const val CLIENT_SECRET_HEADER = "X-Authorization-Client-Secret"
    }
}
