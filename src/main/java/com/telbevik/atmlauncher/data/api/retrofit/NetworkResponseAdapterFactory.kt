package com.telbevik.atmlauncher.data.api.retrofit

import com.telbevik.atmlauncher.data.api.NetworkResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // check first that the return type is `Call`
        if (Call::class.java != getRawType(returnType)) {
            // Returning null lets Retrofit try the next registered factory.
            return null
        }
        // A raw Call without type arguments fails here.
        check(returnType is ParameterizedType)
        // get the response type inside the `Call` type
        val responseType = getParameterUpperBound(0, returnType)
        // if the response type is not NetworkResponse then we can't handle this type, so we return null
        if (NetworkResponse::class.java != getRawType(responseType)) return null
        // the response type is NetworkResponse and should be parameterized
        check(responseType is ParameterizedType)
        val successBodyType = getParameterUpperBound(0, responseType)
        val errorBodyType = getParameterUpperBound(1, responseType)
        // This is resolved once per service method, so an error type with no converter fails when
        // the adapter is created, not on each call.
        val errorBodyConverter = retrofit.responseBodyConverter<Any>(errorBodyType, annotations)
        return NetworkResponseAdapter<Any, Any>(successBodyType, errorBodyConverter)
    }
}
