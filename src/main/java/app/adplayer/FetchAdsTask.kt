/*
 * Waits one second, looks up a name through the view model's channel repository, then asks the ads
 * repository to fetch ads for the channel with that name and the optional playlist id.
 */
package app.adplayer

import com.telbevik.atmlauncher.ui.player.PlayerViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

/**
 * Fetches ads for the channel after a one-second delay
 */
class FetchAdsTask(
    val viewModel: PlayerViewModel,
    val channelId: Long,
    val playlistId: Long?
) {
    
    suspend operator fun invoke() {
        delay(1000L)
        // In playlist mode the name comes from the first playlist emitted for viewModel.contentId,
        // not from channelId.
        val channelName =
            if (!viewModel.isPlaylist) {
                (viewModel.channelRepository.getChannel(channelId).getOrNull()?.name)
            } else {
                (viewModel.channelRepository.getPlaylistById(viewModel.contentId)
                    .firstOrNull()?.name)
            } ?: ""
        // An empty name is passed when the lookup yields nothing.
        viewModel.adsRepository.fetchAds(channelId, channelName, playlistId)
    }
}
