/*
 * Drives the app's auth use case against AppBackend, a local server that answers from JSON data
 * files. Each test checks the AuthResult it gets, what lands in the key-value store and the local
 * database, the server's request log and the work that gets scheduled. A device built without an
 * atmosphere serial registers with a POST. A device with a known serial goes through app/init the
 * first time and through its config endpoint after that. Every test assigns backend first, because
 * tearDown closes it.
 */
package com.telbevik.atmlauncher.data.auth

import com.telbevik.atmlauncher.data.AppBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.TimeUnit

/** Device auth against the backend stand-in, through the use case the app picks for the device. */
@RunWith(RobolectricTestRunner::class)
class AuthUseCaseTest {
    /**
     * This is lateinit because each test picks its own constructor arguments. A test that throws
     * before assigning it also fails in tearDown, with an uninitialized-property error.
     */
    private lateinit var backend: AppBackend

    @After
    fun tearDown() = backend.close()

    @Test
    fun otherDeviceRegistersOnceAndKeepsItsId() = runBlocking {
        backend = AppBackend()
        // There is no serial here, so the use case registers the device. That takes exactly one
        // POST to devices, and the returned id is stored.
        val result = backend.authUseCase().executeAuth()
        // the stand-in gives the first id after those in devices.json (1001, 1002)
        assertEquals(AuthResult.AuthOK(1003), result)
        assertEquals(1003, backend.keyValueStore.getDeviceId())
        assertEquals(1, backend.server.log.size)
        assertTrue(backend.server.log[0], backend.server.log[0].startsWith("POST /api/v2/devices "))

        // The second call finds the stored id and sends no request, so the log stays at one entry.
        // The channels work is still scheduled only once.
        assertEquals(AuthResult.AuthOK(1003), backend.authUseCase().executeAuth())
        assertEquals(1, backend.server.log.size)
        assertEquals(1, backend.scheduled("channelsWorkManager").size)
    }

    @Test
    fun atmosphereDeviceInitsThenRefreshesConfigAndReinitsWhenUnknown() = runBlocking {
        // This serial is in the data, so the first auth goes to app/init. It stores venue 10, the
        // venue rows and the hours, then schedules the config work at updateTimeInterval seconds
        // (3600 s gives 3,600,000 ms) and the channels work daily.
        backend = AppBackend(atmosphereSerial = "ATM-0001")
        assertEquals(AuthResult.AuthOK(1001), backend.authUseCase().executeAuth())
        assertTrue(backend.server.log.last().startsWith("GET /api/v2/app/init "))
        assertEquals(10, backend.keyValueStore.getVenueId())
        val venue = backend.local.getVenueInformation()!!
        assertEquals("Main Street Gym", venue.venueInfo.venueName)
        assertEquals(true, venue.organization.isPaidSubscription)
        assertEquals("pro-monthly", venue.subscription.planId)
        assertEquals("2200", backend.local.getHourOperation(10, 1)!!.closeTime)
        assertEquals(TimeUnit.SECONDS.toMillis(3600), backend.scheduled("CONFIG_API_WORKER").single().periodicityInfo!!.repeatIntervalMillis)
        assertEquals(TimeUnit.DAYS.toMillis(1), backend.scheduled("channelsWorkManager").single().periodicityInfo!!.repeatIntervalMillis)

        // With a device id already stored, auth refreshes the config through devices/1001/config
        // and stamps the last config time.
        assertEquals(AuthResult.AuthOK(1001), backend.authUseCase().executeAuth())
        assertTrue(backend.server.log.last().startsWith("GET /api/v2/devices/1001/config "))
        assertTrue(backend.keyValueStore.getLastConfigTimeStamp() > 0)

        // an id the backend does not know (404) sends the device through app/init again
        backend.keyValueStore.setDeviceId(4242)
        assertEquals(AuthResult.AuthOK(1001), backend.authUseCase().executeAuth())
        // substringBefore(" {") drops everything from the first " {" on, so each entry is compared
        // by method and path only.
        assertEquals(listOf("GET /api/v2/devices/4242/config", "GET /api/v2/app/init"),
            backend.server.log.takeLast(2).map { it.substringBefore(" {") })
        assertEquals(1001, backend.keyValueStore.getDeviceId())

        // any other error status fails without going through app/init
        File(backend.data, "organizations.json").delete()
        // The cast throws if the result is not AuthFailed, so any other result also fails the
        // test.
        assertEquals(500, (backend.authUseCase().executeAuth() as AuthResult.AuthFailed).code)
        assertTrue(backend.server.log.last().startsWith("GET /api/v2/devices/1001/config "))
    }

    @Test
    fun configRefreshStoresAndSchedulesTheServersNewInterval() = runBlocking {
        backend = AppBackend(atmosphereSerial = "ATM-0001")
        backend.authUseCase().executeAuth()
        val config = File(backend.data, "config.json")
        // This is an exact text replace, so it depends on the spacing in config.json. If nothing
        // matches, the interval stays at 3600 and the asserts below fail.
        config.writeText(config.readText().replace("\"updateTimeInterval\": 3600", "\"updateTimeInterval\": 7200"))
        assertEquals(AuthResult.AuthOK(1001), backend.authUseCase().executeAuth())
        // The interval is stored in seconds, and the schedule uses it in milliseconds: 7200 × 1000
        // = 7,200,000.
        assertEquals(7200L, backend.keyValueStore.getConfigUpdateInterval())
        assertEquals(TimeUnit.SECONDS.toMillis(7200), backend.scheduled("CONFIG_API_WORKER").single().periodicityInfo!!.repeatIntervalMillis)
    }

    @Test
    fun failuresGiveNetworkErrorOrTheCodeAndMessage() = runBlocking {
        backend = AppBackend(atmosphereSerial = "NOT-IN-DATA")
        // A serial missing from the data gets the server's 404 and its message back, and no device
        // id is stored, so it reads 0.
        assertEquals(AuthResult.AuthFailed(404, "Unknown device"), backend.authUseCase().executeAuth())
        assertEquals(0, backend.keyValueStore.getDeviceId())
        backend.server.stop()
        // With the server stopped there is no HTTP status at all, which gives NetworkError rather
        // than AuthFailed.
        assertEquals(AuthResult.NetworkError, backend.authUseCase().executeAuth())
    }
}
