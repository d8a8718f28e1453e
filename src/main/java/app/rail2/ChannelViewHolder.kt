/*
 * Base holder for a channel card that loads its focus-in and focus-out animations, keeps the
 * root's margin params for the adapter to set, and wires the root's listeners. Focus changes go to
 * FocusAnimationListener, which animates viewToAnimate and reports the position; clicks go through
 * ClickDispatcher type 0 to onChannelClicked. Subclasses supply railType.
 */
package app.rail2

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewHolders
import com.telbevik.atmlauncher.data.model.ContentDataItem
import tv.atmosphere.atmospheretv.R

abstract class ChannelViewHolder(
    rootView: View,
    viewToAnimate: View,
    val cardViewPlaceholder: View,
    val channelTitle: TextView,
    val imageView: ImageView,
    onChannelFocused: (Int) -> Unit,
    val onChannelClicked: (Int) -> Unit
) : RecyclerView.ViewHolder(rootView) {

    /**
     * fillAfter keeps the card in each animation's end state once it finishes.
     */
    val focusInAnimation: Animation =
        AnimationUtils.loadAnimation(ViewHolders.contextOf(this), R.anim.on_channel_focus).apply { fillAfter = true }
    val focusOutAnimation: Animation =
        AnimationUtils.loadAnimation(ViewHolders.contextOf(this), R.anim.on_channel_unfocus).apply { fillAfter = true }

    /**
     * The cast throws if rootView has no layout params or they are not MarginLayoutParams.
     */
    val layoutParams: ViewGroup.MarginLayoutParams =
        rootView.layoutParams as ViewGroup.MarginLayoutParams

    init {
        rootView.onFocusChangeListener =
            FocusAnimationListener(this, viewToAnimate, onChannelFocused)
        rootView.setOnClickListener(ClickDispatcher(this, 0))
    }

    abstract val railType: ContentDataItem.RailType
}
