/*
 * Runs the view model's ads download manager check, which removes expired items.
 */
package app.adplayer

import com.telbevik.atmlauncher.ui.player.PlayerViewModel

/**
 * Cleans up expired ads
 */
class ExpiredAdsCleanup(
    val viewModel: PlayerViewModel
) {
    
    suspend operator fun invoke() {
        viewModel.adsDownloadManager.checkAndRemoveExpiredItems()
    }
}
