/*
 * Room data-access interface for channels, home-screen content and playlists. Bulk writes run
 * inside @Transaction methods that may clear the related tables and then insert each list with
 * IGNORE, so a refresh either commits whole or rolls back. Reads come in two forms: Flow queries
 * that re-emit when the tables they touch change, and suspend one-shot lookups. Channel reads
 * return ChannelResult, so Room also loads each channel's streams, trailers, icons and recommended
 * channels.
 */
package com.telbevik.atmlauncher.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import kotlinx.coroutines.flow.Flow

import com.telbevik.atmlauncher.data.db.entities.ChannelEntity
import com.telbevik.atmlauncher.data.db.entities.ChannelIcon
import com.telbevik.atmlauncher.data.db.entities.ChannelRecommendationCrossRef
import com.telbevik.atmlauncher.data.db.entities.ContentEntity
import com.telbevik.atmlauncher.data.db.entities.HomeScreenDataEntity
import com.telbevik.atmlauncher.data.db.entities.PlaylistEntity
import com.telbevik.atmlauncher.data.db.entities.PlaylistItem
import com.telbevik.atmlauncher.data.db.entities.StreamSource
import com.telbevik.atmlauncher.data.db.entities.Trailer

@Dao
interface ChannelDao {

    /**
     * With the default shouldDelete, a call replaces all five tables. Passing false appends
     * instead, and because every insert here uses IGNORE, a row whose key already exists keeps its
     * old values rather than being updated. If any step throws, the transaction rolls back and the
     * earlier deletes are undone.
     */
    @Transaction
    suspend fun persistChannels(
        channels: List<ChannelEntity>,
        streams: List<StreamSource>,
        trailers: List<Trailer>,
        icons: List<ChannelIcon>,
        recommendations: List<ChannelRecommendationCrossRef>,
        shouldDelete: Boolean = true
    ) {
        // Existing channel data is only cleared when a full replacement is requested
        if (shouldDelete) {
            deleteChannelTable()
            deleteStreamSourceTable()
            deleteTrailerTable()
            deleteChannelIconTable()
            deleteChannelRecommendationCrossRefTable()
        }
        // The row ids returned by insertChannels are discarded here; with IGNORE, a skipped row
        // would report -1.
        insertChannels(channels)
        insertStreamSources(streams)
        insertTrailers(trailers)
        insertChannelIcons(icons)
        insertRecommendation(recommendations)
    }

    /**
     * Adds a single row without clearing anything; a duplicate key is silently ignored.
     */
    @Transaction
    suspend fun persistHomeScreenContent(homeScreenDataEntity: HomeScreenDataEntity) {
        insertHomeScreenData(homeScreenDataEntity)
    }

    /**
     * Replaces both tables wholesale. Room notifies observers only after the transaction ends, so
     * getHomeScreenContent never emits the empty state between the deletes and the inserts.
     */
    @Transaction
    suspend fun persistHomeScreenContent(
        homeScreenDataEntities: List<HomeScreenDataEntity>,
        contentEntities: List<ContentEntity>
    ) {
        deleteHomeScreenData()
        deleteContentEntity()
        insertHomeScreenData(homeScreenDataEntities)
        insertContentEntity(contentEntities)
    }

    @Query("DELETE FROM channel")
    suspend fun deleteChannelTable()

    @Query("DELETE FROM streamSource")
    suspend fun deleteStreamSourceTable()

    @Query("DELETE FROM trailer")
    suspend fun deleteTrailerTable()

    @Query("Delete From channelIcon")
    suspend fun deleteChannelIconTable()

    @Query("Delete From channelRecommendationCrossRef")
    suspend fun deleteChannelRecommendationCrossRefTable()

    /**
     * Re-emits whenever the channel table or any table used by ChannelResult's relations changes.
     */
    @Query("Select * From channel")
    fun getAllChannels(): Flow<List<ChannelResult>>

    /**
     * Room expands the list into one bound parameter per id; an empty list matches no channel.
     */
    @Query("Select * From channel where channelId in (:ids)")
    fun getChannelsById(ids: List<Long>): Flow<List<ChannelResult>>

    /**
     * Emits null while no channel has this id, and emits again if that channel is inserted later.
     */
    @Query("Select * From channel where channelId = :channelId")
    fun observeChannelDetail(channelId: Long): Flow<ChannelResult?>

    /**
     * One-shot form of observeChannelDetail, for callers that need a single value rather than
     * updates.
     */
    @Query("Select * From channel where channelId = :channelId")
    suspend fun getChannelDetail(channelId: Long): ChannelResult?

    @Query("Select * From channel where categoryName = \"Abc\"")
    suspend fun getIdleChannel(): ChannelResult?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChannels(channels: List<ChannelEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertStreamSources(streams: List<StreamSource>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTrailers(trailers: List<Trailer>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChannelIcons(icons: List<ChannelIcon>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRecommendation(recommendations: List<ChannelRecommendationCrossRef>)

    @Query("Delete From homeScreenContent")
    suspend fun deleteHomeScreenData()

    @Query("Delete From content")
    suspend fun deleteContentEntity()

    @Query("Select * From homeScreenContent")
    fun getHomeScreenContent(): Flow<List<HomeScreenDataResult>>

    /**
     * The list and single-entity overloads share one name; Room chooses the insert by parameter
     * type.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertHomeScreenData(screenData: List<HomeScreenDataEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertHomeScreenData(screenData: HomeScreenDataEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertContentEntity(contentEntities: List<ContentEntity>)

    @Query("DELETE FROM homeScreenContent WHERE id = :id")
    suspend fun deleteHomeScreenDataById(id: Long)

    /**
     * An empty list deletes nothing.
     */
    @Query("DELETE FROM channel WHERE channelId IN (:channelIds)")
    suspend fun deleteChannelsById(channelIds: List<Long>)

    /**
     * Rows with the largest created value come first. The transaction reads the playlist rows and
     * any related queries of PlaylistWithItems as one snapshot.
     */
    @Transaction
    @Query("SELECT * FROM playlist WHERE isSmart = :isSmart ORDER BY created DESC")
    fun getPlaylists(isSmart: Boolean): Flow<List<PlaylistWithItems>>

    @Transaction
    @Query("SELECT * FROM playlist WHERE playlist_id = :id")
    fun getPlaylistById(id: Long): Flow<PlaylistWithItems?>

    /**
     * Returns only the bare playlist row, without items and without observing changes.
     */
    @Query("SELECT * FROM playlist WHERE playlist_id = :id")
    suspend fun findPlaylistById(id: Long): PlaylistEntity?

    @Query("SELECT * FROM channel WHERE uri IN (:urls)")
    suspend fun findChannelOfStreamSource(urls: List<String>): List<ChannelStreamSourceResult>

    @Insert
    suspend fun insertPlaylistItems(playlistItems: List<PlaylistItem>)

    /**
     * Also ABORT, so one conflicting playlist fails the whole list.
     */
    @Insert
    suspend fun insertPlaylists(playlistEntities: List<PlaylistEntity>)

}
