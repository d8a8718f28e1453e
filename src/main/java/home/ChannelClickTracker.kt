/*
 * Records a channel_click screen-action analytics event built from click context fixed at
 * construction; each track call passes a fresh event to the view model's analytics repository.
 */
package home

import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.ui.HomeViewModel

/**
 * Records one channel click event per call. All indices are passed through unchecked.
 */
class ChannelClickTracker(
    private val viewModel: HomeViewModel,
    private val channelId: String,
    private val categoryId: Int,
    private val categoryIndex: Int,
    private val contentIndex: Int
) {
    suspend fun track() {
        // Category index maps to the row and content index to the column, so row 2, item 5 becomes
        // positionRow 2, positionColumn 5.
        viewModel.analyticsRepository.saveEvent(
            AnalyticsEvent.ScreenAction(
                screenAction = "channel_click",
                channelId = channelId,
                categoryId = categoryId,
                positionRow = categoryIndex,
                positionColumn = contentIndex
            )
        )
    }
}
