/*
 * Base model of rail cards; the secondary constructor leaves imageUrl null so channel cards rely
 * on their icons, and logoMissing stays false unless a subclass overrides it.
 */
package app.home

import com.telbevik.atmlauncher.data.model.Channel

/** A card of a rail, a channel or a playlist, with the image it shows. */
abstract class ChannelItem(
    val id: Long,
    val name: String,
    open val imageUrl: String?,
    open val isFirst: Boolean,
    open val icons: List<Channel.ChannelIcon> = emptyList(),
) {
    /** A channel card, whose image comes from its icons. */
    constructor(id: Long, name: String, isFirst: Boolean, icons: List<Channel.ChannelIcon>) : this(id, name, null, isFirst, icons)

    open val logoMissing: Boolean get() = false
}
