package com.telbevik.atmlauncher.data.db.entities

import androidx.room.TypeConverter

/**
 * Contains converters that facilitate the sending/retrieving of certain data values such as
 * lists of channel IDs
 */
class Converters {
    companion object {
        private const val LIST_SEPARATOR = ","
    }
    /**
     * Empty text gives an empty list, since splitting it yields one blank item that toLong
     * rejects.
     */
    @TypeConverter
    fun fromStringToChannelList(channels: String): List<Long> = if (channels.isNotEmpty()) {
        channels.split(LIST_SEPARATOR).map { it.toLong() }
    } else listOf()

    /**
     * For example, [1, 2] is stored as "1,2".
     */
    @TypeConverter
    fun fromChannelList(channels: List<Long>): String = channels.joinToString(LIST_SEPARATOR)
}
