/*
 * Room cross-reference table linking a channel id to a recommendedId, each pair stored at most
 * once.
 */
package com.telbevik.atmlauncher.data.db.entities

import androidx.room.Entity

@Entity(tableName = "tblChannelRecommendation", primaryKeys = ["id", "recommendedId"])
data class ChannelRecommendationCrossRef(val id: Long, val recommendedId: Long)
