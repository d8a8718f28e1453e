package app.rail

import app.rail2.BaseChannelViewHolder
import com.telbevik.atmlauncher.data.model.ContentDataItem
import com.telbevik.atmlauncher.databinding.ItemChannelXlargeBinding

/**
 * Hands the xlarge layout's views to the base holder, with container as the clickable view.
 */
class ChannelViewHolder(
    binding: ItemChannelXlargeBinding,
    onChannelFocused: (Int) -> Unit,
    onChannelClicked: (Int) -> Unit,
) : BaseChannelViewHolder(
    view = binding.root,
    clickableViews = binding.container,
    cardViewPlaceHolder = binding.cardViewPlaceholder,
    tvChannelTitle = binding.tvChannelTitle,
    ivChannelLogo = binding.ivChannel,
    onChannelFocused = onChannelFocused,
    onChannelClicked = onChannelClicked,
) {
    /**
     * Kept XLARGE to match ItemChannelXlargeBinding.
     */
    override val railType = ContentDataItem.RailType.XLARGE
}
