/*
 * Records a Player screen view. In playlist mode it sends playbackContentId as the channel and
 * contentId as the playlist; otherwise it sends contentId as the channel with no playlist.
 */
package app.adplayer

import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.ui.player.PlayerViewModel

/**
 * Saves screen view event
 */
class SaveScreenViewEvent(
    val viewModel: PlayerViewModel
) {
    
    suspend operator fun invoke() {
        viewModel.analyticsRepository.saveEvent(
            AnalyticsEvent.ScreenView(
                screenView = "Player",
                channelId = "${if (viewModel.isPlaylist) viewModel.playbackContentId else viewModel.contentId}",
                playlistId = if (viewModel.isPlaylist) "${viewModel.contentId}" else null
            )
        )
    }
}
