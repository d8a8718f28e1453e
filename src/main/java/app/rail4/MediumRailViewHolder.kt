/*
 * Defines the medium-size rail: the holder binds a category's title and hands its content to a
 * nested adapter, which inflates medium cards whose focus and click positions flow back through
 * ChannelRailAdapter to the rail's callbacks.
 */
package app.rail4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.home.ChannelItem
import app.home.HomeCategory
import app.home.HomeCategoryMedium
import app.rail2.ChannelRailAdapter
import app.rail2.GridViewHolder
import com.telbevik.atmlauncher.data.model.ContentDataItem
import com.telbevik.atmlauncher.databinding.CategoryRailMediumBinding
import com.telbevik.atmlauncher.databinding.ItemChannelMediumBinding

/** The medium rail: its title and a row of medium cards. */
class MediumRailViewHolder(
    private val binding: CategoryRailMediumBinding,
    onChannelFocused: (ChannelItem) -> Unit,
    onContentClicked: (Int, Int) -> Unit,
) : GridViewHolder<HomeCategory>(binding.root, binding.rvChannels) {
    /**
     * Created once per holder; the method reference reads this holder's current adapter position
     * each time it is called, so the value stays right after the rail moves.
     */
    private val railAdapter = MediumRailAdapter(onChannelFocused, onContentClicked, ::getBindingAdapterPosition)

    init {
        binding.rvChannels.adapter = railAdapter
    }

    override fun bind(item: HomeCategory) {
        // Any category other than HomeCategoryMedium throws ClassCastException.
        val category = item as HomeCategoryMedium
        binding.tvCategoryName.text = category.name
        // Replaces the previous items, which matters when a recycled holder is bound to a
        // different rail.
        railAdapter.submitList(category.categoryContent)
    }
}

class MediumRailAdapter(
    onChannelFocused: (ChannelItem) -> Unit,
    onContentClicked: (Int, Int) -> Unit,
    getRailAdapterPosition: () -> Int,
) : ChannelRailAdapter<app.rail2.ChannelViewHolder>(onChannelFocused, onContentClicked, getRailAdapterPosition) {
    /**
     * viewType is not read; every card uses the medium layout, inflated unattached so that
     * RecyclerView can add it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): app.rail2.ChannelViewHolder =
        MediumChannelViewHolder(
            ItemChannelMediumBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            ::notifyChannelFocused,
            ::notifyContentClicked,
        )
}

class MediumChannelViewHolder(
    binding: ItemChannelMediumBinding,
    onChannelFocused: (Int) -> Unit,
    onChannelClicked: (Int) -> Unit,
) : app.rail2.ChannelViewHolder(
    binding.root, binding.container, binding.cardViewPlaceholder, binding.tvChannelTitle, binding.ivChannel,
    onChannelFocused, onChannelClicked,
) {
    override val railType = ContentDataItem.RailType.MEDIUM
}
