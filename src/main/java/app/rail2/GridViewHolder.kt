/*
 * Base holder for a rail row that sets up its HorizontalGridView once, when the holder is created;
 * subclasses bind a HomeCategory of type T.
 */
package app.rail2

import android.view.View
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeCategory

abstract class GridViewHolder<T : HomeCategory>(itemView: View, horizontalGridView: HorizontalGridView) :
    RecyclerView.ViewHolder(itemView) {

    init {
        horizontalGridView.apply {
            itemAnimator = null
            setHorizontalSpacing(8)
            setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED)
            // Focus scrolling aligns the focused item to the window's low edge, offset 50 pixels,
            // with no percentage offset.
            setWindowAlignment(BaseGridView.WINDOW_ALIGN_LOW_EDGE)
            setWindowAlignmentOffset(50)
            setWindowAlignmentOffsetPercent(0.0F)
            setItemAlignmentOffset(0)
            setItemAlignmentOffsetPercent(0.0F)

        }
    }
    abstract fun bind(item: T)
}
