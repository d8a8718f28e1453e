/*
 * Binds one large rail, made of an optional title and a nested list of large cards. The parent
 * decides through shouldDisplayTitle whether the title shows, and this holder's adapter position
 * tells the click callbacks which rail was used.
 */
package app.rail3

import androidx.core.view.isVisible
import app.home.ChannelItem
import app.home.HomeCategory
import app.home.HomeCategoryLarge
import app.rail2.GridViewHolder
import com.telbevik.atmlauncher.databinding.CategoryRailLargeBinding

class LargeRailViewHolder(
    private val binding: CategoryRailLargeBinding,
    onChannelFocused: (ChannelItem) -> Unit,
    onContentClicked: (categoryPosition: Int, rowPosition: Int) -> Unit,
    private val shouldDisplayTitle: () -> Boolean,
) : GridViewHolder<HomeCategory>(binding.root, binding.rvChannels) {

    /**
     * Built once per holder and kept across binds; the position getter is passed as a reference,
     * so it is read when called, not at construction.
     */
    private val railAdapter = LargeRailAdapter(
        onChannelFocused = onChannelFocused,
        onContentClicked = onContentClicked,
        getRailAdapterPosition = ::getBindingAdapterPosition
    )

    init {
        // Attached once here rather than in bind, so a rebind only swaps the adapter's list.
        binding.rvChannels.adapter = railAdapter
    }

    override fun bind(item: HomeCategory) {
        // Throws ClassCastException for any other category type.
        val category = item as HomeCategoryLarge

        // Recomputed on every bind because holders are recycled.
        binding.tvCategoryName.isVisible = shouldDisplayTitle.invoke()
        binding.tvCategoryName.text = category.name

        // submitList replaces the previous category's items, including when the holder is recycled
        // for another rail.
        railAdapter.submitList(category.categoryContent)
    }
}
