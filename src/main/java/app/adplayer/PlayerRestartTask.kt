package app.adplayer

import app.peldevan.PeldeVan as AppLog
import com.telbevik.atmlauncher.ui.player.PlayerActivity
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.k_2

/**
 * Restarts the player when its playback state is 1
 */
class PlayerRestartTask(
    val player: j_2,
    val activity: PlayerActivity
) : Runnable {
    
    override fun run() {
        // Any other value of this state field leaves the player untouched.
        if ((player as k_2).p0.e == 1) {
            // If any restart step throws, the error is reported and the activity closes rather
            // than staying on the player.
            try {
                player.z0(false)
                player.f()
                player.z0(true)
            } catch (e: Exception) {
                activity.monitoring.reportException(e, "Error restarting player")
                AppLog.debug(activity.tag, "Error restarting player", e)
                activity.finish()
            }
        }
    }
}
