/*
 * Room row for one channel, keyed by an id the caller supplies rather than one Room generates.
 */
package com.telbevik.atmlauncher.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * recommendedId defaults to the channel's own id when omitted; each image has an optional URL and
 * an optional drawable Int, and liveStreamURL has no default, so callers must pass it even when
 * null.
 */
@Entity(tableName = "tblChannels")
// Table that holds channels and their details
data class ChannelEntity(
    @PrimaryKey(autoGenerate = false) val id: Long,
    val recommendedId: Long = id,
    val name: String,
    val description: String,
    val bannerURL: String? = null,
    val bannerDrawable: Int? = null,
    val iconDrawable: Int? = null,
    val backgroundURL: String? = null,
    val backgroundDrawable: Int? = null,
    val tvRating: String,
    val infoLine: String,
    val logoURL: String? = null,
    val logoDrawable: Int? = null,
    val createdAt: String,
    val isLiveStream: Boolean,
    val liveStreamURL: String?
)
