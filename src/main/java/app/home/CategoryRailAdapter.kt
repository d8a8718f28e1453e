/*
 * Shows HomeCategory rows in a RecyclerView, choosing one of four rail view holders from each
 * row's Type. getItemViewType encodes the Type as its ordinal, onCreateViewHolder decodes it to
 * inflate the matching binding, and onBindViewHolder hands the row to that holder. Every holder
 * receives both constructor callbacks unchanged.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.rail.XLargeRailViewHolder
import app.rail2.GridViewHolder
import app.rail3.LargeRailViewHolder
import app.rail4.MediumRailViewHolder
import app.rail5.SmallRailViewHolder

import com.telbevik.atmlauncher.databinding.CategoryRailLargeBinding
import com.telbevik.atmlauncher.databinding.CategoryRailMediumBinding
import com.telbevik.atmlauncher.databinding.CategoryRailSmallBinding
import com.telbevik.atmlauncher.databinding.CategoryRailXlargeBinding

internal class CategoryRailAdapter(
    private val onChannelFocused: (channel: ChannelItem) -> Unit,
    private val onContentClicked: (categoryPosition: Int, rowPosition: Int) -> Unit,
) : ListAdapter<HomeCategory, RecyclerView.ViewHolder>(ContentDiffCallback) {

    // The view type is the ordinal of the category's rail type.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Decodes the ordinal from getItemViewType; for example, LARGE has ordinal 2, so
        // values()[2] gives LARGE again.
        return when (HomeCategory.Type.values()[viewType]) {
            HomeCategory.Type.SMALL -> {
                // attachToRoot is false because RecyclerView attaches the item view itself; parent
                // only supplies layout params.
                val binding = CategoryRailSmallBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false,
                )
                return SmallRailViewHolder(binding, onChannelFocused, onContentClicked)
            }
            HomeCategory.Type.MEDIUM -> {
                val binding = CategoryRailMediumBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false,
                )
                return MediumRailViewHolder(binding, onChannelFocused, onContentClicked)
            }
            HomeCategory.Type.LARGE -> {
                val binding = CategoryRailLargeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false,
                )
                // Only the large rail gets shouldDisplayTitle, as a function reference it can call
                // whenever it needs the answer.
                return LargeRailViewHolder(binding, onChannelFocused, onContentClicked, this::shouldDisplayTitle)
            }
            HomeCategory.Type.XLARGE -> {
                val binding = CategoryRailXlargeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false,
                )
                return XLargeRailViewHolder(binding, onChannelFocused, onContentClicked)
            }
        }
    }

    /**
     * The unchecked cast needs every holder created above to be a GridViewHolder of HomeCategory.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GridViewHolder<HomeCategory>).bind(getItem(position))
    }

    /**
     * Reads currentList on each call, so the answer follows the latest submitted list; an empty
     * list gives false.
     */
    private fun shouldDisplayTitle(): Boolean {
        return currentList.any { it.type == HomeCategory.Type.XLARGE }
    }
}
