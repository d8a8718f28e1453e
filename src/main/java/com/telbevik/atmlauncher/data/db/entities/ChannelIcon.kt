/*
 * Room table holding one icon URL per size for each channelID.
 */
package com.telbevik.atmlauncher.data.db.entities

import androidx.room.Entity

@Entity(tableName = "tblChannelIcons", primaryKeys = ["size", "channelID"])
data class ChannelIcon(
    val size: String,
    val url: String,
    val channelID: Long
)
