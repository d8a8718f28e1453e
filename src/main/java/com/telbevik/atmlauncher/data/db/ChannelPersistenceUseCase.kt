/*
 * Fetches channels, home-screen content and playlists from the remote API and writes them to the
 * local database through ChannelDao. fetchNewContent runs on the injected dispatcher and gets the
 * content response first, because its counts and channel params drive the paged fetches. It then
 * fetches channel pages and, for a venue id other than 0, custom and smart playlists concurrently.
 * It hands everything to processResponses. processResponses checks for empty content or channels
 * before any write. It then turns models into entity lists via prepareChannelsContent and
 * prepareHomeContent and persists channels, home content, playlists and optional offline content
 * in that order.
 */
package com.telbevik.atmlauncher.data.db

import com.telbevik.atmlauncher.data.api.APIDataSource
import com.telbevik.atmlauncher.data.api.dto.ChannelParams
import com.telbevik.atmlauncher.data.api.dto.PlaylistDataItem
import com.telbevik.atmlauncher.data.db.entities.ChannelEntity
import com.telbevik.atmlauncher.data.db.entities.ChannelIcon
import com.telbevik.atmlauncher.data.db.entities.ChannelRecommendationCrossRef
import com.telbevik.atmlauncher.data.db.entities.ContentEntity
import com.telbevik.atmlauncher.data.db.entities.HomeScreenDataEntity
import com.telbevik.atmlauncher.data.db.entities.PlaylistEntity
import com.telbevik.atmlauncher.data.db.entities.PlaylistItem
import com.telbevik.atmlauncher.data.db.entities.StreamSource
import com.telbevik.atmlauncher.data.db.entities.Trailer
import com.telbevik.atmlauncher.data.db.entities.toChannelEntity
import com.telbevik.atmlauncher.data.db.entities.toContentEntity
import com.telbevik.atmlauncher.data.db.entities.toHomeScreenData
import com.telbevik.atmlauncher.data.model.Channel
import com.telbevik.atmlauncher.data.model.ContentDataItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.math.ceil

/**
 * Keeps no state between calls; each fetchNewContent call reads the venue id again from
 * keyValueStore.
 */
