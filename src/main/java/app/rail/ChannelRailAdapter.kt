package app.rail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.ChannelItem
import app.rail2.BaseChannelAdapter
import com.telbevik.atmlauncher.databinding.ItemChannelXlargeBinding

class ChannelRailAdapter(
    onChannelFocused: (ChannelItem) -> Unit,
    onContentClicked: (Int, Int) -> Unit,
    getRailAdapterPosition: () -> Int,
) : BaseChannelAdapter(onChannelFocused, onContentClicked, getRailAdapterPosition) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Holders report only an item position to the base adapter's onPositionFocused and
        // onPositionClicked. The view is not attached here because RecyclerView attaches it.
        return ChannelViewHolder(
            binding = ItemChannelXlargeBinding.inflate(
                layoutInflater,
                parent,
                false
            ),
            onChannelFocused = ::onPositionFocused,
            onChannelClicked = ::onPositionClicked
        )
    }
}
