/*
 * Wraps one SharedPreferences instance as typed getters and setters for device identity, session,
 * last playback, environment and config timing values, each stored under a private key from the
 * companion object. Most writes go through the androidx edit extension with apply, while
 * environment, device id and session time writes use a synchronous commit. Two private helpers
 * turn a single key into a Flow that starts from the stored value and is refreshed by a change
 * listener, and observeCurrentEnv and observeLastSyncTimestamp expose them. Switching environment
 * clears the playback, device id and session keys in the same commit.
 */
package com.telbevik.atmlauncher.data.db

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

class KeyValueStore(private val prefs: SharedPreferences) {
    // Emits the stored long value and updates it whenever the key changes
    private fun observeLongKey(
        preferences: SharedPreferences,
        key: String,
        defaultValue: Long
    ): Flow<Long> {
        // The value is read when this method is called, not when collection starts. As a StateFlow
        // it drops any update equal to the value it already holds.
        val flow = MutableStateFlow(preferences.getLong(key, defaultValue))

        // The listener is called for any changed key in these preferences, so it checks for the
        // observed key before re-reading.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (key == changedKey) {
                flow.value = preferences.getLong(key, defaultValue)
            }
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)

        // A StateFlow does not complete on its own, so this runs when the collector is cancelled
        // and removes the listener. The listener is registered here once, even if the flow is
        // never collected.
        return flow.onCompletion {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
    private fun observeStringKey(
        preferences: SharedPreferences,
        key: String,
        defaultValue: String
    ): Flow<String> {
        // The elvis fallback keeps the flow non-null, since getString is typed as nullable.
        val flow = MutableStateFlow(preferences.getString(key, defaultValue) ?: defaultValue)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (key == changedKey) {
                flow.value = preferences.getString(key, defaultValue) ?: defaultValue
            }
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        return flow.onCompletion {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
    
    /**
     * Builds a stable UUID string from the stored serial. The 16-byte MD5 digest of the serial's
     * UTF-8 bytes is read as two big-endian longs, which become the UUID's high and low halves.
     * Returns null until updateDeviceSerialMacAddress has stored a serial, and the same serial
     * always gives the same id.
     */
    fun getAdvertisingId(): String? = getDeviceSerialNumber()?.let { serial ->
        val md5 = MessageDigest.getInstance("MD5")
        val buffer = ByteBuffer.wrap(md5.digest(serial.toByteArray()))
        UUID(buffer.long, buffer.long).toString()
    }

    /**
     * Null when no session id is stored. Otherwise the id is paired with the total time, which
     * falls back to 0.
     */
    fun getSessionInfo(): Pair<String, Int>? =
        prefs.getString(SESSION_ID, null)?.let {
            it to prefs.getInt(SESSION_TOTAL_TIME, 0)
        }

    fun getConfigUpdateInterval(): Long =
        prefs.getLong(CONFIG_UPDATE_TIME_INTERVAL, 0)

    fun getCurrentEnv(default: String): String? =
        prefs.getString(SELECTED_ENVIRONMENT, default)

    fun getDeviceId(): Int =
        prefs.getInt(DEVICE_ID, 0)

    fun getDeviceMacAddress(): String? =
        prefs.getString(DEVICE_MAC, null)

    fun getDeviceSerialNumber(): String? =
        prefs.getString(DEVICE_SERIAL, null)

    fun getLastConfigTimeStamp(): Long =
        prefs.getLong(LAST_CONFIG_TIMESTAMP, -1)

    fun getOfflineMode(): Boolean =
        prefs.getBoolean(OFFLINE_MODE, false)

    fun getDebugMode(): Boolean =
        prefs.getBoolean(DEBUG_MODE, false)

    fun getPrevChannelIdInPlaylist(): Long =
        prefs.getLong(PREV_CHANNEL_ID_IN_PLAYLIST, -1)

    fun getPrevPlayedContent(): Long =
        prefs.getLong(PREV_PLAYED_CONTENT, -1)
    fun getPrevPlayedPosition(): Long =
        prefs.getLong(PREV_PLAYED_POS, Long.MIN_VALUE + 1)
    fun getPrevPlayedUrl(): String? =
        prefs.getString(PREV_PLAYED_URL, null)

    fun getSessionId(): String? =
        prefs.getString(SESSION_ID, null)

    fun getVenueId(): Int =
        prefs.getInt(VENUE_ID, 0)

    /**
     * Emits again each time setCurrentEnv writes a new value.
     */
    fun observeCurrentEnv(default: String): Flow<String> =
        observeStringKey(prefs, SELECTED_ENVIRONMENT, default)

    /**
     * Id and time are written in one edit, so a new session starts from the given time (0 by
     * default) rather than the previous session's total.
     */
    fun saveNewSession(sessionId: String, time: Int = 0) {
        prefs.edit{
            putString(SESSION_ID, sessionId)
            putInt(SESSION_TOTAL_TIME, time)
        }
    }

    fun setConfigUpdateInterval(configUpdateInterval: Long) {
        prefs.edit {
            putLong(CONFIG_UPDATE_TIME_INTERVAL, configUpdateInterval)
        }
    }

    /**
     * Commits synchronously and, in the same edit, removes the last-played values, the device id
     * and the session id. After a switch, getDeviceId returns 0 and getSessionId and
     * getSessionInfo return null until they are set again. The session total time is kept, but
     * getSessionInfo cannot return it without a session id.
     */
    fun setCurrentEnv(env: String) {
        prefs.edit(commit = true) {
            remove(PREV_PLAYED_CONTENT)
            remove(PREV_CHANNEL_ID_IN_PLAYLIST)
            remove(PREV_PLAYED_URL)
            remove(PREV_PLAYED_POS)
            remove(DEVICE_ID)
            remove(SESSION_ID)
            putString(SELECTED_ENVIRONMENT, env)
        }
    }

    fun setDeviceId(deviceId: Int) {
        // commit = true writes before returning, unlike the apply used by most setters here.
        prefs.edit(commit = true) {
            putInt(DEVICE_ID, deviceId)
        }
    }

    fun setLastPlayed(contentId: Long, channelIdInPlaylist: Long, url: String, position: Long) {
        prefs.edit {
            putLong(PREV_PLAYED_CONTENT, contentId)
            putLong(PREV_CHANNEL_ID_IN_PLAYLIST, channelIdInPlaylist)
            putString(PREV_PLAYED_URL, url)
            putLong(PREV_PLAYED_POS, position)
        }
    }

    fun setOfflineMode(enabled: Boolean) {
        prefs.edit {
            putBoolean(OFFLINE_MODE, enabled)
        }
    }

    fun setDebugMode(enabled: Boolean) {
        prefs.edit {
            putBoolean(DEBUG_MODE, enabled)
        }
    }

    fun setVenueId(venueId: Int) {
        prefs.edit {
            putInt(VENUE_ID, venueId)
        }
    }

    fun updateDeviceSerialMacAddress(serial: String, mac: String) {
        prefs.edit {
            putString(DEVICE_SERIAL, serial)
            putString(DEVICE_MAC, mac)
        }
    }

    fun updateLastConfigTimeStamp(timestamp: Long) {
        prefs.edit {
            putLong(LAST_CONFIG_TIMESTAMP, timestamp)
        }
    }

    /**
     * Read only through observeLastSyncTimestamp.
     */
    fun updateLastSyncTimestamp(timestamp: Long) {
        prefs.edit {
            putLong(LAST_SYNC_TIMESTAMP, timestamp)
        }
    }

    fun updateSessionTime(time: Int) {
        prefs.edit(commit = true) {
            putInt(SESSION_TOTAL_TIME, time)
        }
    }

    fun observeLastSyncTimestamp(): Flow<Long> =
        observeLongKey(prefs, LAST_SYNC_TIMESTAMP, 0)

    /**
     * These strings are the stored preference names, so renaming one leaves values saved under the
     * old name unread.
     */
    companion object {
        private const val CONFIG_UPDATE_TIME_INTERVAL = "config_update_interval"
        private const val DEBUG_MODE = "debug_mode"
        private const val DEVICE_ID = "device_id"
        private const val DEVICE_MAC = "device_mac"
        private const val DEVICE_SERIAL = "device_serial"
        private const val LAST_CONFIG_TIMESTAMP = "last_config_timestamp"
        private const val LAST_SYNC_TIMESTAMP = "last_sync_timestamp"
        private const val OFFLINE_MODE = "offline_mode"
        private const val PREV_CHANNEL_ID_IN_PLAYLIST = "prev_channel_id_in_playlist"
        private const val PREV_PLAYED_CONTENT = "prev_played_content"
        private const val PREV_PLAYED_POS = "prev_played_position"
        private const val PREV_PLAYED_URL = "prev_played_url"
        private const val SELECTED_ENVIRONMENT = "selected_env"
        private const val SESSION_ID = "session_id"
        private const val SESSION_TOTAL_TIME = "session_total_time"
        private const val VENUE_ID = "venue_id"
    }
}
