/*
 * Casts the given activity to AdPlayerActivity and finishes it; any other activity type throws
 * ClassCastException.
 */
package app.diagnostics

import android.app.Activity
import com.telbevik.atmlauncher.ui.player.AdPlayerActivity

fun finishAdPlayer(activity: Activity) {
  (activity as AdPlayerActivity).finish()
}
