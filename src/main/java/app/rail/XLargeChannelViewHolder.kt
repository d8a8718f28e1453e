/*
 * Binds the extra-large channel card layout to the shared channel view holder, passing its views
 * and the focus and click callbacks through unchanged.
 */
package app.rail

import com.telbevik.atmlauncher.data.model.ContentDataItem
import com.telbevik.atmlauncher.databinding.ItemChannelXlargeBinding

class XLargeChannelViewHolder(
    binding: ItemChannelXlargeBinding,
    onChannelFocused: (Int) -> Unit,
    onChannelClicked: (Int) -> Unit,
) : app.rail2.ChannelViewHolder(
    rootView = binding.root,
    viewToAnimate = binding.container,
    cardViewPlaceholder = binding.cardViewPlaceholder,
    channelTitle = binding.tvChannelTitle,
    imageView = binding.ivChannel,
    onChannelFocused = onChannelFocused,
    onChannelClicked = onChannelClicked,
) {
    /**
     * Reports XLARGE as this holder's rail type.
     */
    override val railType = ContentDataItem.RailType.XLARGE
}
