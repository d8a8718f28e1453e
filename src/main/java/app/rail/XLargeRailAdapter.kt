/*
 * Builds extra-large channel cards for one rail. Everything else, including turning a holder's
 * item position into the onChannelFocused and onContentClicked callbacks along with the rail's
 * position from getRailAdapterPosition, is inherited from ChannelRailAdapter.
 */
package app.rail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.home.ChannelItem
import com.telbevik.atmlauncher.databinding.ItemChannelXlargeBinding

class XLargeRailAdapter(
    onChannelFocused: (ChannelItem) -> Unit,
    onContentClicked: (Int, Int) -> Unit,
    getRailAdapterPosition: () -> Int,
) : app.rail2.ChannelRailAdapter<app.rail2.ChannelViewHolder>(onChannelFocused, onContentClicked, getRailAdapterPosition) {
    /**
     * viewType is not read, so every item of this rail gets the same card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): app.rail2.ChannelViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Holders report only an item position to the base adapter's notifyChannelFocused and
        // notifyContentClicked. The view is not attached here because RecyclerView attaches it.
        return XLargeChannelViewHolder(
            binding = ItemChannelXlargeBinding.inflate(
                layoutInflater,
                parent,
                false
            ),
            onChannelFocused = ::notifyChannelFocused,
            onChannelClicked = ::notifyContentClicked
        )
    }
}
