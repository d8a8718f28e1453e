package app.rail2

import androidx.recyclerview.widget.DiffUtil
import app.home.ChannelItem

/**
 * Contents compare whole items by equality; items match by id alone, so changed fields under one
 * id count as the same item.
 */
object ChannelDiffCallback : DiffUtil.ItemCallback<ChannelItem>() {
    override fun areContentsTheSame(oldItem: ChannelItem, newItem: ChannelItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ChannelItem, newItem: ChannelItem): Boolean {
        return oldItem.id == newItem.id
    }
}
