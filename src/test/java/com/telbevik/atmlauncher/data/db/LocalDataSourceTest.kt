/*
 * Exercises LocalDataSource and the DAOs on the database the app builds. Rows are written the way
 * the sync, the auth code and the analytics path write them, then read back through the flows and
 * getters the app reads. The storeSync helper replays the channel-sync DAO calls in order. The
 * shared channel and config fixtures and appDatabase at the end are also used by the other tests
 * in this package.
 */
package com.telbevik.atmlauncher.data.db

import androidx.room.Room
import com.telbevik.atmlauncher.data.api.dto.AnalyticRequest
import com.telbevik.atmlauncher.data.db.entities.AdCacheInfo
import com.telbevik.atmlauncher.data.db.entities.ChannelIcon
import com.telbevik.atmlauncher.data.db.entities.ChannelRecommendationCrossRef
import com.telbevik.atmlauncher.data.db.entities.Device
import com.telbevik.atmlauncher.data.db.entities.MediaCacheInfo
import com.telbevik.atmlauncher.data.db.entities.Organization
import com.telbevik.atmlauncher.data.db.entities.PlaylistEntity
import com.telbevik.atmlauncher.data.db.entities.PlaylistItem
import com.telbevik.atmlauncher.data.db.entities.StreamSource
import com.telbevik.atmlauncher.data.db.entities.Subscription
import com.telbevik.atmlauncher.data.db.entities.Trailer
import com.telbevik.atmlauncher.data.db.entities.VenueHoursOperation
import com.telbevik.atmlauncher.data.db.entities.VenueInfo
import com.telbevik.atmlauncher.data.db.entities.toAnalyticEventEntity
import com.telbevik.atmlauncher.data.db.entities.toChannelEntity
import com.telbevik.atmlauncher.data.db.entities.toContentEntity
import com.telbevik.atmlauncher.data.db.entities.toHomeScreenData
import com.telbevik.atmlauncher.data.model.Channel
import com.telbevik.atmlauncher.data.model.Config
import com.telbevik.atmlauncher.data.model.ContentDataItem
import com.telbevik.atmlauncher.data.model.ContentDataItem.ContentType.CHANNEL
import com.telbevik.atmlauncher.data.model.ContentDataItem.ContentType.SMART_PLAYLIST
import com.telbevik.atmlauncher.data.model.ContentDataItem.RailType
import com.telbevik.atmlauncher.data.repository.HoursOperationUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.DayOfWeek
import java.time.LocalTime

/** The database as app/di/AppComponentImpl.kt builds it, written as the sync and the auth code write it. */
@RunWith(RobolectricTestRunner::class)
class LocalDataSourceTest {
    private val db = appDatabase()
    private val local = LocalDataSource(db.channelDao(), db.mediaCacheDao(), db.venueDao())

    @After
    fun close() = db.close()

    /**
     * Builds a rail with its id, name "Rail <id>", ordinal, rail type and content items.
     */
    private fun rail(id: Long, ordinal: Int, type: RailType, vararg content: ContentDataItem.Content) =
        ContentDataItem("category", ContentDataItem.ContentDetails(id, "Rail $id", null, ordinal, null, content.toList(), type))

    /** The DAO calls of ChannelPersistenceUseCase.processResponses, in its order. */
    private suspend fun storeSync(channels: List<Channel>, rails: List<ContentDataItem>, playlists: Map<PlaylistEntity, List<Long>>) {
        val dao = db.channelDao()
        dao.persistChannels(
            channels.map { it.toChannelEntity() },
            channels.flatMap { c -> c.streamSources.map { StreamSource(it.mp4URL, it.hlsURL, c.id) } },
            channels.flatMap { c -> c.trailerUrls.map { Trailer(it.mp4URL, it.hlsURL, c.id) } },
            channels.flatMap { c -> c.icons.map { ChannelIcon(it.railType.name, it.url, c.id) } },
            channels.flatMap { c -> c.recommendations.map { ChannelRecommendationCrossRef(c.id, it.id) } }
        )
        dao.persistHomeScreenContent(
            rails.map { it.toHomeScreenData() },
            rails.flatMap { r -> r.contentDetails.content.map { it.toContentEntity(r.contentDetails.id) } }
        )
        // Custom playlists (false) go in before smart ones, each followed by its items; every item
        // gets a videoCount of 2.
        for (isSmart in listOf(false, true)) {
            val kind = playlists.filterKeys { it.isSmart == isSmart }
            dao.insertPlaylists(kind.keys.toList())
            dao.insertPlaylistItems(kind.flatMap { (p, channelIds) -> channelIds.map { PlaylistItem(playlistId = p.id, channelId = it, videoCount = 2) } })
        }
    }

