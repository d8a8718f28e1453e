package home

import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.ui.HomeViewModel

/**
 * Records one channel click event per call. railIndex is sent as categoryIndex, and all indices
 * are passed through unchecked.
 */
class ChannelClickTracker(
    private val viewModel: HomeViewModel,
    private val channelName: String,
    private val railIndex: Int,
    private val itemIndex: Int,
    private val channelIndex: Int
) {
    suspend fun track() {
        viewModel.analyticsRepository.saveEvent(
            AnalyticsEvent.ScreenAction(
                screenAction = "channel_click",
                channelId = channelName,
                categoryId = railIndex,
                positionRow = itemIndex,
                positionColumn = channelIndex
            )
        )
    }
}
