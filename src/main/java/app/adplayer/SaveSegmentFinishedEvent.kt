/*
 * Saves a segment-finished analytics event built from the constructor values, and adds the
 * playlist id only in playlist mode.
 */
package app.adplayer

import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.ui.player.PlayerViewModel

/**
 * Saves segment finished event
 */
class SaveSegmentFinishedEvent(
    val viewModel: PlayerViewModel,
    val segmentId: Long,
    val position: Long,
    val mediaUrl: String,
    val mediaType: String
) {
    
    suspend operator fun invoke() {
        viewModel.analyticsRepository.saveEvent(
            AnalyticsEvent.SegmentFinished(
                channelId = "$segmentId",
                playListId = if (viewModel.isPlaylist) "${viewModel.contentId}" else null,
                duration = position,
                contentType = mediaType,
                filePath = mediaUrl
            )
        )
    }
}
