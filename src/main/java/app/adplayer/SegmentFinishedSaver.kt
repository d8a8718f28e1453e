/*
 * Saves a single segment-finished event for one ad, built from the view model's channel and
 * playlist and the content's duration, type and asset URL. ImpressionEventSaver builds the same
 * event but saves it together with an impression.
 */
package app.adplayer

import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.data.repository.IAdsRepository
import com.telbevik.atmlauncher.ui.player.AdPlayerViewModel

class SegmentFinishedSaver(
	private val model: AdPlayerViewModel,
	private val content: IAdsRepository.AdContent
) {
	
	suspend fun save() {
		val event =
			AnalyticsEvent.SegmentFinished(
				channelId = model.channelId.toString(),
				playListId = model.playlistId?.toString(),
				duration = content.duration.toLong(),
				contentType = content.contentType,
				filePath = content.assetURL
			)
		model.analyticsRepository.saveEvent(event)
	}
}
