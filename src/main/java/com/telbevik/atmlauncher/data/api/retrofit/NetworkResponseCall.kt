/*
 * Wraps a Retrofit call so that every outcome of an asynchronous request reaches the callback as a
 * successful Response holding a NetworkResponse, including HTTP errors and thrown failures.
 * enqueue forwards to the delegate and maps whatever it reports. clone, cancel, request, timeout
 * and the state queries pass straight through to the delegate. execute is refused, so only the
 * asynchronous path works.
 */
package com.telbevik.atmlauncher.data.api.retrofit

import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import okio.Timeout
import com.telbevik.atmlauncher.data.api.NetworkResponse
import java.io.IOException

/**
 * Implementation of [Call], which delegates to another call and wraps its result in [NetworkResponse].
 */
class NetworkResponseCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    internal val errorConverter: Converter<ResponseBody, E>
) : Call<NetworkResponse<S, E>> {

    override fun enqueue(callback: Callback<NetworkResponse<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                val body = response.body()
                // The status comes from the raw OkHttp response, so it is available on both the
                // success and the error branch.
                val statusCode = response.raw().code
                val errorBody = response.errorBody()

                val networkResponse = when {
                    // A 2xx with a body becomes Success. A 2xx without one, for example a 204,
                    // becomes APIError(204, null), because Success needs a non-null body.
                    response.isSuccessful -> if (body != null) {
                        NetworkResponse.Success(body)
                    } else {
                        NetworkResponse.APIError(statusCode, null)
                    }
                    else -> {
                        // An error response with no body, or a declared length of zero, skips
                        // conversion. An unknown length (-1) still goes through the converter.
                        val error = if (errorBody == null || errorBody.contentLength() == 0L) {
                            null
                        } else {
                            try {
                                // A body the converter cannot parse is swallowed here, so the
                                // caller gets APIError with a null error instead of a failure.
                                errorConverter.convert(errorBody)
                            } catch (ex: Exception) {
                                null
                            }
                        }
                        NetworkResponse.APIError(statusCode, error)
                    }
                }
                // The error of a body-less 2xx is null although E is not nullable; callers read it as error?.
                @Suppress("UNCHECKED_CAST")
                callback.onResponse(this@NetworkResponseCall, Response.success(networkResponse as NetworkResponse<S, E>))
            }

            override fun onFailure(call: Call<S>, throwable: Throwable) {
                // Only an IOException from the delegate counts as a connectivity problem. Any
                // other throwable is reported as OtherError.
                val networkResponse = when (throwable) {
                    is IOException -> NetworkResponse.NetworkError(throwable)
                    else -> NetworkResponse.OtherError(throwable)
                }
                // The error of a body-less 2xx is null although E is not nullable; callers read it as error?.
                @Suppress("UNCHECKED_CAST")
                callback.onResponse(this@NetworkResponseCall, Response.success(networkResponse as NetworkResponse<S, E>))
            }
        })
    }

    override fun clone(): NetworkResponseCall<S, E> {
        // The delegate is cloned so that the copy can be enqueued on its own. The converter is
        // shared, not copied.
        return NetworkResponseCall(delegate.clone(), errorConverter)
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled()
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun execute(): Response<NetworkResponse<S, E>> {
        // Callers must use enqueue, for example through a suspend function; a synchronous execute
        // always throws.
        throw UnsupportedOperationException("NetworkResponseCall don't do execute")
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }
}
