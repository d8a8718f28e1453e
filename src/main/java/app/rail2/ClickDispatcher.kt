/*
 * Handles clicks for two kinds of target, chosen by type: channel cards pass on their adapter
 * position, and the network settings entry opens the TV settings network activity through an
 * explicit intent.
 */
package app.rail2

import android.content.ComponentName
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.settings.NetworkFragment

/**
 * type picks how target is cast: 0 for ChannelViewHolder, 1 for NetworkFragment. A mismatched
 * target throws ClassCastException on click.
 */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any type other than 0 or 1 makes the click do nothing.
        when (type) {
            0 -> {
                val holder = target as ChannelViewHolder
                // When the position is -1 (NO_POSITION), no click is forwarded.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION)
                    holder.onChannelClicked(holder.bindingAdapterPosition)
            }
            1 -> {
                val fragment = target as NetworkFragment
                val intent = Intent(Intent.ACTION_MAIN)
                intent.setComponent(
                    ComponentName(
                        "com.android.tv.settings",
                        "com.android.tv.settings.connectivity.NetworkActivity"
                    )
                )
                // If the activity can't be started, the exception is logged and printed, not
                // rethrown, so the click has no effect.
                try {
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    Log.e(fragment.logTag, "Launching settings failed")
                    e.printStackTrace()
                }
            }
        }
    }
}
