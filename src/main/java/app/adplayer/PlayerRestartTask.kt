/*
 * A Runnable that prepares the ExoPlayer again only when it is in the idle state, and does nothing
 * in any other state.
 */
package app.adplayer

import app.peldevan.PeldeVan
import com.telbevik.atmlauncher.ui.player.PlayerActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * Restarts the player when it is idle
 */
class PlayerRestartTask(
    val player: ExoPlayer,
    val activity: PlayerActivity
) : Runnable {
    
    override fun run() {
        if (player.playbackState == Player.STATE_IDLE) {
            try {
                // Playback is held off while preparing and switched back on afterwards.
                player.playWhenReady = false
                player.prepare()
                player.playWhenReady = true
            } catch (e: Exception) {
                activity.monitoring.reportException(e, "Error restarting player")
                PeldeVan.debug(activity.tag, "Error restarting player", e)
                activity.finish()
            }
        }
    }
}
