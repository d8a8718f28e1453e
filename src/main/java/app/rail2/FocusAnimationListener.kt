/*
 * Animates a card whenever its focus changes and reports the position of a card that gains focus.
 */
package app.rail2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FocusAnimationListener(
    private val holder: ChannelViewHolder,
    private val viewToAnimate: View,
    private val actionOnFocus: (Int) -> Unit
) : View.OnFocusChangeListener {

    private val animate = true

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (animate) {
            // Gaining focus plays focusInAnimation and losing it plays focusOutAnimation; the
            // animation runs for both directions, while the callback below fires only on gain.
            viewToAnimate.apply {
                startAnimation(
                    if (hasFocus) {
                        holder.focusInAnimation
                    } else {
                        holder.focusOutAnimation
                    }
                )
            }
        }
        // When the position is -1 (NO_POSITION), no focus action is sent.
        if (hasFocus && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            actionOnFocus(holder.bindingAdapterPosition)
        }
    }
}
