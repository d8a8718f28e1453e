/*
 * Builds a promotion-impression event and a segment-finished event for one ad and saves both in a
 * single saveEvents call. The events take the channel and playlist from the view model and their
 * other fields from the content.
 */
package app.adplayer

import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.data.repository.IAdsRepository
import com.telbevik.atmlauncher.ui.player.AdPlayerViewModel

class ImpressionEventSaver(
	private val model: AdPlayerViewModel,
	private val content: IAdsRepository.AdContent
) {
	
	suspend fun save() {
		// creativeId fills both identifier and creativeIdentifier, and a null playlist id stays
		// null.
		val impressionEvent = AnalyticsEvent.PromotionImpression(
			channelId = model.channelId.toString(),
			playListId = model.playlistId?.toString(),
			identifier = content.creativeId,
			clientAdsIdentifier = content.clientAdsIdentifier,
			creativeIdentifier = content.creativeId,
			adProvider = content.adServer,
			adRequestId = content.adRequestIdentifier
		)
		// Holds the same fields SegmentFinishedSaver builds, with duration converted to Long.
		val segmentFinishedEvent =
			AnalyticsEvent.SegmentFinished(
				channelId = model.channelId.toString(),
				playListId = model.playlistId?.toString(),
				duration = content.duration.toLong(),
				contentType = content.contentType,
				filePath = content.assetURL
			)
		
		model.analyticsRepository.saveEvents(listOf(impressionEvent, segmentFinishedEvent))
	}
}
