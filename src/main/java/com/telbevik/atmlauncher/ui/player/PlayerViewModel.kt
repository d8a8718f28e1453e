/*
 * Builds, for the content named by the saved-state arguments, a flow of player states made of
 * ExoPlayer media items, and releases the download queue and ads when the view model is cleared. A
 * playlist's channels are looked up and expanded into each channel's first videoCount stream
 * sources. A single recorded channel becomes a playlist of all its sources, which are also queued
 * for download. A live channel becomes one item whose URL query placeholders are filled from
 * venue, device and screen data. Both playlist paths resume at the stored item and position only
 * when the key-value store says this same content was played last.
 */
package com.telbevik.atmlauncher.ui.player

import android.content.res.Resources
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.telbevik.atmlauncher.data.db.KeyValueStore
import com.telbevik.atmlauncher.data.db.LocalDataSource
import com.telbevik.atmlauncher.data.download.ATMDownloadManager
import com.telbevik.atmlauncher.data.download.AdsDownloadManager
import com.telbevik.atmlauncher.data.repository.IAnalyticsRepository
import com.telbevik.atmlauncher.data.repository.impl.AdsRepository
import com.telbevik.atmlauncher.data.repository.impl.ChannelRepository
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player

import java.net.URLEncoder

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class PlayerViewModel(
    val channelRepository: ChannelRepository,
    val analyticsRepository: IAnalyticsRepository,
    val downloadManager: ATMDownloadManager,
    private val localDataSource: LocalDataSource,
    val adsDownloadManager: AdsDownloadManager,
    val adsRepository: AdsRepository,
    val keyValueStore: KeyValueStore,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * repeatMode is handed to the player with each state: nothing repeats when empty, and a live
     * stream loops its single item.
     */
    sealed class PlayerState(val repeatMode: Int) {
        object EmptyState : PlayerState(Player.REPEAT_MODE_OFF)

        data class LiveStream(val mediaItem: MediaItem) : PlayerState(Player.REPEAT_MODE_ONE)
        /**
         * A PlayList's repeatMode is its repeat value, Player.REPEAT_MODE_ALL by default; the other
         * states have a fixed one.
         */
        data class PlayList(
            val items: List<MediaItem>,
            val mediaItemPosition: Int = C.INDEX_UNSET,
            val position: Long = C.TIME_UNSET,
            val repeat: Int = Player.REPEAT_MODE_ALL
        ) : PlayerState(repeat)
    }

    var adRequestJob: Job? = null

    /**
     * checkNotNull throws IllegalStateException when an argument is absent, so the view model
     * cannot be built without a playback source and a content id.
     */
    val playbackSource = checkNotNull(savedStateHandle.get<Int>("ARG_PLAYBACK_SOURCE"))
    val contentId = checkNotNull(savedStateHandle.get<Long>("ARG_CONTENT_ID"))

    /**
     * A missing flag selects the single-channel path.
     */
    val isPlaylist = savedStateHandle.get<Boolean>("ARG_IS_PLAYLIST") ?: false

    /**
     * Only the playlist branch reads this. A StateFlow emits nothing when it is given the value it
     * already holds, so a caller must change the number, for example by incrementing it, to force
     * a rebuild.
     */
    val reloadTrigger = MutableStateFlow(0)

    /**
     * Initialised once per view model; onCleared undoes it with clearDownloadQueue and cleanup.
     */
    init {
        downloadManager.initDownloadManager()
    }

    /**
     * The branch is fixed at construction by isPlaylist. The flow is cold, so repository queries
     * and download queueing happen only while it is collected.
     */
    val state: Flow<PlayerState> = if (isPlaylist){

        val playlistFlow = channelRepository.getPlaylistById(contentId).filterNotNull()

        // Each new playlist emission cancels the channel query and combine built for the previous
        // one.
        playlistFlow.flatMapLatest { playlist ->
            val ids = playlist.videos.map { channel ->  channel.id }
            // ids keeps duplicate entries, while this map keeps one count per id, the last one
            // listed. A channel listed twice therefore appears twice, with the same count both
            // times.
            val videoCounts = playlist.videos.associate {
                it.id to it.videoCount
            }
            // Channels are fetched in whatever order the repository returns them; the next step
            // restores the playlist order.
            val items = channelRepository.getChannelsById(videoCounts.keys.toList())

            // Any new reloadTrigger value rebuilds the item list from the latest channels.
            combine(items, reloadTrigger) { channels, _ ->

                // Keep the playlist's channel order
                val orderedChannels = ids.mapNotNull { id -> channels.firstOrNull { it.id == id } }

                // Channels that the query did not return are dropped. For example, a channel with
                // 5 sources and a count of 3 contributes its first 3 items. A missing count gives
                // 0 items, and a count above the number of sources gives all of them.
                val mediaItems = orderedChannels.flatMap { channel ->
                    val videoCount = (videoCounts[channel.id] ?: 0).toInt()

                    channel.streamSources.take(videoCount).map { source ->
                        MediaItem.Builder()
                            .setMediaMetadata(
                                MediaMetadata.Builder()
                                    .setExtras(bundleOf("CHANNEL_ID" to channel.id, "PLAYLIST_ID" to contentId, "TYPE" to "content"))
                                    .build()
                            )
                            .setUri(source.mp4URL)
                            .build()
                    }
                }

                // Resume only when this same content was played last. A URL that no longer
                // matches gives -1 from indexOfFirst, which equals C.INDEX_UNSET, so playback
                // starts from the top.
                val lastPlayedIndex = if (contentId == keyValueStore.getPrevPlayedContent())
                    // Compares each item's URI text with the stored URL, so the URL must match
                    // exactly.
                    mediaItems.indexOfFirst { it.localConfiguration?.uri?.toString() == keyValueStore.getPrevPlayedUrl() }
                else
                    C.INDEX_UNSET

                if(lastPlayedIndex != C.INDEX_UNSET) PlayerState.PlayList(
                    items = mediaItems,
                    mediaItemPosition = lastPlayedIndex,
                    position = keyValueStore.getPrevPlayedPosition()
                ) else PlayerState.PlayList(items = mediaItems)
            }
        }

    } else channelRepository.observeChannel(contentId).filterNotNull()
        .map { channel ->

            if (!channel.isLiveStream) {

                 // Every source is used here, unlike the playlist branch, which caps each channel
                 // at its video count.
                 channel.streamSources.map {
                    it.mp4URL
                }.let { urls ->

                    downloadManager.queueDownloads(urls)

                    // Read once per channel emission, before the items are built.
                    val prevPlayedContent = keyValueStore.getPrevPlayedContent()
                    val prevPlayedMediaItem = keyValueStore.getPrevPlayedUrl()
                    val prevPlayedPosition = keyValueStore.getPrevPlayedPosition()

                    urls.map { url ->

                        MediaItem.Builder()
                            .setMediaMetadata(
                                MediaMetadata.Builder()
                                    .setExtras(bundleOf("CHANNEL_ID" to channel.id, "TYPE" to "content"))
                                    .build()
                            )
                            .setUri(url)
                            .build()
                    }.let { items ->

                        val index = urls.indexOf(prevPlayedMediaItem)

                        // This is the playlist branch's resume rule, except that the match is made
                        // against the raw URL list. indexOf returns -1 when the URL is not found,
                        // which equals C.INDEX_UNSET.
                        if (prevPlayedContent == contentId && index != C.INDEX_UNSET)
                            PlayerState.PlayList(
                                items = items,
                                mediaItemPosition = index,
                                position = prevPlayedPosition
                            )
                        else
                            PlayerState.PlayList(items = items)
                    }
                }
            } else {

                // A null result leaves the URL's placeholders unfilled.
                val venueResult = localDataSource.getVenueInformation()

                // Fills the placeholders in the query part of the live stream URL
                val liveStreamURL = channel.liveStreamURL?.let { url ->
                    val parts = url.split("?")
                    val baseUrl = parts.first()
                    // For example, "base?a=[venueId]" splits into "base" and "a=[venueId]". A URL
                    // without "?" gives a null query.
                    val query = if (parts.size > 1) parts.last() else null

                    // With no query, the base is returned. Without venue data, the original URL is
                    // returned unchanged.
                    if (query == null) baseUrl else if (venueResult == null) url else {
                        val venueInfo = venueResult.venueInfo
                        // Each filled value is encoded, not the whole query, so its "&" and "="
                        // separators stay.
                        val encode = { value: String -> URLEncoder.encode(value, "UTF-8") }

                        // String.replace substitutes every occurrence, so a placeholder that
                        // appears twice is filled in both places.
                        val withVenue = query
                            .replace("[venueId]", encode(venueInfo.venueId.toString()))
                            .replace("[venueClass]", encode(venueInfo.venueClass))
                            .replace("[deviceId]", encode(venueResult.device.id.toString()))
                            .replace("[deviceTag]", encode(venueResult.device.tag))
                            .replace("[appVersion]", "809")

                        val withLocation = withVenue
                            .replace("[ipAddress]", encode("Not Available"))
                            .replace("[venueName]", encode(venueInfo.venueName))
                            .replace("[venueCity]", encode(venueInfo.venueCity))
                            .replace("[venueState]", encode(venueInfo.venueState))
                            .replace("[venueZip]", encode(venueInfo.venueZip))
                            .replace("[venueCountryCode]", encode(venueInfo.venueCountry))
                            .replace("[subscriptionIsPaid]", venueResult.organization.isPaidSubscription.toString())

                        // A null advertising id is filled in as empty text.
                        val advertisingId = keyValueStore.getAdvertisingId()

                        // The base and the filled query are joined again with the single "?" that
                        // split removed.
                        baseUrl + "?" +
                            withLocation
                                .replace("[advertisingId]", encode(advertisingId ?: ""))
                                .replace("[appBundleId]", "com.example.streamplayer")
                                .replace("[screenWidth]", Resources.getSystem().displayMetrics.widthPixels.toString())
                                .replace("[screenHeight]", Resources.getSystem().displayMetrics.heightPixels.toString())
                                .replace("[appName]", encode("Stream Player"))
                                .replace("[userAgent]", encode("okhttp/4.9.3"))
                    }
                }

                // A channel marked live but without a URL gives EmptyState, so nothing repeats.
                if (liveStreamURL == null) PlayerState.EmptyState
                else PlayerState.LiveStream(MediaItem.fromUri(liveStreamURL))
            }
        }

    /**
     * When this content was played last, the stored channel id within the playlist is returned,
     * unless it is -1, in which case contentId is used. Any other content always returns
     * contentId.
     */
    val playbackContentId : Long get() {
        return if(contentId == keyValueStore.getPrevPlayedContent())
            keyValueStore.getPrevChannelIdInPlaylist().takeIf { it != -1L } ?: contentId
        else contentId
    }

    /** Marks a downloaded file as just seen, so the cache evicts the least recently played first. */
    suspend fun trackPlayingContent(uri: String) = localDataSource.updateMediaCacheInfo(uri, System.currentTimeMillis())

    /**
     * The queue is cleared before cleanup, so no pending download is left queued when the manager
     * is torn down.
     */
    override fun onCleared() {
        downloadManager.clearDownloadQueue()
        downloadManager.cleanup()
        adsRepository.clearAds()
    }

}
