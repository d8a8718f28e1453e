/*
 * Supplies large channel cards to one rail; ChannelRailAdapter keeps the item list and turns each
 * card's position into the focus and click callbacks, using getRailAdapterPosition to say which
 * rail it is.
 */
package app.rail3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.home.ChannelItem
import app.rail2.ChannelRailAdapter
import com.telbevik.atmlauncher.databinding.ItemChannelLargeBinding

class LargeRailAdapter(
    onChannelFocused: (channelItem: ChannelItem) -> Unit,
    onContentClicked: (categoryPosition: Int, rowPosition: Int) -> Unit,
    getRailAdapterPosition: () -> Int,
) : ChannelRailAdapter<app.rail2.ChannelViewHolder>(onChannelFocused, onContentClicked, getRailAdapterPosition) {

    /**
     * viewType is not read, so all cards share the large layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): app.rail2.ChannelViewHolder {
        // RecyclerView attaches the view itself, so attachToRoot stays false.
        val binding = ItemChannelLargeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Child holders report only positions; the inherited handlers map them to channels and
        // content.
        return LargeChannelViewHolder(binding, ::notifyChannelFocused, ::notifyContentClicked)
    }
}
