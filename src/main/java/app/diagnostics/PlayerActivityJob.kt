/*
 * Casts the activity to PlayerActivity and skips to the next item; any other activity type throws
 * ClassCastException.
 */
package app.diagnostics

import android.app.Activity
import com.telbevik.atmlauncher.ui.player.PlayerActivity

fun skipPlayerToNext(activity: Activity) {
  (activity as PlayerActivity).skipToNext()
}
