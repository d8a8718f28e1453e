/*
 * Read model that Room builds from one channel row and its related rows. Streams, trailers and
 * icons are matched where their own channel column equals channelId. Recommendations are other
 * channel rows, reached through the cross-ref table by pairing channelsId with similarChannelsId.
 */
package com.telbevik.atmlauncher.data.db

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

import com.telbevik.atmlauncher.data.db.entities.ChannelEntity
import com.telbevik.atmlauncher.data.db.entities.ChannelIcon
import com.telbevik.atmlauncher.data.db.entities.ChannelRecommendationCrossRef
import com.telbevik.atmlauncher.data.db.entities.StreamSource
import com.telbevik.atmlauncher.data.db.entities.Trailer

/**
 * Example: a cross-ref row with channelsId 5 and similarChannelsId 9 adds channel 9 to the
 * recommendations of channel 5.
 */
data class ChannelResult(
    @Embedded val channel: ChannelEntity,
    @Relation(parentColumn = "channelId", entityColumn = "streamChannelId") val streamSource: List<StreamSource>,
    @Relation(parentColumn = "channelId", entityColumn = "trailerChannelId") val trailers: List<Trailer>,
    @Relation(parentColumn = "channelId", entityColumn = "channelIconId") val icons: List<ChannelIcon>,
    @Relation(
            parentColumn = "channelId", entityColumn = "channelId",
            associateBy = Junction(
                    value = ChannelRecommendationCrossRef::class,
                    parentColumn = "channelsId",
                    entityColumn = "similarChannelsId"
            )
    ) val recommendations: List<ChannelEntity>
)
