/*
 * Acts as an ExoPlayer message target that, when its scheduled playback position is reached, has
 * the ad player's view model send proof of play for trackerId.
 */
package app.adplayer

import com.google.android.exoplayer2.PlayerMessage
import com.telbevik.atmlauncher.ui.player.AdPlayerActivity

/** Sent by the ad video at one of its quartiles (0, 25, 50, 75, 100): reports the proof of play. */
class ImpressionCallback(private val activity: AdPlayerActivity, private val trackerId: Int) : PlayerMessage.Target {
    override fun handleMessage(messageType: Int, message: Any?) {
        activity.viewModel.sendProofOfPlay(trackerId)
    }
}
