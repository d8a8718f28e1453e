/*
 * Checks that ChannelRepository.getChannel asks the API for a channel only while no row for it is
 * stored locally, and that an unknown id comes back as a failed Result with a message.
 */
package com.telbevik.atmlauncher.data.repository.impl

import com.telbevik.atmlauncher.data.AppBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelRepositoryTest {
    private val backend = AppBackend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun getChannelAsksTheApiOnlyForARowNotStored() = runBlocking {
        val repository = ChannelRepository(backend.local, backend.api)
        assertEquals("Fireplace", repository.getChannel(505).getOrThrow().name)
        // The part of the log line before " {" is the method, path and query of the request.
        assertEquals("GET /api/v2/channels/505?streamUrls=1&stream_format=both", backend.server.log.last().substringBefore(" {"))

        // The sync stores channel 505, so later reads can be answered locally.
        assertEquals(true, backend.channelPersistence().fetchNewContent().getOrThrow())
        // a device with no venue asks for no playlists
        assertTrue(backend.server.log.none { "playlists" in it })
        // The request count is noted so the next read can be shown to add no request.
        val requests = backend.server.log.size
        assertEquals("Fireplace", repository.getChannel(505).getOrThrow().name)
        assertEquals(requests, backend.server.log.size)

        // Id 999 exists neither locally nor on the backend.
        assertEquals("Unknown channel 999", repository.getChannel(999).exceptionOrNull()!!.message)
    }
}