    /**
     * Pairs each playlist with its channel ids in the order they were stored.
     */
    private fun List<PlaylistWithItems>.flat() = map { it.playlistEntity to it.playlistItems.map { i -> i.channelId } }

    @Test
    fun syncIsReadBackAsTheHomeScreenReadsItTwiceWithoutDuplicates() = runBlocking {
        // Both channels show the same placeholder for the small rail: each keeps it.
        val shared = Channel.ChannelIcon(RailType.SMALL, "http://media/placeholder.png")
        val channels = listOf(
            channel(7, listOf(shared, Channel.ChannelIcon(RailType.OTHER, "http://media/i7.png")), recommended = listOf(9)),
            channel(9, listOf(shared))
        )
        val rails = listOf(
            rail(11, 2, RailType.XLARGE, ContentDataItem.Content(CHANNEL, 7, 0), ContentDataItem.Content(SMART_PLAYLIST, 8, 1)),
            rail(12, 1, RailType.SMALL, ContentDataItem.Content(CHANNEL, 9, 0))
        )
        val smart = PlaylistEntity(8, "Mix", "http://media/p8.png", true)
        val custom = PlaylistEntity(3, "Ours", "", false)
        // The same sync is written twice, and the reads must match both times, so re-persisting
        // replaces rows instead of duplicating them.
        repeat(2) {
            storeSync(channels, rails, mapOf(custom to listOf(9L), smart to listOf(7L, 9L)))
            // Sorting by id (11, 12) sets the ordinals 2 and 1 aside, so only the content of the
            // rails is compared.
            assertEquals(rails, local.getContent().first().sortedBy { it.contentDetails.id })
            assertEquals(channels, local.getChannels().first().sortedBy { it.id })
            assertEquals(listOf(smart to listOf(7L, 9L)), local.getPlaylists(true).first().flat())
            assertEquals(listOf(custom to listOf(9L)), local.getPlaylists(false).first().flat())
        }
        assertEquals(channels[1], local.getChannel(9))
        // The stream url maps back to the name of the channel that owns it.
        assertEquals(listOf(ChannelStreamSourceResult("Channel 7", "http://media/7.mp4")), local.findChannelForStreamSources(listOf("http://media/7.mp4")))
    }

    @Test
    fun observingAMissingChannelWaitsInsteadOfFailing() = runBlocking {
        // The flow emits nothing for an unknown id, so withTimeoutOrNull gives null after 300 ms
        // instead of an exception.
        assertNull(withTimeoutOrNull(300) { local.observeChannel(404).first() })
    }

    @Test
    fun venueConfigIsReadBackAsSettingsAndHoursReadIt() = runBlocking {
        val first = config
        local.insertVenueInformation(first)
        // A later config refresh replaces every row, hours included.
        val refreshed = first.copy(device = config.device.copy(idleSeconds = 120), venueHoursOperation = listOf(VenueHoursOperation(4, 1, "0800", "1600")))
        local.insertVenueInformation(refreshed)

        val expected = VenueInfoResult(refreshed.device, refreshed.venueInfo, refreshed.organization, refreshed.subscription)
        assertEquals(expected, local.observeVenueInformation().first())
        assertEquals(expected, local.getVenueInformation())
        assertEquals(VenueHoursOperation(4, 1, "0800", "1600"), local.getHourOperation(4, 1))
        // Day 2 from the first config is gone, because the refresh deleted it.
        assertNull(local.getHourOperation(4, 2))
        assertEquals(120L, local.observeIdleTimer().first())
        // The popup timer is 30, unchanged from the shared config's device.
        assertEquals(30L, local.observePopupTimer().first())
    }

    @Test
    fun everyStoredDayOfHoursIsReadBack() = runBlocking {
        local.insertVenueInformation(config)
        // Sorting by day means the DAO's read order is not checked.
        assertEquals(config.venueHoursOperation, db.venueDao().getHourOperations().sortedBy { it.day })
    }

    @Test
    fun hoursCountTheOpeningMinuteAndRunPastMidnight() = runBlocking {
        // Monday is day 1 and runs 0900–1700. Tuesday is day 2 and runs 1800–0200, past midnight.
        local.insertVenueInformation(config.copy(venueHoursOperation = listOf(VenueHoursOperation(4, 1, "0900", "1700"), VenueHoursOperation(4, 2, "1800", "0200"))))
        val hours = HoursOperationUseCase(local)
        // 09:00 is inside, which gives 0, while 17:00 is outside, which gives 1. The opening
        // minute counts as open and the closing minute does not.
        assertEquals(listOf(0, 1), listOf(LocalTime.of(9, 0), LocalTime.of(17, 0)).map { hours.isOutsideHoursOperation(4, DayOfWeek.MONDAY, it) })
        // On Tuesday, 23:00 and 01:00 are both inside the overnight span, and 12:00 is outside.
        assertEquals(listOf(0, 0, 1), listOf(LocalTime.of(23, 0), LocalTime.of(1, 0), LocalTime.of(12, 0)).map { hours.isOutsideHoursOperation(4, DayOfWeek.TUESDAY, it) })
    }

