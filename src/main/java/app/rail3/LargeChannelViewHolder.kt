/*
 * Wraps a large channel item layout in the shared channel view holder, passing its root,
 * container, placeholder, title and image views plus the focus and click callbacks.
 */
package app.rail3

import com.telbevik.atmlauncher.data.model.ContentDataItem
import com.telbevik.atmlauncher.databinding.ItemChannelLargeBinding

class LargeChannelViewHolder(
    binding: ItemChannelLargeBinding,
    onChannelFocused: (position: Int) -> Unit,
    onChannelClicked: (position: Int) -> Unit,
) :
    app.rail2.ChannelViewHolder(
        rootView = binding.root,
        viewToAnimate = binding.container,
        cardViewPlaceholder = binding.cardViewPlaceholder,
        channelTitle = binding.tvChannelTitle,
        imageView = binding.ivChannel,
        onChannelFocused,
        onChannelClicked
    ) {

    /**
     * Marks this holder's rail as LARGE for the base class.
     */
    override val railType = ContentDataItem.RailType.LARGE
}
