/*
 * Treats two categories as the same row when their type matches, and as unchanged only when the
 * whole objects are equal.
 */
package app.home

import androidx.recyclerview.widget.DiffUtil

object ContentDiffCallback : DiffUtil.ItemCallback<HomeCategory>() {
    override fun areItemsTheSame(
        oldItem: HomeCategory,
        newItem: HomeCategory
    ): Boolean = oldItem.type == newItem.type

    override fun areContentsTheSame(
        oldItem: HomeCategory,
        newItem: HomeCategory
    ): Boolean = oldItem == newItem
}
