/*
 * Models a network call's outcome as one of four cases: a body, an API error with its code, an I/O
 * failure, or any other throwable.
 */
package com.telbevik.atmlauncher.data.api

import java.io.IOException

sealed class NetworkResponse<out T, out E> {
    data class Success<out T : Any>(val body: T) : NetworkResponse<T, Nothing>()
    data class APIError<out E>(val code: Int, val error: E) : NetworkResponse<Nothing, E>()
    data class NetworkError(val exception: IOException) : NetworkResponse<Nothing, Nothing>()
    data class OtherError(val exception: Throwable? = null) : NetworkResponse<Nothing, Nothing>()
}
