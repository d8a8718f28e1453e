/*
 * Runs auth and a content sync for a device with serial ATM-0001, then loads HomeViewModel over
 * the stored content. It checks the rails' order, sizes and cards, and the ScreenAction that a
 * channel click records. Analytics is an in-test IAnalyticsRepository that only appends saved
 * events to `events`, so the test can read back what was tracked.
 */
package com.telbevik.atmlauncher.ui

import android.os.Looper
import app.home.HomeCategory
import app.home.HomeCategory.Type.LARGE
import app.home.HomeCategory.Type.MEDIUM
import app.home.HomeCategory.Type.SMALL
import app.home.HomeCategory.Type.XLARGE
import app.home.HomeCategoryLarge
import app.home.HomeCategoryMedium
import app.home.HomeCategorySmall
import app.home.HomeCategoryXLarge
import app.home.PlaylistUI
import com.telbevik.atmlauncher.data.AppBackend
import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.data.repository.IAnalyticsRepository
import com.telbevik.atmlauncher.data.repository.impl.ChannelRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's rails from the content the sync stored for a venue device, and the click event of a card. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    /**
     * The sync for this device also stores the custom playlists that form the last rail.
     */
    private val backend = AppBackend(atmosphereSerial = "ATM-0001")
    private val events = mutableListOf<AnalyticsEvent>()
    private val analytics = object : IAnalyticsRepository {
        override suspend fun saveEvent(event: AnalyticsEvent) { events += event }
        override suspend fun saveEvents(events: List<AnalyticsEvent>) { this@HomeViewModelTest.events += events }
        override fun retryFailed() {}
        override fun clearFailed() {}
        override fun trackProofOfPlayEvent(urls: List<String>) {}
    }

    @After
    fun tearDown() = backend.close()

    /**
     * The when covers all four rail classes, each exposing its own name, so it needs no else
     * branch.
     */
    private fun name(rail: HomeCategory) = when (rail) {
        is HomeCategorySmall -> rail.name
        is HomeCategoryMedium -> rail.name
        is HomeCategoryLarge -> rail.name
        is HomeCategoryXLarge -> rail.name
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s). Each time it first drains the main looper so
     * work the view model posted there can run, and on timeout it fails with the last state.
     */
    private fun awaitHome(viewModel: HomeViewModel): HomeViewModel.HomeUiState.Success {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            (viewModel.uiState.value as? HomeViewModel.HomeUiState.Success)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("home never loaded: ${viewModel.uiState.value}")
    }

    @Test
    fun railsFollowTheStoredContentAndAChannelClickIsTrackedByRowAndColumn() {
        runBlocking {
            backend.authUseCase().executeAuth()
            backend.channelPersistence().fetchNewContent().getOrThrow()
        }
        val viewModel = HomeViewModel(ChannelRepository(backend.local, backend.api), analytics)
        // The state stays Loading until loadHomeContent is called.
        assertTrue(viewModel.uiState.value is HomeViewModel.HomeUiState.Loading)
        viewModel.loadHomeContent()

        val rails = awaitHome(viewModel).homeScreenData.content
        // content.json's rails in ordinal order, then the venue's custom playlists
        assertEquals(listOf("Featured" to LARGE, "Relax" to SMALL, "Evening" to MEDIUM, "Spotlight" to XLARGE, "Custom Playlists" to MEDIUM),
            rails.map { name(it) to it.type })
        // The first rail mixes channels 501 and 502 with playlist 701, and its third card is a
        // PlaylistUI.
        assertEquals(listOf(501L, 502L, 701L), rails[0].categoryContent.map { it.id })
        assertTrue(rails[0].categoryContent[2] is PlaylistUI)
        // The first card of a rail is flagged isFirst.
        assertTrue(rails[0].categoryContent[0].isFirst)
        // The custom playlists rail holds playlist 801.
        assertEquals(listOf(801L), rails[4].categoryContent.map { it.id })

        // HomeFragment passes the channel id, the rail's category id, the rail index and the card index
        viewModel.trackChannelClick("502", 1, 0, 1)
        // Drains the main looper so the click's event reaches `events` before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // With the arguments ("502", 1, 0, 1), the rail index 0 becomes positionRow and the card
        // index 1 becomes positionColumn.
        assertEquals(AnalyticsEvent.ScreenAction("channel_click", "502", 1, positionColumn = 1, positionRow = 0), events.last())
    }
}
