package app.rail2

import android.content.ComponentName
import android.content.Intent
import android.util.Log
import android.view.View
import app.settings.NetworkFragment

/**
 * type picks how target is cast: 0 for ChannelViewHolder, 1 for NetworkFragment, any other value
 * for the dialog class. A mismatched target throws ClassCastException on click.
 */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val holder = target as ChannelViewHolder
                // When f() returns -1, no click is forwarded.
                if (holder.f() != -1)
                    holder.onChannelClicked(holder.f())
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
                // startActivity throws if the settings activity is absent; the failure is only
                // logged.
                try {
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    Log.e(fragment.logTag, "Launching settings failed")
                    e.printStackTrace()
                }
            }
            else -> {
                val dialog = target as com.google.android.exoplayer2.ui.d_2.f
                val outer = dialog.`this$0`
                val index = dialog.f()
                if (index == 0)
                    outer.f(outer.n0)
                else if (index == 1)
                    outer.f(outer.s0)
                else
                    outer.o0.dismiss()
            }
        }
    }
}
