/*
 * Binds the ChannelItem cards of one rail. Each bind sets the holder's start margin, picks an icon
 * URL and enqueues a Coil request that delivers into a ChannelIconTarget for that holder and
 * channel. Holders call notifyContentClicked and notifyChannelFocused with their item position,
 * and the adapter passes these on to its constructor callbacks, adding the rail's own position for
 * clicks.
 */
package app.rail2

import androidx.recyclerview.widget.ListAdapter
import app.home.ChannelItem
import coil.imageLoader
import coil.request.ImageRequest
import app.util.ViewHolders
import com.telbevik.atmlauncher.data.model.ContentDataItem
import tv.atmosphere.atmospheretv.R

abstract class ChannelRailAdapter<VH : ChannelViewHolder>(
    val onChannelFocused: (ChannelItem) -> Unit,
    val onContentClicked: (Int, Int) -> Unit,
    val getRailAdapterPosition: () -> Int,
) : ListAdapter<ChannelItem, VH>(ChannelDiffCallback) {

    override fun onBindViewHolder(holder: VH, position: Int) {
        val channel = getItem(position)

        if (channel.isFirst) {
            holder.layoutParams.setMargins(
                ViewHolders.contextOf(holder).resources.getDimensionPixelOffset(R.dimen.rail_first_item_padding_start), 0, 0, 0)
        } else {
            holder.layoutParams.setMargins(
                0, 0, 0, 0)
        }

        val railType = holder.railType

        // The channel's imageUrl wins; otherwise the first icon whose railType matches the
        // holder's is used, then the first OTHER icon; if neither exists, url is null.
        val url = channel.imageUrl ?: channel.icons.firstOrNull { it.railType == railType }?.url
        ?: channel.icons.firstOrNull { it.railType == ContentDataItem.RailType.OTHER }?.url

        val request = ImageRequest.Builder(ViewHolders.contextOf(holder)).apply {
            data(url)
            target(ChannelIconTarget(holder, channel))
            lifecycle(null as androidx.lifecycle.Lifecycle?)
            error(0)
        }.build()

        ViewHolders.contextOf(holder).imageLoader.enqueue(request)
    }

    fun notifyContentClicked(position: Int) {
        onContentClicked(getRailAdapterPosition(), position)
    }

    fun notifyChannelFocused(position: Int) {
        val channel: ChannelItem = getItem(position)
        onChannelFocused(channel)
    }

}
