/*
 * Turns the playlist's channels into an ordered list of media items by choosing a rotating window
 * of streams for each channel and queueing every chosen URL for download. It returns a PlayList
 * state that resumes the last played item when that item belongs to this content.
 */
package app.adplayer

import androidx.core.os.bundleOf
import com.telbevik.atmlauncher.data.model.Channel
import com.telbevik.atmlauncher.data.model.Playlist
import com.telbevik.atmlauncher.ui.player.PlayerViewModel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata

/**
 * Queues downloads of the playlist's streams and builds the items to play
 */
class PlaylistDownloadBuilder(
    val channelIds: List<Long>,
    val viewModel: PlayerViewModel,
    val streamCounts: Map<Long, Int>,
    val playlist: Playlist
) {
    
    suspend operator fun invoke(channels: List<Channel>, offset: Int): PlayerViewModel.PlayerState.PlayList {
        val channelMap = channels.associateBy { it.id }
        // Order follows channelIds, and ids with no matching channel are skipped.
        val orderedChannels = channelIds.mapNotNull { channelMap[it] }
        val mediaItems = buildList {
            orderedChannels.forEach {
                // This is the number of streams taken per channel. A channel missing from
                // streamCounts gets 0, and 0 ends up selecting every stream.
                val streamCount = (streamCounts[it.id] ?: 0)
                val streams = if (streamCount < it.streamSources.size) {
                    // The window start rotates with offset. For example, with 5 streams, a count
                    // of 2 and offset 3, fromIndex is 6 % 5 = 1 and toIndex is 2, so streams 1 and
                    // 2 are chosen.
                    val fromIndex = offset * (streamCounts[it.id] ?: 0) % it.streamSources.size
                    val toIndex = streamCount + fromIndex - 1
                    // A smaller wrapped end means the window crosses the end of the list. For
                    // example, with offset 2, fromIndex is 4 and toIndex is 5, and 5 % 5 = 0 < 4,
                    // so streams 4 and 0 are taken.
                    if (toIndex % it.streamSources.size < fromIndex) {
                        it.streamSources.drop(fromIndex) + it.streamSources.take(toIndex % it.streamSources.size + 1)
                    } else {
                        it.streamSources.subList(fromIndex, toIndex + 1)
                    }
                } else {
                    // A count equal to or greater than the number of sources selects every stream.
                    it.streamSources
                }
                val urls = streams.map {source -> source.mp4URL }
                viewModel.downloadManager.queueDownloads(urls)
                // Each item stores the channel id, the playlist id and the type "content" in its
                // metadata extras.
                this.addAll(urls.map { url ->
                    MediaItem.Builder()
                        .apply {
                            val extras = bundleOf(
                                "CHANNEL_ID" to it.id, "PLAYLIST_ID" to this@PlaylistDownloadBuilder.playlist.id, "TYPE" to "content"
                            )
                            val metadata = MediaMetadata.Builder().apply {
                                setExtras(extras)
                            }.build()
                            setMediaMetadata(metadata)
                            setUri(url)
                        }.build()
                })
            }
        }
        val lastPlayedPlaylist = viewModel.keyValueStore.getPrevPlayedContent()
        val lastPlayedChannel = viewModel.keyValueStore.getPrevPlayedUrl()
        val lastPlayedPosition = viewModel.keyValueStore.getPrevPlayedPosition()
        // Compares the string form of each item's localConfiguration?.uri; a null there becomes "null".
        val indexOfChannel = mediaItems.indexOfFirst { "${it.localConfiguration?.uri}" == lastPlayedChannel }
        // The saved position and item index are used only when the saved content matches this
        // content id and the saved URL is in the list.
        if (lastPlayedPlaylist == viewModel.contentId && indexOfChannel != -1) {
            return PlayerViewModel.PlayerState.PlayList(mediaItems, position = lastPlayedPosition, mediaItemPosition = indexOfChannel)
        } else {
            return PlayerViewModel.PlayerState.PlayList(mediaItems)
        }
    }
}
