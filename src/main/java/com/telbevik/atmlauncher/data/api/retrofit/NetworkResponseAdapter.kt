package com.telbevik.atmlauncher.data.api.retrofit

import com.telbevik.atmlauncher.data.api.NetworkResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

/**
 * A Retrofit adapter that converts the Call into a [Call] of [NetworkResponse].
 *
 * @param S Tipo de dado correspondente ao sucesso da requisição.
 * @param E Tipo de dado correspondente ao erro de requisição.
 * @see [NetworkResponse]
 */
class NetworkResponseAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val errorBodyConverter: Converter<ResponseBody, E>
) : CallAdapter<S, Call<NetworkResponse<S, E>>> {
    /**
     * Retrofit converts the body to this type, so the plain success type is given here instead of
     * NetworkResponse.
     */
    override fun responseType(): Type = successType
    /**
     * Every call is wrapped, and its error bodies are decoded with the shared converter.
     */
    override fun adapt(call: Call<S>): Call<NetworkResponse<S, E>> =
        NetworkResponseCall(call, errorBodyConverter)
}
