/*
 * Adds stored device identity headers to every request without touching its URL. Each header is
 * sent only when its value exists in the key-value store, so a device with no saved MAC or serial
 * number makes requests without them.
 */
package com.telbevik.atmlauncher.data.api.interceptors

import com.telbevik.atmlauncher.data.db.KeyValueStore
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MACAddressInterceptor(private val keyValueStore: KeyValueStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val deviceMacAddress = keyValueStore.getDeviceMacAddress()
        val deviceSerialNumber = keyValueStore.getDeviceSerialNumber()

        var request = chain.request()
        // addHeader appends, so a header already on the request would be sent twice.
        val builder = request.newBuilder()
        if(deviceMacAddress != null) {
            builder.addHeader(MAC_ADDRESS_HEADER, deviceMacAddress)
        }
        if(deviceSerialNumber != null) {
            builder.addHeader(SERIAL_NUMBER_HEADER, deviceSerialNumber)
        }

        request = builder.build()

        return chain.proceed(request)
    }

    /**
     * The constants are public, so other code can read the header names.
     */
    companion object {
        const val MAC_ADDRESS_HEADER = "X-Api-Mac-Address"
        const val SERIAL_NUMBER_HEADER = "X-Api-Serial-Number"
    }
}
