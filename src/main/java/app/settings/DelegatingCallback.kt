package app.settings

import android.view.View

import com.telbevik.atmlauncher.databinding.FragmentDeviceInfoBinding
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.EncodingException
import com.google.firebase.firestore.remote.Datastore

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import json.JsonParser
import json.NextRequestResponse
import logging.Logger
import playback.PlaybackItem
import player.PreferenceObserver
import transport.CctTransportBackend

/**
 * Each override casts target to a different type, so a given instance serves only the one callback
 * that matches its target; the others throw ClassCastException.
 */
class DelegatingCallback(val target: Any) :
    androidx.lifecycle.Observer<Any?>,
    PreferenceObserver.PreferenceListener,
    Continuation<Any?, Any?> {

    @Throws(IOException::class)
    fun sendRequest(o: Any): Any {
        // target must be a CctTransportBackend and o a CctTransportBackend.Request.
        val backend = target as CctTransportBackend
        val request = o as CctTransportBackend.Request
        Logger.log("Making request to: %s", request.url)
        val connection = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 s; only the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.setDoOutput(true)
        // Redirects are not followed here, so 301, 302 and 307 reach the status check below and
        // their Location is returned to the caller.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"))
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // ConnectException and UnknownHostException are IOExceptions, so they must be caught
        // before the IOException clause or an unreachable host would be reported as 400 instead of
        // 500.
        try {
            connection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return CctTransportBackend.Response(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return CctTransportBackend.Response(500, null, 0L)
        } catch (e: EncodingException) {
            Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return CctTransportBackend.Response(400, null, 0L)
        } catch (e: IOException) {
            Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return CctTransportBackend.Response(400, null, 0L)
        }
        // Failures after the body is written are not mapped to a status and propagate as
        // IOException.
        val responseCode = connection.getResponseCode()
        Logger.log("Status Code: %d", responseCode)
        Logger.debug(
            "CctTransportBackend",
            "Content-Type: %s",
            connection.getHeaderField("Content-Type")
        )
        Logger.debug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )
        // Redirects are reported back with their target location
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                // Any other non-200 status is returned with no wait time and no redirect.
                return CctTransportBackend.Response(responseCode, null, 0L)
            }
            val response = connection.getInputStream().use { inputStream: InputStream ->
                val stream1: InputStream
                // gzip was only requested, so the body is decompressed only when the server says
                // it used gzip.
                if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    stream1 = GZIPInputStream(inputStream)
                } else {
                    stream1 = inputStream
                }
                stream1.use {
                    val inputStreamReader = InputStreamReader(stream1)
                    val bufferedReader = BufferedReader(inputStreamReader)
                    // The JSON body's nextRequestWaitMillis is passed back so the caller knows how
                    // long to wait before the next request.
                    val waitMillis = (JsonParser.parse(bufferedReader) as NextRequestResponse).nextRequestWaitMillis
                    CctTransportBackend.Response(responseCode, null, waitMillis)
                }
            }
            return response
        }
        val headerField = connection.getHeaderField("Location")
        return CctTransportBackend.Response(responseCode, URL(headerField), 0L)
    }

    override fun onChanged(o: Any?) {
        val fragment = target as DeviceInfoFragment
        val state = o as SettingsViewModel.DeviceInfoState
        val value = fragment.binding.getValue(fragment, DeviceInfoFragment.bindingProperties[0]) as FragmentDeviceInfoBinding
        value.tvDeviceSerialValue.setText(state.deviceInfo.serial)
        value.tvDeviceNameValue.setText(state.deviceInfo.name)
        value.tvDeviceIdValue.setText(state.deviceInfo.id)
        value.tvDeviceAdIdValue.setText(state.deviceInfo.adId)
        value.tvDeviceHardwareValue.setText(state.deviceInfo.hardware)
        value.tvDeviceFirmwareValue.setText(state.deviceInfo.firmware)
        value.tvDeviceVersionsValues.setText(state.deviceInfo.versions)
        value.containerVersions.setOnClickListener(ClickListener(fragment, 0))
        val btnDeviceRestart = value.btnDeviceRestart as View
        // The restart button is only shown when a restart handler is available
        btnDeviceRestart.setVisibility(if (fragment.getViewModel().hardwareManager.restartHandler != null) 0 else 8)
        // Listeners are set again on every emitted state.
        value.btnDeviceRestart.setOnClickListener(RestartDialogClickListener(fragment))
    }

    override fun invoke(o: Any?) {
        val item = target as PlaybackItem
        val listener = o as com.google.android.exoplayer2.x.c_2
        val ignored = com.google.android.exoplayer2.k_2.s0
        listener.N(item.state)
    }

    /**
     * target must be a Datastore.
     */
    override fun then(task: Task<Any?>): Any? {
        return Datastore.b(target as Datastore, task)
    }
}
