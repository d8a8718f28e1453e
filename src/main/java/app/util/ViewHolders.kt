/*
 * Returns a view holder's context, read from its item view.
 */
package app.util

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** The context of a view holder's view. */
object ViewHolders {
    fun contextOf(holder: RecyclerView.ViewHolder): Context = holder.itemView.context
}
