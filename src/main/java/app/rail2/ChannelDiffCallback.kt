package app.rail2

import androidx.recyclerview.widget.DiffUtil
import app.home.ChannelItem

/**
 * a compares whole items by equality; b matches items by id alone, so changed fields under one id
 * count as the same item.
 */
object ChannelDiffCallback : DiffUtil.ItemCallback<ChannelItem>() {
    override fun a(oldItem: ChannelItem, newItem: ChannelItem): Boolean {
        return oldItem == newItem
    }

    override fun b(oldItem: ChannelItem, newItem: ChannelItem): Boolean {
        return oldItem.id == newItem.id
    }
}
