/*
 * Room table mapping each URL, as its primary key, to one expiration time.
 */
package com.telbevik.atmlauncher.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tblAdCacheInfo")
data class AdCacheInfo(
    @PrimaryKey val url: String,
    val expirationTime: Long,
)
