/*
 * Room database whose abstract accessors provide the analytics, channel, media cache and venue
 * DAOs.
 */
package com.telbevik.atmlauncher.data.db

import androidx.room.RoomDatabase

abstract class LauncherDatabase : RoomDatabase() {
    abstract fun analyticsDao(): AnalyticsDao
    abstract fun channelDao(): ChannelDao
    abstract fun mediaCacheDao(): MediaCacheInfoDao
    abstract fun venueDao(): VenueDao
}
