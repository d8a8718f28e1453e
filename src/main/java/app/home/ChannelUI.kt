/*
 * Channel entry for the home rails, holding its display data, trailer flag and optional offline
 * icon.
 */
package app.home

import com.telbevik.atmlauncher.data.model.Channel

data class ChannelUI internal constructor(
    val channelId: Long,
    val channelName: String,
    val logoUrl: String?,
    val showTrailer: Boolean,
    override val icons: List<Channel.ChannelIcon>,
    override val isFirst: Boolean,
    val offlineIcon: Int?,
) : ChannelItem(channelId, channelName, isFirst, icons) {
    /**
     * Set once at construction; true only when logoUrl is null.
     */
    override val logoMissing: Boolean = logoUrl == null
}
