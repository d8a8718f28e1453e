/*
 * Gives the rest of the app one entry point to local storage by passing calls through to three
 * DAOs: channels and playlists, media and ad cache records, and venue data. Functions that return
 * a Flow re-emit whenever the DAO's flow emits. Channel and home-screen rows are converted into
 * model objects along the way, and everything else is returned unchanged. The class keeps no state
 * of its own beyond the three DAO references.
 */
package com.telbevik.atmlauncher.data.db

import com.telbevik.atmlauncher.data.db.entities.AdCacheInfo
import com.telbevik.atmlauncher.data.db.entities.MediaCacheInfo
import com.telbevik.atmlauncher.data.db.entities.PlaylistEntity
import com.telbevik.atmlauncher.data.db.entities.VenueHoursOperation
import com.telbevik.atmlauncher.data.db.entities.toContent
import com.telbevik.atmlauncher.data.model.Channel
import com.telbevik.atmlauncher.data.model.Config
import com.telbevik.atmlauncher.data.model.ContentDataItem
import com.telbevik.atmlauncher.data.model.toChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class LocalDataSource(
    private val dao: ChannelDao,
    private val mediaCacheDao: MediaCacheInfoDao,
    private val venueDao: VenueDao
) {

    fun getContent(): Flow<List<ContentDataItem>> {
        // The outer map runs on each emitted list, and the inner map turns each row into one
        // ContentDataItem. It does this by combining the row's homeScreenDataEntity with that
        // row's contentEntities.
        return dao.getHomeScreenContent().map {
            it.map { data ->
                data.homeScreenDataEntity.toContent(data.contentEntities)
            }
        }
    }

    suspend fun deleteOfflineContentSection(homeScreenDataId: Long, channels: List<Long>) {
        // The section and the channels are removed by two separate DAO calls. The channel ids come
        // from the caller and are not derived from the section here.
        dao.deleteHomeScreenDataById(homeScreenDataId)
        dao.deleteChannelsById(channels)
    }

    suspend fun getChannel(id: Long): Channel? {
        // Returns null when the DAO finds no channel detail for this id.
        return dao.getChannelDetail(id)?.toChannel()
    }

    fun observeChannel(id: Long): Flow<Channel> {
        // Unlike getChannel, this drops null emissions through mapNotNull. Collectors therefore
        // receive nothing while the channel is absent, instead of receiving null.
        return dao.observeChannelDetail(id).mapNotNull { it?.toChannel() }
    }

    fun getChannels(): Flow<List<Channel>> {
        return dao.getAllChannels()
            .map { it.map { channel -> channel.toChannel() } }
    }

    suspend fun getHourOperation(venueId: Int, day: Int): VenueHoursOperation? {
        return venueDao.getHourOperation(venueId, day)
    }

    /**
     * The DAO flow is mapped the same way as getChannels, but only for the given ids.
     */
    fun getChannelsById(ids: List<Long>): Flow<List<Channel>> {
        return dao.getChannelsById(ids).map { it.map { chan -> chan.toChannel() } }
    }

    fun getPlaylists(isSmart: Boolean): Flow<List<PlaylistWithItems>> {
        return dao.getPlaylists(isSmart)
    }

    fun getPlaylistById(id: Long): Flow<PlaylistWithItems?> {
        return dao.getPlaylistById(id)
    }

    suspend fun findPlaylistById(id: Long): PlaylistEntity? {
        return dao.findPlaylistById(id)
    }

    suspend fun findChannelForStreamSources(urls: List<String>): List<ChannelStreamSourceResult> {
        return dao.findChannelOfStreamSource(urls)
    }

    suspend fun insertMediaCacheInfo(mediaCacheInfo: MediaCacheInfo) {
        mediaCacheDao.insertMediaCacheInfo(mediaCacheInfo)
    }

    suspend fun updateMediaCacheInfo(url: String, lastSeen: Long) {
        mediaCacheDao.updateMediaCacheInfo(url, lastSeen)
    }

    suspend fun getMediaCacheInfoOrderedByLastSeen(): List<MediaCacheInfo> {
        return mediaCacheDao.selectAllOrderedByLastSeen()
    }

    suspend fun removeMediaCacheInfo(urls: List<String>) {
        mediaCacheDao.deleteMediaCacheByUrl(urls)
    }

    suspend fun insertAdCacheInfo(adCacheInfo: AdCacheInfo) {
        mediaCacheDao.insertAdCacheInfo(adCacheInfo)
    }

    suspend fun getAdCacheInfo(): List<AdCacheInfo> {
        return mediaCacheDao.selectAllAdCacheInfo()
    }

    suspend fun removeAdCacheInfo(urls: List<String>){
         mediaCacheDao.deleteAdCacheInfo(urls)
    }

    /**
     * Splits Config into device, venue, organization, subscription and hours, and forwards
     * shouldDelete unchanged, defaulting to true.
     */
    suspend fun insertVenueInformation(config: Config, shouldDelete: Boolean = true) {
        venueDao.insertVenueInformation(config.device, config.venueInfo, config.organization, config.subscription, config.venueHoursOperation, shouldDelete)
    }

    fun observeVenueInformation(): Flow<VenueInfoResult?> {
        return venueDao.observeVenueInfo()
    }

    suspend fun getVenueInformation(): VenueInfoResult? {
        return venueDao.getVenueInformation()
    }

    /**
     * Like observePopupTimer, this exposes a Long value from venueDao as a Flow without
     * conversion.
     */
    fun observeIdleTimer(): Flow<Long> {
        return venueDao.getIdleTime()
    }

    fun observePopupTimer(): Flow<Long> {
        return venueDao.getPopupTime()
    }
}
