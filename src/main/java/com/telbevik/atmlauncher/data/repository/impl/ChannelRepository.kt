/*
 * Serves channels, content and playlists from the local data source. The remote API is used only
 * as a fallback when a single channel looked up by id is not stored locally. The flow methods
 * either pass local flows straight through or map stored playlist rows into Playlist models with
 * per-channel video counts. Deletion of offline content goes to the local source.
 */
package com.telbevik.atmlauncher.data.repository.impl

import com.telbevik.atmlauncher.data.api.APIDataSource
import com.telbevik.atmlauncher.data.db.LocalDataSource
import com.telbevik.atmlauncher.data.model.Channel
import com.telbevik.atmlauncher.data.model.ContentDataItem
import com.telbevik.atmlauncher.data.model.Playlist
import com.telbevik.atmlauncher.data.repository.IChannelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ChannelRepository(
    private val local: LocalDataSource,
    private val remote: APIDataSource
): IChannelRepository {

    /**
     * A local hit is wrapped in success. On a local miss, the remote Result is returned unchanged,
     * so any failure comes from the remote call, and the fetched channel is not saved locally
     * here.
     */
    override suspend fun getChannel(id: Long): Result<Channel> {
        return local.getChannel(id)?.let { channel ->
            Result.success(channel)
        }?: run {
            remote.getChannel(id)
        }
    }

    /**
     * Passes the local flow through unchanged, so this flow emits exactly when the local source
     * does.
     */
    override fun getChannels(): Flow<List<Channel>> {
        return local.getChannels()
    }

    override fun getChannelsById(ids: List<Long>): Flow<List<Channel>> {
        return local.getChannelsById(ids)
    }

    override fun getContent(): Flow<List<ContentDataItem>> {
        return local.getContent()
    }

    override fun observeChannel(id: Long): Flow<Channel> {
        return local.observeChannel(id)
    }

    /**
     * Each emission from the local source is mapped again. Each item row becomes one
     * PlayListVideos whose id is the row's channelId, and a playlist with no rows gets an empty
     * videos list. A playlist that is not stored gives null.
     */
    override fun getPlaylistById(id: Long): Flow<Playlist?>  {
        // The labelled return leaves only the map lambda, so the flow emits null and then keeps
        // observing.
        return local.getPlaylistById(id).map { item ->
            val (playlist, items) = item ?: return@map null
            Playlist(
                id = playlist.id,
                name = playlist.name,
                videos = items.map { item ->
                    Playlist.PlayListVideos(
                        id = item.channelId,
                        videoCount = item.videoCount
                    )
                },
                image = playlist.image,
                isSmart = playlist.isSmart
            )
        }
    }

    override fun getPlaylists(isSmart: Boolean): Flow<List<Playlist>> {
        // Filtering by isSmart happens in the local source. Each emitted list is mapped pair by
        // pair, and an empty list stays empty.
        return local.getPlaylists(isSmart).map { playlists ->
            playlists.map {
                // Each element is a pair of the playlist row and its item rows.
                val (playlist, items) = it
                Playlist(
                    id = playlist.id,
                    name = playlist.name,
                    videos = items.map {
                        // This inner it is an item row, which hides the outer pair.
                        Playlist.PlayListVideos(
                            id = it.channelId,
                            videoCount = it.videoCount
                        )
                    },
                    image = playlist.image,
                    isSmart = playlist.isSmart
                )
            }
        }
    }

    /**
     * The homeScreenDataId and channel ids are forwarded unchanged to the local section delete.
     */
    override suspend fun deleteOfflineContent(homeScreenDataId: Long, channels: List<Long>) {
        local.deleteOfflineContentSection(
            homeScreenDataId = homeScreenDataId,
            channels = channels
        )
    }
}
