/*
 * Checks the key-value store over the same shared-preferences file the app uses: which values a
 * change of environment clears and how the advertising id comes from the serial.
 */
package com.telbevik.atmlauncher.data.db

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules callers rely on, with the store built as AppComponentImpl builds it. */
@RunWith(RobolectricTestRunner::class)
class KeyValueStoreTest {
    /**
     * Each call builds a fresh instance over "Prefs", so a read through a second instance shows
     * that values were persisted, not just held in memory.
     */
    private fun store() = KeyValueStore(RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0))

    @Test
    fun changingTheEnvironmentForgetsDeviceSessionAndLastPlayed() {
        store().apply {
            setDeviceId(5)
            setVenueId(4)
            saveNewSession("s1", 30)
            setLastPlayed(7, 3, "http://media/7.mp4", 1234)
            // The environment is set last, after every other value, so the test sees which of them
            // the change clears.
            setCurrentEnv("Staging")
        }
        val store = store()
        assertEquals("Staging", store.getCurrentEnv("Production"))
        assertEquals(0, store.getDeviceId())
        assertNull(store.getSessionInfo())
        assertEquals(-1L, store.getPrevPlayedContent())
        assertNull(store.getPrevPlayedUrl())
        // These are the defaults the store returns once the last-played values are cleared.
        assertEquals(Long.MIN_VALUE + 1, store.getPrevPlayedPosition())
        // The venue id is not part of what an environment change clears.
        assertEquals(4, store.getVenueId())
    }

    @Test
    fun advertisingIdIsTheUuidOfTheSerialsMd5() {
        val store = store()
        // No advertising id exists until a serial has been stored.
        assertNull(store.getAdvertisingId())
        store.updateDeviceSerialMacAddress("SN-0042", "00:11:22:33:44:55")
        assertEquals("291aadb2-5fc3-08e5-53e7-5bbb4e5e010a", store.getAdvertisingId())
    }
}
