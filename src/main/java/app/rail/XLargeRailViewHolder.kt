/*
 * Binds one extra-large rail: the holder owns a nested RecyclerView whose adapter is created once
 * and fed each bound category's content, so a recycled holder reuses the same adapter.
 */
package app.rail

import app.home.ChannelItem
import app.home.HomeCategory
import app.home.HomeCategoryXLarge
import app.rail2.GridViewHolder
import com.telbevik.atmlauncher.databinding.CategoryRailXlargeBinding

class XLargeRailViewHolder(
    binding: CategoryRailXlargeBinding,
    onChannelFocused: (ChannelItem) -> Unit,
    onContentClicked: (Int, Int) -> Unit,
) : GridViewHolder<HomeCategory>(binding.root, binding.rvChannels) {

    /**
     * getBindingAdapterPosition is passed as a reference, so the adapter reads this holder's
     * position at each call.
     */
    val railAdapter =
        XLargeRailAdapter(
            onChannelFocused,
            onContentClicked,
            ::getBindingAdapterPosition
        )

    init {
        // Set in init, so the nested list has its adapter before the first bind submits items.
        binding.rvChannels.adapter = railAdapter
    }

    /**
     * Only HomeCategoryXLarge may be bound; any other category throws ClassCastException.
     */
    override fun bind(item: HomeCategory) {
        (item as HomeCategoryXLarge).categoryContent.let(railAdapter::submitList)
    }
}
