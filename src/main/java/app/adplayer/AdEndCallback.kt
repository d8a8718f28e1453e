/*
 * Acts as an ExoPlayer message target fired at an ad's end, moving the ad player's view model on
 * and then recording the finished segment through SegmentFinishedSaver.
 */
package app.adplayer

import androidx.lifecycle.viewModelScope
import com.telbevik.atmlauncher.data.repository.IAdsRepository
import com.telbevik.atmlauncher.ui.player.AdPlayerActivity
import com.google.android.exoplayer2.PlayerMessage
import kotlinx.coroutines.launch

/** Sent at the end of the ad's source: moves the ad player on and records the segment's end. */
class AdEndCallback(
    private val adPlayer: AdPlayerActivity,
    private val adContent: IAdsRepository.AdContent
) : PlayerMessage.Target {
	override fun handleMessage(eventId: Int, eventData: Any?) {
		// The view model is read through the activity when the message arrives, not captured when
		// the callback is built.
		adPlayer.viewModel.advance()
		val model = adPlayer.viewModel
		// Advances the view model first, then saves the segment-finished event asynchronously in
		// the view model's scope.
		model.viewModelScope.launch {
			SegmentFinishedSaver(model, adContent).save()
		}
	}
}
