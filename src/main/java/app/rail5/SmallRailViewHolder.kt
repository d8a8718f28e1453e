/*
 * Defines the small-size rail in the same shape as the medium one: a holder for the title and
 * nested list, an adapter that inflates small cards, and a card holder marked SMALL for the shared
 * rail2 card logic.
 */
package app.rail5

import android.view.LayoutInflater
import android.view.ViewGroup
import app.home.ChannelItem
import app.home.HomeCategory
import app.home.HomeCategorySmall
import app.rail2.ChannelRailAdapter
import app.rail2.GridViewHolder
import com.telbevik.atmlauncher.data.model.ContentDataItem
import com.telbevik.atmlauncher.databinding.CategoryRailSmallBinding
import com.telbevik.atmlauncher.databinding.ItemChannelSmallBinding

/** The small rail: its title and a row of small cards. */
class SmallRailViewHolder(
    private val binding: CategoryRailSmallBinding,
    onChannelFocused: (ChannelItem) -> Unit,
    onContentClicked: (Int, Int) -> Unit,
) : GridViewHolder<HomeCategory>(binding.root, binding.rvChannels) {
    /**
     * Built once and reused across binds; ::getBindingAdapterPosition is evaluated at call time,
     * giving the rail's position when a card reports focus or a click.
     */
    private val railAdapter = SmallRailAdapter(onChannelFocused, onContentClicked, ::getBindingAdapterPosition)

    init {
        binding.rvChannels.adapter = railAdapter
    }

    override fun bind(item: HomeCategory) {
        // Throws ClassCastException unless the category is HomeCategorySmall.
        val category = item as HomeCategorySmall
        binding.tvCategoryName.text = category.name
        // The new list replaces whatever a recycled holder showed before.
        railAdapter.submitList(category.categoryContent)
    }
}

class SmallRailAdapter(
    onChannelFocused: (ChannelItem) -> Unit,
    onContentClicked: (Int, Int) -> Unit,
    getRailAdapterPosition: () -> Int,
) : ChannelRailAdapter<app.rail2.ChannelViewHolder>(onChannelFocused, onContentClicked, getRailAdapterPosition) {
    /**
     * Every card uses the small layout whatever the viewType; the view is inflated unattached
     * because RecyclerView adds it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): app.rail2.ChannelViewHolder =
        SmallChannelViewHolder(
            ItemChannelSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            ::notifyChannelFocused,
            ::notifyContentClicked,
        )
}

class SmallChannelViewHolder(
    binding: ItemChannelSmallBinding,
    onChannelFocused: (Int) -> Unit,
    onChannelClicked: (Int) -> Unit,
) : app.rail2.ChannelViewHolder(
    binding.root, binding.container, binding.cardViewPlaceholder, binding.tvChannelTitle, binding.ivChannel,
    onChannelFocused, onChannelClicked,
) {
    /**
     * Tells the shared rail2 card logic that these are SMALL cards.
     */
    override val railType = ContentDataItem.RailType.SMALL
}
