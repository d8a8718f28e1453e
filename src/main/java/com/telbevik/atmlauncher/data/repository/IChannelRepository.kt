/*
 * Declares access to channels, playlists and device content: most reads return Flows to observe,
 * while the single channel lookup and offline content deletion are suspend calls.
 */
package com.telbevik.atmlauncher.data.repository

import com.telbevik.atmlauncher.data.model.Channel
import com.telbevik.atmlauncher.data.model.ContentDataItem
import com.telbevik.atmlauncher.data.model.Playlist
import kotlinx.coroutines.flow.Flow

/**
 * Interface abstracting the [ChannelRepository]
 */
interface IChannelRepository {
    fun getChannels(): Flow<List<Channel>>
    fun getChannelsById(ids: List<Long>): Flow<List<Channel>>
    fun getPlaylists(isSmart: Boolean): Flow<List<Playlist>>
    /**
     * Get all content available on this device
     */
    fun getContent(): Flow<List<ContentDataItem>>
    suspend fun deleteOfflineContent(homeScreenDataId: Long, channels: List<Long>)
    /**
     * The one-shot lookup comes wrapped in a Result whose failure case callers must handle;
     * observeChannel is the streaming form.
     */
    suspend fun getChannel(id: Long): Result<Channel>
    fun observeChannel(id: Long): Flow<Channel>
    fun getPlaylistById(id: Long): Flow<Playlist?>
}
