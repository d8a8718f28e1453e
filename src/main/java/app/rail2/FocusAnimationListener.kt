package app.rail2

import android.view.View

class FocusAnimationListener(
    private val holder: ChannelViewHolder,
    private val viewToAnimate: View,
    private val actionOnFocus: (Int) -> Unit
) : View.OnFocusChangeListener {

    private val animate = true

    /**
     * Losing focus only animates; the focus callback runs just on gaining focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (animate) {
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
        // When f() returns -1, no focus action is sent.
        if (hasFocus && holder.f() != -1) {
            actionOnFocus(holder.f())
        }
    }
}
