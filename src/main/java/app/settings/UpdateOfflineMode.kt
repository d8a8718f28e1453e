/*
 * Switches offline mode and refreshes content to match. The flag is stored first. Leaving offline
 * mode deletes the offline content and fetches normally; entering it builds an offline-channels
 * category tile and hands it to the fetch. The fetch result then sets the view model's message.
 */
package app.settings

import com.telbevik.atmlauncher.data.db.ChannelPersistenceUseCase
import com.telbevik.atmlauncher.data.db.entities.HomeScreenDataEntity
import com.telbevik.atmlauncher.data.model.ContentDataItem
import com.telbevik.atmlauncher.ui.settings.DebugViewModel

/**
 * The stored offline flag is updated before content is refreshed; the fetch outcome is only
 * reported to message.
 */
suspend fun DebugViewModel.updateOfflineMode(offlineMode: Boolean) {
    // Stored before the fetch, so a failed fetch still leaves the new mode in place.
    environmentManager.updateOfflineMode(offlineMode)
    // 235235 is the id of the offline channels category
    val result = if (!offlineMode) {
        // Leaving offline mode removes offline content for the current channels before fetching
        // fresh content.
        val channelIds = offlineChannels.map { it.id }
        channelRepository.deleteOfflineContent(235235L, channelIds)
        persistenceUseCase.fetchNewContent()
    } else {
        // The tile's rail type is stored as the SMALL ordinal, which is one reason RailType values
        // must keep their order.
        val tileData = HomeScreenDataEntity(
            235235L, "category", "Offline Channels", 1, "", null, ContentDataItem.RailType.SMALL.ordinal
        )
        // Entering offline mode passes the channels with the category tile to the fetch.
        val offlineContent = ChannelPersistenceUseCase.OfflineContent(offlineChannels, tileData)
        persistenceUseCase.fetchNewContent(offlineContent)
    }
    // Both branches yield a Result, so exactly one of these two handlers sets message.
    result.onSuccess {
        message.value = "Updated offline mode, fetched channels"
    }
    result.onFailure {
        message.value = "Error updating offline mode, couldn't fetch channels"
    }
}