    @Test
    fun analyticsEventsAreQueuedAndTakenOutInBatches() = runBlocking {
        val dao = db.analyticsDao()
        // The 120 requests differ only in date and guid, which are both set from it.
        val events = (1L..120L).map { AnalyticRequest("1", "tv", date = it, deviceId = "5", index = "i", version = "1",
            appVersion = "1.0", guid = "g$it", buildNumber = 1, timezoneHoursOffset = -6, analyticsSource = "app", sessionIdentifier = "s") }
        events.forEach { dao.saveEvent(it.toAnalyticEventEntity()) }
        // As AnalyticsCollector chunks the pending ids and AnalyticSenderWorker sends and deletes a chunk.
        val batches = dao.getEventsPendingIds().chunked(50)
        assertEquals(listOf(50, 50, 20), batches.map { it.size })
        val sent = batches.flatMap { ids ->
            dao.getEventsBody(ids).map { Json.decodeFromString<AnalyticRequest>(it) }.also { dao.deleteEvents(ids) }
        }
        // The decoded bodies equal the requests in insertion order, so pending ids come back
        // oldest first.
        assertEquals(events, sent)
        assertEquals(emptyList<Long>(), dao.getEventsPendingIds())
    }

    @Test
    fun mediaAndAdCacheRows() = runBlocking {
        // Last seen starts at a 30, b 10 and c 20. Updating b to 40 gives the ascending order c,
        // a, b.
        listOf("a" to 30L, "b" to 10L, "c" to 20L).forEach { (url, seen) -> local.insertMediaCacheInfo(MediaCacheInfo(url, seen, 100)) }
        local.updateMediaCacheInfo("b", 40)
        assertEquals(listOf("c", "a", "b"), local.getMediaCacheInfoOrderedByLastSeen().map { it.url })
        local.removeMediaCacheInfo(listOf("a", "c"))
        // b keeps the updated last seen of 40 and its size of 100.
        assertEquals(listOf(MediaCacheInfo("b", 40, 100)), local.getMediaCacheInfoOrderedByLastSeen())

        local.insertAdCacheInfo(AdCacheInfo("ad1", 5))
        local.insertAdCacheInfo(AdCacheInfo("ad2", 7))
        // A second insert of ad1 replaces its row, leaving one ad1 row with the value 9.
        local.insertAdCacheInfo(AdCacheInfo("ad1", 9))
        assertEquals(setOf(AdCacheInfo("ad1", 9), AdCacheInfo("ad2", 7)), local.getAdCacheInfo().toSet())
        local.removeAdCacheInfo(listOf("ad1"))
        assertEquals(listOf(AdCacheInfo("ad2", 7)), local.getAdCacheInfo())
    }
}

/**
 * Channel fixture. The OTHER-rail icon's url also fills one of the channel's fields, and the
 * trailer has an empty HLS url.
 */
fun channel(id: Long, icons: List<Channel.ChannelIcon>, recommended: List<Long> = emptyList()) = Channel(
    id, "Channel $id", listOf(Channel.StreamSource("http://media/$id.mp4", "http://media/$id.m3u8")), "About $id",
    "http://media/b$id.png", null, icons.firstOrNull { it.railType == RailType.OTHER }?.url, null, null, null,
    "TV-G", "Loop", "http://media/l$id.png", null, "2024-01-01", false, icons, null,
    listOf(Channel.StreamSource("http://media/t$id.mp4", "")), recommended.map { Channel.Recommendation(it) }
)

/**
 * A shared config for venue 4, with hours for days 1 and 2.
 */
val config = Config(
    3600,
    Device(5, true, 4, "u", "SN1", "bar", "TV 1", -6, 1, "", "M", "", "", "", "", "", "p", true, null, 7, 8, null, 300, 30, 11, 12, 13, 14),
    VenueInfo(4, "1 Main St, Austin", "bar", "Joe's", "Austin", "TX", "78701", "US", 5, null, "30.2", "-97.7"),
    Organization(3, "Org", "venue", true, false, 5), Subscription(21, "Pro", "pro", 5),
    listOf(VenueHoursOperation(4, 1, "0900", "1700"), VenueHoursOperation(4, 2, "1000", "2200"))
)

/** Room.databaseBuilder(ctx, LauncherDatabase, "channels_db").fallbackToDestructiveMigration().build(), as the app does. */
fun appDatabase(): LauncherDatabase =
    Room.databaseBuilder(RuntimeEnvironment.getApplication(), LauncherDatabase::class.java, "channels_db")
        .fallbackToDestructiveMigration().build()
