/*
 * Saves two start analytics events in a single saveEvents call. In playlist mode these are a
 * playlist-started event and a playlist_start screen action; otherwise they are a channel-started
 * event and a channel_start screen action.
 */
package app.adplayer

import android.util.Log
import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.ui.player.PlayerActivity
import com.telbevik.atmlauncher.ui.player.PlayerViewModel

/**
 * Saves start events for playlist or channel
 */
class SaveStartEvents(
    val viewModel: PlayerViewModel
) {
    
    suspend operator fun invoke() {
        viewModel.analyticsRepository.apply {
            if (viewModel.isPlaylist) {
                Log.d("PlayerActivity", "Playlist Id: ${viewModel.contentId}, LastPlayedChannelId: ${viewModel.playbackContentId}")
                // The playback source name comes from the PlaybackSource entry at index
                // playbackSource, so that value must be a valid ordinal or the lookup throws.
                saveEvents(
                    listOf(
                        AnalyticsEvent.PlaylistStarted(
                            "${viewModel.contentId}",
                            "${viewModel.playbackContentId}",
                            PlayerActivity.PlaybackSource.entries[viewModel.playbackSource].name
                        ),
                        AnalyticsEvent.ScreenAction(
                            screenAction = "playlist_start",
                            playlistId = "${viewModel.contentId}"
                        )
                    )
                )
            } else {
                // The channel path uses contentId alone and sends no playlist id.
                saveEvents(
                    listOf(
                        AnalyticsEvent.ChannelStarted(
                            "${viewModel.contentId}"
                        ),
                        AnalyticsEvent.ScreenAction(
                            screenAction = "channel_start",
                            channelId = "${viewModel.contentId}"
                        )
                    )
                )
            }
        }
    }
}
