/*
 * Points each outgoing request at the selected environment's ads proxy and attaches that
 * environment's access token. The environment is looked up on every call, so switching it takes
 * effect on the next request.
 */
package com.telbevik.atmlauncher.data.api.interceptors

import com.telbevik.atmlauncher.data.model.EnvironmentManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ATMAdsAuthorizationInterceptor(
    private val environmentManager: EnvironmentManager
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val environment = environmentManager.getSelectedEnvironment()
        var request = chain.request()
        val builder = request.url.newBuilder()
        // toHttpUrl throws IllegalArgumentException if the stored proxy URL is malformed.
        val newURI = environment.adsProxyUrl.toHttpUrl()

        // Only the host is copied, so the request keeps its own scheme, port, path and query.
        builder.host(newURI.host)
        request = request.newBuilder()
            .url(builder.build())
            .addHeader(API_KEY, environment.accessToken)
            .build()
        return chain.proceed(request)
    }

    private companion object {
        const val API_KEY = "x-api-key"
    }
}
