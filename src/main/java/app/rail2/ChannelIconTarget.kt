/*
 * Receives a Coil image request's callbacks for one card and updates the card's views in turn: the
 * placeholder drawable at start, then either the loaded image with the name card hidden, or the
 * error drawable with the channel's name shown.
 */
package app.rail2

import android.graphics.drawable.Drawable
import android.view.View
import app.home.ChannelItem
import coil.target.Target

/** Shows a card's image once loaded; without one, the placeholder card with the channel's name. */
class ChannelIconTarget(private val holder: ChannelViewHolder, private val channel: ChannelItem) : Target {
    override fun onStart(placeholder: Drawable?) {
        holder.imageView.setImageDrawable(placeholder)
    }

    override fun onSuccess(result: Drawable) {
        holder.imageView.setImageDrawable(result)
        holder.cardViewPlaceholder.visibility = View.GONE
    }

    override fun onError(error: Drawable?) {
        holder.imageView.setImageDrawable(error)
        holder.channelTitle.text = channel.name
        holder.cardViewPlaceholder.visibility = View.VISIBLE
    }
}