class ChannelPersistenceUseCase(
    private val channelDao: ChannelDao,
    private val remote: APIDataSource,
    private val dispatcher: CoroutineDispatcher,
    private val keyValueStore: KeyValueStore
) {

    /**
     * Destructuring in processResponses is positional, so the field order here must match the
     * variable order there and the argument order of persistChannels.
     */
    data class ChannelsContent(
        val channels: List<ChannelEntity>,
        val streams: List<StreamSource>,
        val trailers: List<Trailer>,
        val icons: List<ChannelIcon>,
        val recommendations: List<ChannelRecommendationCrossRef>
    )

    /**
     * Destructured positionally in processResponses, like ChannelsContent.
     */
    data class HomeContent(
        val homeScreenDataEntities: List<HomeScreenDataEntity>,
        val homeContentEntities: List<ContentEntity>
    )

    /**
     * Flattens each channel into one ChannelEntity plus child rows that carry channel.id as their
     * parent key. For example, a channel with two stream sources, one trailer and one icon gives
     * one ChannelEntity, two StreamSource rows, one Trailer row and one ChannelIcon row, all with
     * that channel's id. An empty list gives five empty lists.
     */
    private fun prepareChannelsContent(channels: List<Channel>): ChannelsContent {
        val channelEntities = ArrayList<ChannelEntity>()
        val streamEntities = ArrayList<StreamSource>()
        val trailerEntities = ArrayList<Trailer>()
        val channelIconEntities = ArrayList<ChannelIcon>()
        val recommendations = ArrayList<ChannelRecommendationCrossRef>()

        for (channel in channels) {
            channelEntities.add(channel.toChannelEntity())

            channel.streamSources.forEach {
                streamEntities.add(StreamSource(it.mp4URL, it.hlsURL, channel.id))
            }

            channel.trailerUrls.forEach {
                trailerEntities.add(Trailer(it.mp4URL, it.hlsURL, channel.id))
            }

            channel.recommendations.forEach {
                // Stores one (channel id, recommended id) pair per recommendation; a repeated
                // recommendation yields a repeated pair.
                recommendations.add(ChannelRecommendationCrossRef(channel.id, it.id))
            }

            channel.icons.forEach {
                // The rail type is stored by its enum constant name, so renaming a constant
                // changes the stored value.
                channelIconEntities.add(
                    ChannelIcon(
                        it.railType.name,
                        it.url,
                        channel.id
                    )
                )
            }
        }
        return ChannelsContent(
            channelEntities,
            streamEntities,
            trailerEntities,
            channelIconEntities,
            recommendations
        )
    }

    /**
     * Builds one HomeScreenDataEntity per item, and content rows linked to it through
     * contentDetails.id; an item with no content adds a home-screen row and no content rows.
     */
    private fun prepareHomeContent(contentDataItems: List<ContentDataItem>): HomeContent {
        val homeScreenDataEntities = ArrayList<HomeScreenDataEntity>()
        val homeContentEntities = ArrayList<ContentEntity>()
        contentDataItems.forEach { contentDataItem ->
            homeScreenDataEntities.add(contentDataItem.toHomeScreenData())
            homeContentEntities.addAll(
                contentDataItem.contentDetails.content.map {
                    it.toContentEntity(contentDataItem.contentDetails.id)
                }
            )
        }
        return HomeContent(homeScreenDataEntities, homeContentEntities)
    }

    /**
     * Extra channels and one home-screen tile that processResponses stores after the online data,
     * when fetchNewContent receives it.
     */
    data class OfflineContent(
        val offlineChannels: List<Channel>,
        val homeScreenDataEntity: HomeScreenDataEntity
    )

    /**
     * Writes happen one DAO call after another with no enclosing transaction here, so a failure
     * partway can leave earlier writes in place. Returns success(true) once all writes finish and
     * never returns success(false).
     */
    private suspend fun processResponses(
        contentDataItems: List<ContentDataItem>,
        channels: List<Channel>,
        customPlaylists: List<PlaylistDataItem>,
        smartPlaylists: List<PlaylistDataItem>,
        offlineContent: OfflineContent?
    ): Result<Boolean> {
        //restrictive content guard
        if (contentDataItems.isEmpty()) return Result.failure(Exception("Content is empty"))
        /**
         * Both guards run before any write, so an empty content or channel list leaves the stored
         * data untouched.
         */
        if (channels.isEmpty()) return Result.failure(Exception("Channels is empty"))

        //store channels
        val (
            channelEntities,
            streams,
            trailers,
            icons,
            recommendations
        ) = prepareChannelsContent(channels)

        channelDao.persistChannels(
            channelEntities,
            streams,
            trailers,
            icons,
            recommendations
        )

        //store content
        val (
            homeScreenDataEntities,
            homeContentEntities,
        ) = prepareHomeContent(contentDataItems)

        channelDao.persistHomeScreenContent(
            homeScreenDataEntities,
            homeContentEntities
        )

        /**
         * Custom playlists pass isSmart = false explicitly; smart playlists below rely on the
         * default of true.
         */
        val customPlaylistEntities = customPlaylists.map { it.toPlaylistEntity(false) }
        channelDao.insertPlaylists(customPlaylistEntities)
        /**
         * Each playlist's entries become PlaylistItem rows keyed by that playlist's id, keeping
         * each entry's channel id and videoCount.
         */
        val customPlaylistItems = customPlaylists.flatMap { playlist ->
            playlist.playlist.map { item ->
                PlaylistItem(
                    playlistId = playlist.id,
                    channelId = item.channelId,
                    videoCount = item.videoCount
                )
            }
        }
        channelDao.insertPlaylistItems(customPlaylistItems)
        //store playlists
        val smartPlaylistEntities = smartPlaylists.map { it.toPlaylistEntity() }
        channelDao.insertPlaylists(smartPlaylistEntities)
        val smartPlaylistItems = smartPlaylists.flatMap { playlist ->
            playlist.playlist.map { item ->
                PlaylistItem(
                    playlistId = playlist.id,
                    channelId = item.channelId,
                    videoCount = item.videoCount
                )
            }
        }
        channelDao.insertPlaylistItems(smartPlaylistItems)

        /**
         * Without offline content the method stops here, after all online data is written.
         */
        if (offlineContent == null) return Result.success(true)
        //store offline content
        val (
            offlineChannelEntities,
            offlineStreams,
            offlineTrailers,
            offlineIcons,
            offlineRecommendations,
        ) = prepareChannelsContent(offlineContent.offlineChannels)
        /**
         * This is the only persistChannels call that passes a sixth argument, false; the call at
         * 128 uses the default.
         */
        channelDao.persistChannels(
            offlineChannelEntities,
            offlineStreams,
            offlineTrailers,
            offlineIcons,
            offlineRecommendations,
            false
        )
        channelDao.persistHomeScreenContent(offlineContent.homeScreenDataEntity)
        // The tile lists the offline channels in order, as a category lists its content.
        channelDao.insertContentEntity(offlineContent.offlineChannels.mapIndexed { i, channel ->
            ContentEntity(channel.id, ContentDataItem.ContentType.CHANNEL.ordinal, i, offlineContent.homeScreenDataEntity.id)
        })
        return Result.success(true)
    }

    /**
     * Results are failure when the content call fails or when processResponses rejects empty data,
     * and success(true) otherwise.
     */
    suspend fun fetchNewContent(offlineContent: OfflineContent? = null): Result<Boolean> {
        return withContext(dispatcher) {
            // The labeled return leaves withContext at once, so no page or playlist fetch starts
            // without a content response.
            val contentResponse = remote.getContent().getOrNull() ?: run {
                return@withContext Result.failure(Exception("No content response"))
            }
            val venueId = keyValueStore.getVenueId()

            // These placeholders complete at once with empty results. They are replaced only when
            // venueId is not 0, so a venue id of 0 stores no custom or smart playlists.
            var customPlaylistsFetch = async {
                Result.success(listOf<PlaylistDataItem>())
            }
            var smartPlaylistsFetch = async {
                listOf<PlaylistDataItem>()
            }

            if (venueId != 0) {
                customPlaylistsFetch = async {
                    remote.getCustomPlaylists(venueId)
                }
                smartPlaylistsFetch = async {
                    getSmartPlaylists(
                        contentResponse.smartPlaylistsCount,
                        contentResponse.channelParams
                    )
                }
            }
            // The channel fetch starts whatever the venue id, and runs alongside the playlist
            // fetches.
            val channelsFetch = async {
                getChannels(
                    contentResponse.channelsCount,
                    contentResponse.channelParams
                )
            }

            val channels = channelsFetch.await()
            // A failed custom-playlist fetch is treated as an empty list and does not fail the
            // whole refresh.
            val customPlaylists = customPlaylistsFetch.await().getOrNull() ?: listOf()
            val smartPlaylists = smartPlaylistsFetch.await()

            processResponses(
                contentResponse.data,
                channels,
                customPlaylists,
                smartPlaylists,
                offlineContent
            )
        }
    }

    /**
     * Fetches all channel pages at once, one async per page, inside coroutineScope so every page
     * finishes before the result returns.
     */
    private suspend fun getChannels(channelsCount: Int, channelParams: ChannelParams): List<Channel> =
        coroutineScope {
            // Page count rounds up so a partial last page is still fetched. For example, 45
            // channels / 20 = 2.25 gives pages 1..3, while a count of 0 gives an empty range and
            // an empty list. A failed page also gives an empty list, so processResponses fails
            // instead of replacing the stored channels with a partial set.
            val totalPages = ceil(channelsCount.toDouble() / DEFAULT_PAGE_SIZE).toInt()
            (1..totalPages).map { page ->
                async { remote.getChannels(page, channelParams).getOrNull() }
            }.awaitAll().let { pages -> if (null in pages) listOf() else pages.filterNotNull().flatten() }
        }

    /**
     * Unlike getChannels, a failed page becomes an empty list and the other pages are kept. For
     * example, with 3 pages where page 2 fails, only the items of pages 1 and 3 are returned and
     * stored.
     */
    private suspend fun getSmartPlaylists(smartPlaylistsCount: Int, channelParams: ChannelParams): List<PlaylistDataItem> =
        coroutineScope {
            // Rounds up like getChannels: 41 playlists / 20 = 2.05 gives pages 1..3, and a count
            // of 0 gives no pages and an empty list.
            val totalPages = ceil(smartPlaylistsCount.toDouble() / DEFAULT_PAGE_SIZE).toInt()
            (1..totalPages).map { page ->
                async {
                    remote.getSmartPlaylists(page, channelParams).getOrElse { listOf() }
                }
            }.awaitAll().flatten()
        }

    /**
     * The image falls back to an empty string when variants, images1080, icon or url is null.
     */
    private fun PlaylistDataItem.toPlaylistEntity(isSmart: Boolean = true) =
        PlaylistEntity(
            id = this.id,
            name = this.name,
            image = this.variants?.images1080?.icon?.url ?: "",
            isSmart = isSmart
        )
    companion object {
        // Shared by both page-count calculations; the remote calls receive only the page number
        // and channel params, not this size.
        private const val DEFAULT_PAGE_SIZE = 20
    }
}
